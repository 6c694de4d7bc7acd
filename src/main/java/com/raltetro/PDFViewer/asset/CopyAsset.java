/*
 * Contract for copying a named asset to a path, reporting through Listener.
 */
package com.raltetro.PDFViewer.asset;

public interface CopyAsset {
    public interface Listener {
        void success(String from, String to);
        void failure(Exception e);
    }

    void copy(String name, String to);
}

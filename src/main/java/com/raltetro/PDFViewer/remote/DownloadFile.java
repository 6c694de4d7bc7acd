/*
 * Contract for downloading a URL to a local path, reporting success, failure and progress.
 */
package com.raltetro.PDFViewer.remote;

public interface DownloadFile {
    public interface Listener {
        void onSuccess(String url, String destinationPath);
        void onFailure(Exception e);
        void onProgressUpdate(int current, int total);
    }
    void download(final String url, final String destinationPath);
}

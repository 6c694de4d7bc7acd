/*
 * Copies an app asset to a file path on a fresh background thread and reports the outcome on the
 * thread behind the given Handler. copy starts one thread per call, delegates the byte copy to
 * FileUtil.copyAsset, then posts success or failure to the listener through uiThread.
 */
package com.raltetro.PDFViewer.asset;

import android.content.Context;
import android.os.Handler;

import com.raltetro.PDFViewer.util.FileUtil;

import java.io.IOException;

public class CopyAssetThreadImpl implements CopyAsset {
    /**
     * Starts as a do-nothing listener so callbacks need no null check; only the three-argument
     * constructor with a non-null listener replaces it.
     */
    Listener listener = new NullListener();
    Context context;
    Handler uiThread;

    public CopyAssetThreadImpl(Context context, Handler uiThread) {
        this.context = context;
        this.uiThread = uiThread;
    }

    public CopyAssetThreadImpl(Context context, Handler uiThread, Listener listener) {
        this.context = context;
        this.uiThread = uiThread;

        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void copy(final String name, final String to) {
        new Thread(() -> {
            try {
                FileUtil.copyAsset(context, name, to);
                notifySuccess(name, to);
            } catch (IOException e) {
                notifyError(e);
            }
        }).start();
    }

    private void notifySuccess(String name, String to) {
        // With no Handler the result is silently dropped.
        if (uiThread == null) return;

        uiThread.post(() -> listener.success(name, to));
    }

    private void notifyError(IOException e) {
        if (this.uiThread == null) return;

        uiThread.post(() -> listener.failure(e));
    }

    protected class NullListener implements Listener {
        @Override
        public void success(String from, String to) {
        }

        @Override
        public void failure(Exception e) {
        }
    }
}

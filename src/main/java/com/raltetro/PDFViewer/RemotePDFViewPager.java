/*
 * Shows a PDF from a URL by first saving it to the cache directory. The constructor builds the
 * destination path and gives it to UrlConnectionDownload. That class streams the response into the
 * file on a new thread and reports progress, success or failure through DownloadFile.Listener. It
 * posts each report to a Handler on the main looper.
 */
package com.raltetro.PDFViewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.raltetro.PDFViewer.remote.DownloadFile;
import com.raltetro.PDFViewer.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A ViewPager for a PDF on the web. Creating it starts the download of the URL into the cache
 * directory, named after the URL's last segment, so PDFPagerAdapter can open it by that name.
 * The listener hears the result on the main thread; the caller then sets the adapter.
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        // Two URLs that end in the same segment map to the same cache file, and the later download
        // replaces the earlier one.
        String destinationPath = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl)).getAbsolutePath();
        // The download starts inside the constructor, so listener calls can arrive before the view
        // is attached to a window.
        new UrlConnectionDownload(new Handler(Looper.getMainLooper()), listener).download(pdfUrl, destinationPath);
    }

    /**
     * Downloads on its own thread and posts every callback to the given handler. An existing file
     * at the destination is overwritten.
     */
    private static class UrlConnectionDownload implements DownloadFile {
        private final Handler uiThread;
        private final Listener listener;

        UrlConnectionDownload(Handler uiThread, Listener listener) {
            this.uiThread = uiThread;
            this.listener = listener;
        }

        @Override
        public void download(final String url, final String destinationPath) {
            new Thread(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 goes to onFailure, and no file is written.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("Server returned HTTP " + responseCode + " for " + url);
                    }
                    // -1 when the server sends no length.
                    int total = connection.getContentLength();
                    try (InputStream input = connection.getInputStream();
                         OutputStream output = new FileOutputStream(destinationPath)) {
                        byte[] buffer = new byte[8192];
                        int current = 0;
                        int count;
                        // Posts one progress update per read. current is the total bytes written
                        // so far: a 20000-byte body read in full 8192-byte chunks reports 8192,
                        // 16384 and then 20000.
                        while ((count = input.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                            current += count;
                            // Copied into a final local because the lambda cannot capture current,
                            // which keeps changing.
                            final int progress = current;
                            uiThread.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    }
                    // Posted after try-with-resources has closed the file, so onSuccess sees the
                    // complete file.
                    uiThread.post(() -> listener.onSuccess(url, destinationPath));
                } catch (Exception e) {
                    // A failure while connecting, checking the status, reading or writing ends up
                    // here, and the listener hears it on the main thread.
                    uiThread.post(() -> listener.onFailure(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }).start();
        }
    }
}

/*
 * Static file helpers: stream an asset into a file path, and take the last path segment of a URL.
 */
package com.raltetro.PDFViewer.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Copy asset file to destination.
     */
    public static boolean copyAsset(Context context, String name, String to) throws IOException {
        InputStream source = context.getAssets().open(name);
        new File(to).createNewFile();
        OutputStream destination = new FileOutputStream(to);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks; read returns -1 at the asset's end, and a short read writes only
        // length bytes.
        while ((length = source.read(buffer)) != -1) {
            destination.write(buffer, 0, length);
        }
        source.close();
        destination.close();

        return true;
    }

    public static String extractFileNameFromURL(String url) {
        // Keeps text after the last '/': "a/b/doc.pdf" gives "doc.pdf", and with no '/' the index
        // is -1 + 1 = 0, so the whole string returns.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}

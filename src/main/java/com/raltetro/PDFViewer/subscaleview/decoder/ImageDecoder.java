package com.raltetro.PDFViewer.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes a whole image into a bitmap.
 */
public interface ImageDecoder {
    /**
     * Decode image
     *
     * @param context context
     * @param uri     image uri
     * @return decoded bitmap
     * @throws Exception decode failed
     */
    Bitmap decode(Context context, Uri uri) throws Exception;
}

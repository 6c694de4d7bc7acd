package com.raltetro.PDFViewer.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Decodes regions of an image.
 */
public interface ImageRegionDecoder {
    /**
     * Initialise the decoder.
     *
     * @param context context
     * @param uri     image uri
     * @return point of dimensions
     * @throws Exception error
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image.
     *
     * @param sRect      the region to be loaded.
     * @param sampleSize the sample size to load the region at.
     * @return decoded bitmap
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Releases the decoder's resources.
     */
    void recycle();

    /**
     * Whether the decoder is ready
     *
     * @return ready or not
     */
    boolean isReady();
}

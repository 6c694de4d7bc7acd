/*
 * Subclasses the library's zoomable image view under this package's name and adds only the two
 * constructors used by code and by layout inflation.
 */
package com.raltetro.PDFViewer.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable page view of view_pdf_page, used under this package's name. All behaviour comes
 * from the subsampling-scale-image-view library.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

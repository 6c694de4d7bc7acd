/*
 * No-op OnStateChangedListener that ignores scale and center changes, so a subclass overrides only
 * the callback it needs.
 */
package com.raltetro.PDFViewer.subscaleview;

import android.graphics.PointF;

public class DefaultOnStateChangedListener implements OnStateChangedListener {
    @Override
    public void onScaleChanged(float newScale, int origin) {
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
    }
}

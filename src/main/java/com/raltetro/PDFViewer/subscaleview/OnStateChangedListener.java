package com.raltetro.PDFViewer.subscaleview;

import android.graphics.PointF;

/**
 * Receives scale and center changes. DefaultOnStateChangedListener implements both as no-ops so
 * callers can override just one.
 */
public interface OnStateChangedListener {
    /**
     * Called when the scale changes.
     *
     * @param newScale The new scale.
     * @param origin   Where the event originated from.
     */
    void onScaleChanged(float newScale, int origin);

    /**
     * Called when the center changes.
     *
     * @param newCenter The new center.
     * @param origin    Where the event originated from.
     */
    void onCenterChanged(PointF newCenter, int origin);
}

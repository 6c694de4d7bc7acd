/*
 * Callbacks telling whether an animation completed or was interrupted.
 */
package com.raltetro.PDFViewer.subscaleview;

public interface OnAnimationEventListener {
    void onComplete();

    void onInterruptedByUser();

    void onInterruptedByNewAnim();
}

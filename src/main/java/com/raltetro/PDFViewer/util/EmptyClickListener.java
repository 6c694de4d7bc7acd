/*
 * View click listener whose onClick does nothing.
 */
package com.raltetro.PDFViewer.util;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

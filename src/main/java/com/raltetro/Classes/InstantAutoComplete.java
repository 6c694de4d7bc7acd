/*
 * An autocomplete field that opens its full suggestion list as soon as it gains focus, even with
 * no text typed. It does this by treating any amount of text as enough to filter and by filtering
 * itself on focus.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InstantAutoComplete(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public InstantAutoComplete(Context context) {
        super(context);
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so the usual minimum-characters threshold never blocks filtering, even for
        // an empty field.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getAdapter() != null) {
            if (!maybeShowSuggestions()) {
                // If the window is not visible when focus arrives, one retry is posted to run
                // after pending UI work. If the window is still not visible then, nothing is
                // shown.
                post(this::maybeShowSuggestions);
            }
        }
    }

    private boolean maybeShowSuggestions() {
        if (getWindowVisibility() == VISIBLE) {
            // Filters with the current text, which may be empty, before opening the drop-down so
            // the list matches what is in the field.
            performFiltering(getText(), 0);
            showDropDown();
            return true;
        }
        return false;
    }


}

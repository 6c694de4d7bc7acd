/*
 * Sets each grid cell's offsets from its column so all gaps are equal. RecyclerView calls
 * getItemOffsets for every child, and positions are counted after the headers.
 */
package com.raltetro.Classes;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. spanCount must match the GridLayoutManager's span
 * count. With includeEdge the outer edges get the spacing too. The first headerNum items are
 * treated as full-width headers and get no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerNum;

    /**
     * @param spacing the gap in pixels.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Header items come out negative here and get zero offsets.
        int position = parent.getChildAdapterPosition(view) - headerNum;

        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int column = position % spanCount;

        // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30.
        // Every cell gives up 40, and each gap between cells is 30.
        if (includeEdge) {
            // Each cell takes a share of both edges so that all columns end up the same width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers the columns get 0/20, 10/10 and 20/0. Inner gaps stay 30,
            // outer edges get 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

/*
 * Draws a vertical step indicator beside the rows of a RecyclerView as an item decoration.
 * getItemOffsets reserves a strip of width pixels on the left of every row. Each time the list
 * draws, onDraw fills that strip for every attached child with a line above a centred icon and a
 * line below it. The icon and line styles depend on how the row's adapter position compares with
 * currentStep. The Builder fills the fields before the decoration is added. path, linePaint,
 * dashPaint and the drawable arrays are inherited from StepDecorationComplaint and shared by every
 * draw call.
 */
package com.raltetro.Classes.StepDecorationComplaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical stepper for a vertical list: a strip of the given width left of each row holds that
 * row's icon, and the icons are joined by lines. Row i shows doneDrawable[i] before the current
 * step, progressDrawable[i] at it and undoneDrawable[i] after it. Lines up to the current step use
 * linePaint, the rest dashPaint. Icon sets shorter than the list leave the extra rows without an
 * icon.
 */
public class VerticalStepDecorationComplaint extends StepDecorationComplaint {

    /**
     * Width in pixels of the strip left of each row. The icon is a square half this wide.
     */
    private int width;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the left inset is set, so rows shift right by width and keep their full height, and
        // the strip is drawn in that gap.
        outRect.set(width, 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The adapter's total decides whether a row is the last one, because only the visible rows
        // are children of the list.
        int itemCount = state.getItemCount();
        int iconSize = width / 2;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children that are being removed or are not yet bound have no adapter position, so
            // they are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // Centre of the strip: with width 80 and a child whose left edge is at 80, centerX is
            // 40.
            int centerX = child.getLeft() - width / 2;
            int top = child.getTop();
            int bottom = child.getBottom();
            // Centres the icon in the row: a row from 100 to 300 with iconSize 40 gives iconTop
            // 180 and iconBottom 220.
            int iconTop = top + (bottom - top - iconSize) / 2;
            int iconBottom = iconTop + iconSize;

            // The segment above the icon joins this row to the previous one.
            if (position > 0) {
                // With currentStep 2, rows 1 and 2 get solid upper segments and row 3 gets a
                // dashed one.
                drawLine(canvas, centerX, top, iconTop, position <= currentStep ? linePaint : dashPaint);
            }
            // The segment below the icon joins this row to the next one.
            if (position < itemCount - 1) {
                // Tests position + 1 so this lower half uses the same paint as the next row's
                // upper half, and each joining line has one style.
                drawLine(canvas, centerX, iconBottom, bottom, position + 1 <= currentStep ? linePaint : dashPaint);
            }

            Drawable icon = getIcon(position);
            if (icon != null) {
                icon.setBounds(centerX - iconSize / 2, iconTop, centerX + iconSize / 2, iconBottom);
                icon.draw(canvas);
            }
        }
    }

    private void drawLine(Canvas canvas, int x, int startY, int endY, Paint paint) {
        // The shared path is cleared first, so segments from earlier calls are not drawn again.
        path.reset();
        path.moveTo(x, startY);
        path.lineTo(x, endY);
        canvas.drawPath(path, paint);
    }

    private Drawable getIcon(int position) {
        Drawable[] icons;
        if (position < currentStep) {
            icons = doneDrawable;
        } else if (position == currentStep) {
            icons = progressDrawable;
        } else {
            icons = undoneDrawable;
        }
        // A null array also leaves the row without an icon instead of throwing.
        if (icons == null || position >= icons.length) {
            return null;
        }
        return icons[position];
    }

    /**
     * Writes straight into one decoration instance, so build returns that same object every time,
     * and setter calls made after build still change it.
     */
    public static class Builder {
        private final VerticalStepDecorationComplaint decoration;

        /**
         * The context is taken for the builder's usual form; sizes are given in pixels.
         */
        public Builder(Context context) {
            decoration = new VerticalStepDecorationComplaint();
        }

        public Builder doneRes(Drawable[] doneDrawable) {
            decoration.doneDrawable = doneDrawable;
            return this;
        }

        public Builder progressRes(Drawable[] progressDrawable) {
            decoration.progressDrawable = progressDrawable;
            return this;
        }

        public Builder undoneRes(Drawable[] undoneDrawable) {
            decoration.undoneDrawable = undoneDrawable;
            return this;
        }

        public Builder width(int width) {
            decoration.width = width;
            return this;
        }

        public Builder lineWidth(int lineWidth) {
            decoration.setLineWidth(lineWidth);
            return this;
        }

        public Builder currentStep(int currentStep) {
            // Compared with adapter positions in onDraw, so it counts from zero.
            decoration.currentStep = currentStep;
            return this;
        }

        public VerticalStepDecorationComplaint build() {
            return decoration;
        }
    }
}

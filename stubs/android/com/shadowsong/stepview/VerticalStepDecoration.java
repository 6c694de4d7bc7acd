/*
 * Stand-in for com.shadowsong.stepview.VerticalStepDecoration (a vertical step-indicator
 * RecyclerView decoration), which no registry serves. Only the Builder members the app calls. A
 * strip of the given width left of each row holds the row's marker: doneRes before the current
 * step, currentRes at it, undoneRes after it. Markers are joined by a solid lineColor line up to
 * the current step and a dashed dashColor line after it.
 */
package com.shadowsong.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalStepDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private Drawable currentDrawable;
    private Drawable doneDrawable;
    private Drawable undoneDrawable;
    private int width;
    private int currentStep;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private VerticalStepDecoration(Context context) {
        this.context = context;
        linePaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{13, 10}, 0));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(width, 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int iconSize = width / 3;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int centerX = child.getLeft() - width / 2;
            int top = child.getTop();
            int bottom = child.getBottom();
            int iconTop = top + (bottom - top - iconSize) / 2;
            int iconBottom = iconTop + iconSize;

            if (position > 0) {
                drawLine(canvas, centerX, top, iconTop, position <= currentStep ? linePaint : dashPaint);
            }
            if (position < itemCount - 1) {
                drawLine(canvas, centerX, iconBottom, bottom, position + 1 <= currentStep ? linePaint : dashPaint);
            }

            Drawable icon = position < currentStep ? doneDrawable : position == currentStep ? currentDrawable : undoneDrawable;
            if (icon != null) {
                icon.setBounds(centerX - iconSize / 2, iconTop, centerX + iconSize / 2, iconBottom);
                icon.draw(canvas);
            }
        }
    }

    private void drawLine(Canvas canvas, int x, int startY, int endY, Paint paint) {
        path.reset();
        path.moveTo(x, startY);
        path.lineTo(x, endY);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final VerticalStepDecoration decoration;

        public Builder(Context context) {
            decoration = new VerticalStepDecoration(context);
        }

        public Builder currentRes(int res) {
            decoration.currentDrawable = decoration.context.getDrawable(res);
            return this;
        }

        public Builder doneRes(int res) {
            decoration.doneDrawable = decoration.context.getDrawable(res);
            return this;
        }

        public Builder undoneRes(int res) {
            decoration.undoneDrawable = decoration.context.getDrawable(res);
            return this;
        }

        /**
         * Width in pixels of the strip left of each row.
         */
        public Builder width(int width) {
            decoration.width = width;
            return this;
        }

        public Builder lineWidth(float lineWidth) {
            decoration.linePaint.setStrokeWidth(lineWidth);
            decoration.dashPaint.setStrokeWidth(lineWidth);
            return this;
        }

        public Builder lineColor(int color) {
            decoration.linePaint.setColor(color);
            return this;
        }

        public Builder dashColor(int color) {
            decoration.dashPaint.setColor(color);
            return this;
        }

        public Builder currentStep(int currentStep) {
            decoration.currentStep = currentStep;
            return this;
        }

        public VerticalStepDecoration build() {
            return decoration;
        }
    }
}

/*
 * Abstract RecyclerView item decoration that holds shared drawing state: three drawable arrays, a
 * step index defaulting to 10, and two dashed stroke paints with one Path. The constructor gives
 * both paints the same dash pattern and width, so they differ only in color until the setters
 * change them.
 */
package com.raltetro.Classes.StepDecorationComplaint;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StepDecorationComplaint extends RecyclerView.ItemDecoration {

    protected Drawable[] doneDrawable;
    protected Drawable[] undoneDrawable;
    protected Drawable[] progressDrawable;
    protected int currentStep = 10;
    protected Paint linePaint;
    protected Paint dashPaint;

    protected Path path;

    public StepDecorationComplaint() {
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(0xff00458a);
        this.linePaint.setStrokeWidth(3);
        // Intervals {13, 10} draw 13 units on, then 10 off, repeating from phase 0.
        this.linePaint.setPathEffect(new DashPathEffect(new float[]{13, 10}, 0));

        this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setColor(0xff9aa1ab);
        this.dashPaint.setStrokeWidth(3);
        // Same dash and width as linePaint, so by default only the grey color tells the two
        // strokes apart.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{13, 10}, 0));

        path = new Path();
    }

    /**
     * Sets both paints at once, so the two strokes keep equal thickness.
     */
    public void setLineWidth(float lineWidth) {
        dashPaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setDashColor(int color) {
        dashPaint.setColor(color);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

}

/*
 * Builds a view background from colour and dimension resources. Two rounded GradientDrawables with
 * the same radius are stacked in a LayerDrawable. The top one is inset on one side, so the lower
 * one shows along that edge as a shadow.
 */
package com.raltetro.Classes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

/**
 * Builds view backgrounds in code.
 */
public class ViewAdjust {

    /**
     * A rounded background in backgroundColor over a shadow in shadowColor. The shadow shows
     * elevation deep on the side that shadowGravity names (Gravity.BOTTOM, TOP, LEFT or RIGHT).
     */
    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int backgroundColor,
                                                        @DimenRes int cornerRadius,
                                                        @ColorRes int shadowColor,
                                                        @DimenRes int elevation,
                                                        int shadowGravity) {
        Context context = view.getContext();
        float radius = context.getResources().getDimension(cornerRadius);
        // Cast to int because layer insets are whole pixels, so an elevation of 4.5px becomes 4.
        int depth = (int) context.getResources().getDimension(elevation);

        GradientDrawable shadow = new GradientDrawable();
        shadow.setCornerRadius(radius);
        shadow.setColor(ContextCompat.getColor(context, shadowColor));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        background.setColor(ContextCompat.getColor(context, backgroundColor));

        LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, background});
        // Only the side equal to shadowGravity gets an inset. Any other value, including combined
        // gravities or Gravity.CENTER, leaves all four insets at 0, and no shadow shows.
        int left = shadowGravity == Gravity.LEFT ? depth : 0;
        int top = shadowGravity == Gravity.TOP ? depth : 0;
        int right = shadowGravity == Gravity.RIGHT ? depth : 0;
        int bottom = shadowGravity == Gravity.BOTTOM ? depth : 0;
        // Layer 1 is the background, drawn over the shadow at layer 0. With a 4px elevation and
        // Gravity.BOTTOM, it stops 4px above the bottom edge.
        layers.setLayerInset(1, left, top, right, bottom);
        return layers;
    }
}

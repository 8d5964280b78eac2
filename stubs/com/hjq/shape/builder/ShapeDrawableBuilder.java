// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served on Maven Central): only the members the app calls.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivalio.v.show.R;

/**
 * The rounded-rectangle background of one shape view: fill, stroke colour and width, corner radius.
 * Starts from the view's shape_* XML attributes; intoBackground() sets it as the view's background.
 */
public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float radius;

    /** Reads the shape_* attributes and, when any is given, puts the shape into the view's background. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            boolean given = array.getIndexCount() > 0;
            solidColor = array.getColor(R.styleable.ShapeView_shape_solidColor, 0);
            strokeColor = array.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
            strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
            radius = array.getDimension(R.styleable.ShapeView_shape_radius, 0f);
            if (given) intoBackground();
        } finally {
            array.recycle();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}

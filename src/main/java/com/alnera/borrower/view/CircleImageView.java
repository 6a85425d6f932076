/*
 * Clips the normal ImageView drawing to a circle: the path is rebuilt from the padded content box
 * whenever the size changes, and onDraw applies it around the superclass drawing.
 */
package com.alnera.borrower.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is clipped to the largest circle that fits inside its padding.
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // The centre is the middle of the padded area and the radius half its shorter side, e.g.
        // 100x80 with 10 padding gives an 80x60 box, centre (50,40), radius 30.
        clipPath.addCircle(getPaddingLeft() + contentW / 2, getPaddingTop() + contentH / 2,
                Math.min(contentW, contentH) / 2, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip confined to this draw, so later drawing by the view is
        // not clipped.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}

/*
 * Clips the image drawing to a rounded rectangle the size of the view, rebuilt on every size
 * change. The corner radius is 6 dp, converted to pixels with the screen density.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (car pictures).
 */
public class RadiuImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // Rebuilt here because the path depends on the final width and height, which are known
        // only from this callback.
        path.addRoundRect(0, 0, w, h, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // save and restore confine the clip to the image drawing, so nothing drawn after it is
        // clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}

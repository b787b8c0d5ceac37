/*
 * Keeps two matrices: zoom holds the user's scale and pan, and apply builds the drawn matrix as
 * the fit-centre matrix followed by zoom. apply then shifts both so the picture stays centred
 * while smaller than the view and leaves no gap at an edge while larger. A scale detector handles
 * pinches and a gesture detector handles pans and double taps; each changes zoom and calls apply.
 * reset runs on every new drawable, and onSizeChanged refits the picture.
 */
package com.elnevan.jiuzihaoche.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture and lets the user zoom it (pinch, double tap) and pan it.
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Current zoom relative to the fitted picture, kept between 1 and MAX_SCALE by zoomTo.
     */
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector reports the distance as previous minus current position, so
                // negating it makes the picture follow the finger; apply then pulls it back within
                // bounds.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: above 1x it returns to the fit, otherwise it zooms to 2x
                // around the tapped point.
                if (scale > 1f) {
                    reset();
                } else {
                    zoomTo(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Back to the whole picture fitted in the view.
     */
    public void reset() {
        zoom.reset();
        scale = 1f;
        apply();
    }

    private void zoomTo(float newScale, float x, float y) {
        // Scaling by the ratio keeps zoom in step with scale; e.g. at 3x a pinch factor of 2 asks
        // for 6, which clamps to 4, so zoom grows by 4/3.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        scale = newScale;
        zoom.postScale(factor, factor, x, y);
        apply();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed or pinching, the parent is asked not to take the gesture, so panning stays
        // with the image; at 1x with one finger the parent may still scroll.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call this before this class's fields are set, while zoom
        // is still null.
        if (zoom != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /**
     * Fits the picture, applies the user's zoom and keeps the picture from leaving the view.
     */
    private void apply() {
        Drawable d = getDrawable();
        // Nothing can be fitted before layout, or for a drawable without an intrinsic size, which
        // reports -1.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), view, Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(r);
        // A picture smaller than the view is centred; a larger one moves only by the gap at one
        // edge, e.g. r.left 20 with r.right past the view gives min(0, -20) = -20, which pulls the
        // left edge back to 0.
        float dx = r.width() <= view.width() ? view.centerX() - r.centerX()
                : Math.min(0, -r.left) + Math.max(0, view.right - r.right);
        float dy = r.height() <= view.height() ? view.centerY() - r.centerY()
                : Math.min(0, -r.top) + Math.max(0, view.bottom - r.bottom);
        // The correction also goes into zoom, so the next gesture starts from the clamped position
        // instead of drifting.
        zoom.postTranslate(dx, dy);
        m.postTranslate(dx, dy);
        setImageMatrix(m);
    }
}

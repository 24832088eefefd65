/*
 * Clips the whole layout, children included, to a rounded rectangle: the path is rebuilt on every
 * size change and applied around draw.
 */
package cn.com.pelribex.kvstv.view.widget.rc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose content is clipped to rounded corners.
 */
public class RCConstraintLayout extends ConstraintLayout {
    private final Path clipPath = new Path();
    private final float radius;

    public RCConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; for example, density 2.0 gives a radius of 24 px.
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}

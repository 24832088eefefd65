package cn.com.pelribex.kvstv.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical dashed line down the middle of the view, drawn as setLineAttribute says.
 */
public class ImaginaryLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @param intervals dash and gap lengths in pixels, as DashPathEffect takes them
     */
    public void setLineAttribute(int color, float width, float[] intervals) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(new DashPathEffect(intervals, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}

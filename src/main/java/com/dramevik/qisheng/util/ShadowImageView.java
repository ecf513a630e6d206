/*
 * ImageView that draws a white rounded rectangle with a soft grey shadow behind its image: init
 * enlarges the padding to leave room for the shadow, and onDraw paints the rectangle before the
 * image.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn over a soft drop shadow. The shadow takes a few pixels of padding on each side.
 */
public class ShadowImageView extends ImageView {
    private Paint shadowPaint;
    private RectF shadowRect = new RectF();
    private float radius;

    public ShadowImageView(Context context) {
        super(context);
        init();
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = 3 * getResources().getDisplayMetrics().density;
        // Padding is 1.5 times the blur radius: at density 2 the radius is 6 px and each side
        // gains 9 px, added to any padding from XML.
        int pad = (int) Math.ceil(radius * 1.5f);
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        setCropToPadding(true);
        // setShadowLayer on shapes is drawn only in software on many Android versions, so the view
        // uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(radius, 0, radius / 2, 0x55000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shadowRect.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint);
        super.onDraw(canvas);
    }
}

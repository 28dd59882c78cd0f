package com.sz.ads_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's round progress bar: a ring in roundColor. Nothing sets a progress, so
 * no arc in roundProgressColor is drawn over it.
 */
public class SspRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = Color.GRAY;
    private int roundProgressColor = Color.WHITE;
    private float roundWidth = 2;

    public SspRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        invalidate();
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = roundWidth / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawOval(oval, paint);
    }
}

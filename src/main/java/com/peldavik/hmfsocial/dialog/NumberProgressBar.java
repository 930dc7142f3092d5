/*
 * A one-line progress bar: an orange line up to the current percent, the percent text right after
 * it, and a grey line filling the rest.
 */
package com.peldavik.hmfsocial.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带数字的下载进度条，进度 0-100
 */
public class NumberProgressBar extends View {

    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mPaint.measureText(text);
        // Reserves room for the text and its two 5 px gaps; width 300 and text width 30 give
        // barWidth 260, so 40% draws orange to 104, text from 109 and grey from 144.
        float barWidth = getWidth() - textWidth - 10;
        float reached = barWidth * mProgress / 100;
        float centerY = getHeight() / 2f;
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.parseColor("#FF7E2E"));
        canvas.drawLine(0, centerY, reached, centerY, mPaint);
        // Subtracting half of descent plus ascent centers the glyphs on centerY, because ascent is
        // negative.
        canvas.drawText(text, reached + 5, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(reached + textWidth + 10, centerY, getWidth(), centerY, mPaint);
    }
}

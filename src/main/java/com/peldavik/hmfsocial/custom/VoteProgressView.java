/*
 * Draws a rounded grey track and, over it, a primary-colored bar whose length comes from
 * setTotalAndCurrentCount.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.peldavik.hmfsocial.R;

/**
 * 投票进度条：灰色底条上按 current/total 画出主题色进度
 */
public class VoteProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int total;
    private int current;

    public VoteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives fully round ends; rect is reset on each draw
        // because the progress step shrinks its right edge.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (total > 0 && current > 0) {
            // current above total is capped at a full bar; width 300, total 8, current 3 gives a
            // right edge of 112.5. A zero or negative count draws only the track.
            rect.right = getWidth() * Math.min(current, total) / (float) total;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}

/*
 * A TextView whose text paint carries a moving gradient: onSizeChanged builds it for the current
 * width, and each onDraw shifts it one step and schedules the next frame 100 ms later.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * 流光文字：一道亮光从左到右循环扫过文字（滑动开门提示）
 */
public class AnimTextView extends TextView {
    private LinearGradient mGradient;
    private Matrix mMatrix = new Matrix();
    private int mTranslate;

    public AnimTextView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            int color = getCurrentTextColor();
            // The band spans -w..0, starting fully left of the text, and CLAMP paints everything
            // outside it in the plain text color.
            mGradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, Color.WHITE, color}, null, Shader.TileMode.CLAMP);
            getPaint().setShader(mGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGradient != null) {
            // Steps by a tenth of the width and wraps at twice the width: for width 200 the offset
            // runs 0, 20, ..., 380, 0, so one sweep takes 20 frames.
            mTranslate = (mTranslate + getWidth() / 10) % (2 * getWidth());
            mMatrix.setTranslate(mTranslate, 0);
            mGradient.setLocalMatrix(mMatrix);
            postInvalidateDelayed(100);
        }
    }
}

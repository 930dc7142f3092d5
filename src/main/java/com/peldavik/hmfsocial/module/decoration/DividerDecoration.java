package com.peldavik.hmfsocial.module.decoration;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a filled bar at the bottom of each child and reserves space above each item through
 * getItemOffsets.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * 从哪一个位置开始画(如果position为5,那么5以前的没有分割线)
     */
    private int mPosition = 0;
    /**
     * 分割线高度
     */
    private int mDecorHeight = 1;
    private int mLeftMargin = 0;//左边距
    /**
     * onDraw uses this as a distance from the parent's right edge, like getItemOffsets;
     * -1 means the parent's right.
     */
    private int mRightMargin = -1;//右边距 当为-1 铺满全屏幕
    /**
     * 线条画笔
     */
    private Paint mPaint;


    @SuppressLint("ResourceAsColor")
    public DividerDecoration() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条颜色
        mPaint.setColor(Color.BLACK);
    }

    public DividerDecoration(int decorHeight, int color) {
        mDecorHeight = decorHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条颜色
        mPaint.setColor(color);
    }

    public DividerDecoration(int startPosition, int decorHeight, int color) {
        mPosition = startPosition;
        mDecorHeight = decorHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条颜色
        mPaint.setColor(color);
    }

    public DividerDecoration(int startPosition, int leftMargin, int decorHeight, int color) {
        mPosition = startPosition;
        mDecorHeight = decorHeight;
        mLeftMargin = leftMargin;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条颜色
        mPaint.setColor(color);
    }

    public DividerDecoration(int startPosition, int leftMargin, int rightMargin, int decorHeight, int color) {
        mPosition = startPosition;
        mDecorHeight = decorHeight;
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //线条颜色
        mPaint.setColor(color);
    }

    /**
     * 在每个可见item(最后一个除外)的底部绘制分割线。
     *
     * @param c      画布
     * @param parent RecyclerView
     * @param state  RecyclerView.State
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //获取RecyclerView的item数量
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            //获取指定position位置itemView
            View childAt = parent.getChildAt(index);
            int pos = parent.getChildAdapterPosition(childAt);
            if (pos >= mPosition && pos < state.getItemCount() - 1) {
                int bottom = childAt.getBottom();
                // The bar is drawn in the space reserved above the next item, e.g. bottom 200 and
                // height 1 give a rect from 200 to 201.
                float top = bottom;//手动划线，需要我们自己计算top,bottom
                RectF rectF = new RectF(
                        mLeftMargin, //父view的坐标X0
                        top,//父view的坐标Y0
                        mRightMargin == -1 ? parent.getRight() : parent.getWidth() - mRightMargin,//分割线右边相对于左侧的
                        bottom + mDecorHeight //分割线下边相对于顶部的
                );
                c.drawRect(rectF, mPaint);
            }
        }
    }


    /**
     * 通常用于为item view提供offset或者布局参数(LayoutParams)
     *
     * @param outRect Rect
     * @param view    item view
     * @param parent  RecyclerView
     * @param state   RecyclerView.State
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取指定view的pos
        int pos = parent.getChildAdapterPosition(view);
        //从mPosition开始加偏移量
        if (pos >= mPosition) {
            outRect.left = mLeftMargin;
            if (mRightMargin != -1) {
                outRect.right = mRightMargin;
            }
            // Reserves mDecorHeight pixels above every item from mPosition on, including the first
            // one.
            outRect.top = mDecorHeight;
        }
    }
}

/*
 * Draws a group header band and thin dividers for a RecyclerView whose rows come from a list of
 * items that each carry a group title. getItemOffsets reserves the space: mGroupHeight above the
 * first row of each group and mDividerHeight below every row. onDraw paints into that same space,
 * filling the header band and writing the title, and drawing each divider. Both methods use the
 * same first-of-group test, so the list passed in must match the adapter's positions, with equal
 * titles placed next to each other.
 */
package com.peldavik.hmfsocial.module.pay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * The decoration holds the caller's list reference, so changes to that list are seen on the next
 * layout and draw.
 */
public class GroupItemDecoration<T extends GroupItemDecoration.Group> extends RecyclerView.ItemDecoration {
    private int mGroupHeight;
    private int mDividerHeight;
    private int mLeftMargin;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private Paint mDividerPaint;
    private List<T> mDatas;

    /**
     * groupTextSize goes straight to Paint.setTextSize, so it is in pixels like the two heights;
     * leftMargin indents both the title and the dividers.
     */
    public GroupItemDecoration(List<T> datas, int groupHeight, int dividerHeight, int groupTextSize, int leftMargin) {
        this.mDatas = datas;
        this.mGroupHeight = groupHeight;
        this.mDividerHeight = dividerHeight;
        this.mLeftMargin = leftMargin;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#F4F5F9"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(groupTextSize);
        mDividerPaint.setColor(Color.parseColor("#E5E5E5"));
        rect = new Rect();
    }

    /**
     * Reused by onDraw to measure each title, so no Rect is allocated per header on each frame.
     */
    private Rect rect;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are visited, so headers and dividers are drawn for on-screen rows
        // alone.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // A position of -1 has no entry in mDatas and is skipped by the check below.
            int position = params.getViewLayoutPosition();
            if (position > -1) {
                T data = mDatas.get(position);
                // A row starts a group when it is first or its title differs from the row above;
                // for example, titles A, A, B give headers at positions 0 and 2. equals is called
                // on the current row's title, so a null title there throws.
                boolean diffFromPrevious = position > 0 && !mDatas.get(position).getGroupTitle().equals(mDatas.get(position - 1).getGroupTitle());
                boolean isGroupHeaderView = (position == 0 || diffFromPrevious);
                if (isGroupHeaderView) {
                    // The band fills the top offset that getItemOffsets reserved directly above
                    // this view.
                    int top = view.getTop() - mGroupHeight;
                    int bottom = view.getTop();
                    String text = data.getGroupTitle();
                    mTextPaint.getTextBounds(text, 0, text.length(), rect);
                    c.drawRect(0, top, parent.getRight(), bottom, mBgPaint);
                    c.drawRect(mLeftMargin, view.getBottom(), parent.getRight(), view.getBottom() + mDividerHeight, mDividerPaint);
                    // The baseline sits half the spare height above the view; with a 60px band and
                    // 20px-tall text it is 20px above the view top, leaving 20px above and below
                    // the text.
                    c.drawText(text, mLeftMargin, view.getTop() - (mGroupHeight - rect.height()) / 2, mTextPaint);
                } else {
                    // Non-header rows get only the divider, drawn in their bottom offset.
                    c.drawRect(mLeftMargin, view.getBottom(), parent.getRight(), view.getBottom() + mDividerHeight, mDividerPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For NO_POSITION (-1) both tests fail, so the view still gets the bottom divider space.
        int position = parent.getChildAdapterPosition(view);
        boolean diffFromPrevious = position > 0 && !mDatas.get(position).getGroupTitle().equals(mDatas.get(position - 1).getGroupTitle());
        boolean isGroupHeaderView = (position == 0 || diffFromPrevious);
        if (isGroupHeaderView) {
            // These offsets must match the header test in onDraw, or the band would overlap the
            // row or leave a gap.
            outRect.top = mGroupHeight;
            outRect.bottom = mDividerHeight;
        } else {
            outRect.bottom = mDividerHeight;
        }
    }

    /**
     * Titles are compared with equals, so two adjacent groups with the same text merge into one.
     */
    public interface Group {
        String getGroupTitle();
    }
}

/*
 * A GridView measured to the full height of all its rows.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度按全部内容展开，用于嵌套在列表或滚动视图中
 */
public class DemoGridView extends GridView {

    public DemoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the parent's height limit for a huge AT_MOST bound, so the grid sizes to every row
        // and has nothing to scroll.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

/*
 * A ViewPager that ignores touch, so pages change only through code.
 */
package com.peldavik.hmfsocial.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止左右滑动的 ViewPager，只能通过 setCurrentItem 切换页面
 */
public class DisableScrollViewPager extends ViewPager {

    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods leaves swipes unhandled and lets child views
        // receive every touch.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Only this one-argument call is forced to jump; the two-argument overload keeps the flag it
     * is given.
     */
    @Override
    public void setCurrentItem(int item) {
        // No page-swipe animation between tabs.
        super.setCurrentItem(item, false);
    }
}

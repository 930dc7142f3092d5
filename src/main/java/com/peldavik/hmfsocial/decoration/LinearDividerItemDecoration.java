/*
 * Draws the theme's android:listDivider drawable between items, exactly as its support library
 * superclass does.
 */
package com.peldavik.hmfsocial.decoration;

import android.content.Context;

/**
 * 列表分割线，orientation 为 HORIZONTAL 或 VERTICAL
 */
public class LinearDividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public LinearDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

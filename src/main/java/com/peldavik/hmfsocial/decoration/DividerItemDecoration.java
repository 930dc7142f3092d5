/*
 * Passes orientation straight to the support library divider, which throws
 * IllegalArgumentException for any other value.
 */
package com.peldavik.hmfsocial.decoration;

import android.content.Context;

/**
 * 列表分割线，orientation 为 HORIZONTAL 或 VERTICAL
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

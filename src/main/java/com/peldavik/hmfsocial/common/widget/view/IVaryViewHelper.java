/*
 * Contract for swapping the content a host view shows for another inflated layout, then restoring
 * the original view.
 */
package com.peldavik.hmfsocial.common.widget.view;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
    Context getContext();

    View getView();

    View inflate(int layoutId);

    void showLayout(View view);

    void showLayout(int layoutId);

    void restoreView();

    View getCurrentLayout();
}

/*
 * Connects AllNewsFragment's refreshLayout and rv_news fields to the views with matching ids
 * inside the given root. The constructor throws if either view is missing or has another type.
 * unbind nulls both fields, and it may run only once.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllNewsFragment_ViewBinding implements Unbinder {
    private AllNewsFragment target;

    @UiThread
    public AllNewsFragment_ViewBinding(AllNewsFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllNewsFragment target = this.target;
        if (target == null) {
            // A second unbind on the same instance ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so this instance counts as unbound from this point.
        this.target = null;

        target.refreshLayout = null;
        target.rv_news = null;
    }
}

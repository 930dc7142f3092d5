/*
 * Finds the refresh layout and the RecyclerView by id in the fragment's view and assigns them to
 * its fields, then clears those fields on unbind. findRequiredViewAsType fails when a view is
 * missing or has the wrong type.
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

public class AllShowFragment_ViewBinding implements Unbinder {
    private AllShowFragment target;

    @UiThread
    public AllShowFragment_ViewBinding(AllShowFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllShowFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment's null checks on refreshLayout detect that the
        // view is gone.
        target.refreshLayout = null;
        target.rv_news = null;
    }
}

/*
 * Finds the refresh layout, the banner and the RecyclerView by id in the fragment's view and
 * assigns them to its fields, then sets all three back to null on unbind. findRequiredViewAsType
 * fails when a view is missing or has the wrong type, so the layout must contain every one of
 * these ids.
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
import com.youth.banner.Banner;

public class CareActivityFragment_ViewBinding implements Unbinder {
    private CareActivityFragment target;

    @UiThread
    public CareActivityFragment_ViewBinding(CareActivityFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The banner is bound here, because CareActivityFragment uses it straight from its layout.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CareActivityFragment target = this.target;
        // Only one unbind is allowed. Once target has been cleared, another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the fragment's null check on refreshLayout makes late
        // callbacks return early.
        target.refreshLayout = null;
        target.mBanner = null;
        target.rv_news = null;
    }
}

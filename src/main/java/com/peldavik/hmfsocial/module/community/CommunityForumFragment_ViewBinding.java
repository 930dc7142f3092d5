/*
 * Looks up the refresh layout and the recycler view by id in the fragment's root view and assigns
 * them to its fields; ButterKnife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind sets both fields back to null and throws if it is called a second time.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityForumFragment_ViewBinding implements Unbinder {
    private CommunityForumFragment target;

    @UiThread
    public CommunityForumFragment_ViewBinding(CommunityForumFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityForumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvCommunity = null;
    }
}

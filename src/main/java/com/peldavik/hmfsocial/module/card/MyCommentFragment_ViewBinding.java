/*
 * Binds the two views a MyCommentFragment needs from its inflated layout, and releases them. The
 * constructor looks up the list and the refresh layout by id and stores them in the fragment's
 * fields. unbind clears those fields and drops the held fragment.
 */
package com.peldavik.hmfsocial.module.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentFragment_ViewBinding implements Unbinder {
    private MyCommentFragment target;

    @UiThread
    public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup fail, naming the quoted field.
        target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentFragment target = this.target;
        // The target is cleared on the first call, so unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvCommunity = null;
        target.refreshLayout = null;
    }
}

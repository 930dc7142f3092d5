/*
 * Assigns MyForumFragment's rvCommunity and refreshLayout from the inflated root by view id and
 * clears them again in unbind. findRequiredViewAsType fails at bind time when a view is missing,
 * and the field name in its description string identifies which one. The binding keeps a reference
 * to the fragment until unbind.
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

public class MyForumFragment_ViewBinding implements Unbinder {
  private MyForumFragment target;

  @UiThread
  public MyForumFragment_ViewBinding(MyForumFragment target, View source) {
    this.target = target;

    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyForumFragment target = this.target;
    // Unbinding twice throws, because the first call sets the target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunity = null;
    target.refreshLayout = null;
  }
}

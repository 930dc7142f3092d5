/*
 * Binds AllActivityFragment's refresh layout and list by id under the given root view, failing if
 * either view is missing or has another type. unbind clears both fields. mBanner is not bound
 * here, because the fragment finds it inside its inflated header view.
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

/**
 * <p>Title:AllActivityFragment </p>
 * <p>Description: 通用的活动列表</p>
 */
public class AllActivityFragment_ViewBinding implements Unbinder {
  private AllActivityFragment target;

  @UiThread
  public AllActivityFragment_ViewBinding(AllActivityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllActivityFragment target = this.target;
    // Clearing target first makes unbind one-shot: a repeat call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_news = null;
  }
}

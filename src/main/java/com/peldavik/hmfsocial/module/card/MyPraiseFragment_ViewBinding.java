/*
 * Binds and releases the two views that MyPraiseFragment declares with @BindView, looking each one
 * up by id in the inflated layout.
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

public class MyPraiseFragment_ViewBinding implements Unbinder {
  private MyPraiseFragment target;

  @UiThread
  public MyPraiseFragment_ViewBinding(MyPraiseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPraiseFragment target = this.target;
    // A second unbind is rejected: the first call clears target, so the next call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunity = null;
    target.refreshLayout = null;
  }
}

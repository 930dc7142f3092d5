/*
 * Connects VisitorPasswordActivity's list and refresh-layout fields to their views and clears them
 * again on unbind. It registers no click handlers, because the list's listeners are set through
 * the adapter.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorPasswordActivity_ViewBinding implements Unbinder {
  private VisitorPasswordActivity target;

  @UiThread
  public VisitorPasswordActivity_ViewBinding(VisitorPasswordActivity target) {
    // When no root is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPasswordActivity_ViewBinding(VisitorPasswordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong type throws here instead of leaving a null field.
    target.rvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPasswordActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVisitor = null;
    target.refreshLayout = null;
  }
}

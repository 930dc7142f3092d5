/*
 * Finds the activity's RecyclerView and SmartRefreshLayout by id, assigns them to its fields, and
 * clears them again on unbind; a missing view or a view of the wrong type fails in the
 * constructor.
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

public class GLVisitorPasswordActivity_ViewBinding implements Unbinder {
  private GLVisitorPasswordActivity target;

  @UiThread
  public GLVisitorPasswordActivity_ViewBinding(GLVisitorPasswordActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLVisitorPasswordActivity_ViewBinding(GLVisitorPasswordActivity target, View source) {
    this.target = target;

    target.rvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GLVisitorPasswordActivity target = this.target;
    // A second unbind throws, because the first unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVisitor = null;
    target.refreshLayout = null;
  }
}

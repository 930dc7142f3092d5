/*
 * Connects a SelectHomeAreaActivity to its layout by finding rv_select_home_area as a RecyclerView
 * and storing it in the activity. No listeners are added, so unbind only nulls that field, and it
 * throws if called twice.
 */
package com.peldavik.hmfsocial.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class SelectHomeAreaActivity_ViewBinding implements Unbinder {
  private SelectHomeAreaActivity target;

  @UiThread
  public SelectHomeAreaActivity_ViewBinding(SelectHomeAreaActivity target) {
    // Searches from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHomeAreaActivity_ViewBinding(SelectHomeAreaActivity target, View source) {
    this.target = target;

    target.rvSelectHomeArea = Utils.findRequiredViewAsType(source, R.id.rv_select_home_area, "field 'rvSelectHomeArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHomeAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectHomeArea = null;
  }
}

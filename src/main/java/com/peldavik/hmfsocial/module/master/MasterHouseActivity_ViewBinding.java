/*
 * Looks up the activity's RecyclerView and SmartRefreshLayout by id in a view tree, assigns them
 * to its fields, and clears those fields again on unbind.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MasterHouseActivity_ViewBinding implements Unbinder {
  private MasterHouseActivity target;

  @UiThread
  public MasterHouseActivity_ViewBinding(MasterHouseActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterHouseActivity_ViewBinding(MasterHouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in the message, if the id is missing or the
    // view has another type.
    target.rvMasterHouse = Utils.findRequiredViewAsType(source, R.id.rv_master_house, "field 'rvMasterHouse'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterHouseActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMasterHouse = null;
    target.refreshLayout = null;
  }
}

/*
 * Finds the list and refresh layout in the fragment's inflated view, stores them in its fields,
 * and clears them again on unbind.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairStatusFragment_ViewBinding implements Unbinder {
  private RepairStatusFragment target;

  @UiThread
  public RepairStatusFragment_ViewBinding(RepairStatusFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.rvRepairStatue = Utils.findRequiredViewAsType(source, R.id.rv_repair_statue, "field 'rvRepairStatue'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairStatusFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepairStatue = null;
    target.refreshLayout = null;
  }
}

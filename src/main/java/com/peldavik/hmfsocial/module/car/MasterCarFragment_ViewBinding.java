/*
 * Binds MasterCarFragment's recycler view from the fragment's inflated view and nulls it on
 * unbind(). Only the constructor that takes a source view exists, because a fragment has no window
 * of its own.
 */
package com.peldavik.hmfsocial.module.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class MasterCarFragment_ViewBinding implements Unbinder {
  private MasterCarFragment target;

  @UiThread
  public MasterCarFragment_ViewBinding(MasterCarFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a RecyclerView.
    target.rvMasterCar = Utils.findRequiredViewAsType(source, R.id.rvMasterCar, "field 'rvMasterCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCarFragment target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMasterCar = null;
  }
}

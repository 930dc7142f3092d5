/*
 * Looks up the visitor-car RecyclerView inside the view passed to the constructor, stores it on
 * the fragment, and unbind clears it once.
 */
package com.peldavik.hmfsocial.module.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class VisitorCarFragment_ViewBinding implements Unbinder {
  private VisitorCarFragment target;

  @UiThread
  public VisitorCarFragment_ViewBinding(VisitorCarFragment target, View source) {
    this.target = target;

    target.rvVisitorCar = Utils.findRequiredViewAsType(source, R.id.rv_visitor_car, "field 'rvVisitorCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVisitorCar = null;
  }
}

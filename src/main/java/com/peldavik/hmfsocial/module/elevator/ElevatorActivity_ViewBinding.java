/*
 * Fills the activity's rvElevatorHome field from its view tree and clears it again. The
 * one-argument constructor searches the window's decor view; unbind nulls the field and throws
 * IllegalStateException on a second call.
 */
package com.peldavik.hmfsocial.module.elevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class ElevatorActivity_ViewBinding implements Unbinder {
  private ElevatorActivity target;

  @UiThread
  public ElevatorActivity_ViewBinding(ElevatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorActivity_ViewBinding(ElevatorActivity target, View source) {
    this.target = target;

    // Looks up the id and checks it is a RecyclerView; the description string names the field in
    // any error.
    target.rvElevatorHome = Utils.findRequiredViewAsType(source, R.id.rvElevatorHome, "field 'rvElevatorHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvElevatorHome = null;
  }
}

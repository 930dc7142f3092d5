/*
 * Finds the required LinearLayout with id ll inside the given root view and assigns it to the
 * fragment's ll field. unbind clears that field and drops the target, and calling unbind a second
 * time throws IllegalStateException.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class OneKeyOpenDoorFragment_ViewBinding implements Unbinder {
  private OneKeyOpenDoorFragment target;

  @UiThread
  public OneKeyOpenDoorFragment_ViewBinding(OneKeyOpenDoorFragment target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyOpenDoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}

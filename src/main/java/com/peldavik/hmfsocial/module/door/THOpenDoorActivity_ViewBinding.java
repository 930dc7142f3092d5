/*
 * Assigns the view with id ll from the activity's decor view to target.ll, and clears it on
 * unbind.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class THOpenDoorActivity_ViewBinding implements Unbinder {
  private THOpenDoorActivity target;

  @UiThread
  public THOpenDoorActivity_ViewBinding(THOpenDoorActivity target) {
    // With one argument, the window's decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public THOpenDoorActivity_ViewBinding(THOpenDoorActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    THOpenDoorActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}

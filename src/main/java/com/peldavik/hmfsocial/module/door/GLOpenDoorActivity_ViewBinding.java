/*
 * Butter Knife binding for the door-opening activity: it finds the tab layout and pager by ID and
 * assigns them to the activity's fields, and findRequiredViewAsType throws if a view is missing or
 * has the wrong type. unbind sets both fields back to null.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class GLOpenDoorActivity_ViewBinding implements Unbinder {
  private GLOpenDoorActivity target;

  @UiThread
  public GLOpenDoorActivity_ViewBinding(GLOpenDoorActivity target) {
    // The activity form of the constructor uses the window's decor view as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLOpenDoorActivity_ViewBinding(GLOpenDoorActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpOpenDoor = Utils.findRequiredViewAsType(source, R.id.vp_open_door, "field 'vpOpenDoor'", DisableScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GLOpenDoorActivity target = this.target;
    // A second call to unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpOpenDoor = null;
  }
}

/*
 * Binds the manage-vehicle screen's tab strip and pager into ManageCarActivity's fields, looking
 * them up by id and checking their types. unbind() nulls those fields and may run only once.
 */
package com.peldavik.hmfsocial.module.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class ManageCarActivity_ViewBinding implements Unbinder {
  private ManageCarActivity target;

  @UiThread
  public ManageCarActivity_ViewBinding(ManageCarActivity target) {
    // Searches the whole window, starting from the decor view, for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageCarActivity_ViewBinding(ManageCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.tabManageCar = Utils.findRequiredViewAsType(source, R.id.tab_manage_car, "field 'tabManageCar'", TabLayout.class);
    target.vpManageCar = Utils.findRequiredViewAsType(source, R.id.vp_manage_car, "field 'vpManageCar'", DisableScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageCarActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabManageCar = null;
    target.vpManageCar = null;
  }
}

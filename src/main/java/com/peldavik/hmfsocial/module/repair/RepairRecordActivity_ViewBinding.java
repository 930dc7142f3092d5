/*
 * Fills RepairRecordActivity's pager, tab layout, refresh text and empty-layout fields from the
 * inflated views, and unbind clears them again. Each lookup is required and throws when the id is
 * missing or the view has another type. unbind throws if it is called a second time.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class RepairRecordActivity_ViewBinding implements Unbinder {
  private RepairRecordActivity target;

  @UiThread
  public RepairRecordActivity_ViewBinding(RepairRecordActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairRecordActivity_ViewBinding(RepairRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", DisableScrollViewPager.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.myEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.myEmptyLayoutId, "field 'myEmptyLayoutId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.tvRefresh = null;
    target.myEmptyLayoutId = null;
  }
}

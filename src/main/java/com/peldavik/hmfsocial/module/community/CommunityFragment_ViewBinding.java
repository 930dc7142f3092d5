/*
 * Binds CommunityFragment's view fields to views in the given root by id, and routes clicks on the
 * right icon to onViewClicked; unbind undoes both. Each required lookup throws with the quoted
 * field description if the id is missing or the view has the wrong type.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Kept so that unbind can still remove the click listener from this view after the target's
   * fields have been cleared.
   */
  private View ivRightView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap doesn't open the add page
    // or the auth dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tab_community = Utils.findRequiredViewAsType(source, R.id.tab_community, "field 'tab_community'", TabLayout.class);
    target.vp_community = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vp_community'", DisableScrollViewPager.class);
    target.clTopBar = Utils.findRequiredViewAsType(source, R.id.cl_top_bar, "field 'clTopBar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tab_community = null;
    target.vp_community = null;
    target.clTopBar = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}

/*
 * Binds HomeFragment's view fields and click handlers. The constructor looks up each id in the
 * source view, assigns the typed views, and routes clicks on the area selector and the property
 * red item to selectArea and onViewClicked. unbind undoes this once and clears the fragment's
 * fields.
 */
package com.peldavik.hmfsocial.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View llSelectSocialView;

  private View llPropertyRedView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_social, "field 'llSelectSocial' and method 'selectArea'");
    target.llSelectSocial = Utils.castView(view, R.id.ll_select_social, "field 'llSelectSocial'", LinearLayout.class);
    llSelectSocialView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea();
      }
    });
    target.tvPropertyRed = Utils.findRequiredViewAsType(source, R.id.tv_property_red, "field 'tvPropertyRed'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    // This view is not stored on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_property_red, "method 'onViewClicked'");
    llPropertyRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
    target.llSelectSocial = null;
    target.tvPropertyRed = null;
    target.refreshLayout = null;
    target.tvSelectArea = null;

    llSelectSocialView.setOnClickListener(null);
    llSelectSocialView = null;
    llPropertyRedView.setOnClickListener(null);
    llPropertyRedView = null;
  }
}

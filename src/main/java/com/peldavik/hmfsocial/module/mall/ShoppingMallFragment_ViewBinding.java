/*
 * Binds five view fields of a ShoppingMallFragment to views found by id under a given root view,
 * and sets them back to null on unbind. The fragment gets this Unbinder from ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
 */
package com.peldavik.hmfsocial.module.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  @UiThread
  public ShoppingMallFragment_ViewBinding(ShoppingMallFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view has another type, so the
    // fragment layout must contain all five ids with these view types.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvShoppingPoint = Utils.findRequiredViewAsType(source, R.id.tv_shopping_point, "field 'tvShoppingPoint'", TextView.class);
    target.flCar = Utils.findRequiredViewAsType(source, R.id.fl_car, "field 'flCar'", FrameLayout.class);
    target.rvShopping = Utils.findRequiredViewAsType(source, R.id.rv_shopping, "field 'rvShopping'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    // A binding can be cleared only once; a second unbind on the same instance throws here,
    // because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llSearch = null;
    target.tvShoppingPoint = null;
    target.flCar = null;
    target.rvShopping = null;
  }
}

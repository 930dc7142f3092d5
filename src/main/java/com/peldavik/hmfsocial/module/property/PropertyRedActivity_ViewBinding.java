/*
 * Connects four views in the PropertyRedActivity layout to the activity's fields, and clears those
 * fields again. Each id is looked up with findRequiredViewAsType, which fails at once if the view
 * is missing or has the wrong type. The fields are only usable between construction and unbind.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.youth.banner.Banner;

public class PropertyRedActivity_ViewBinding implements Unbinder {
  private PropertyRedActivity target;

  @UiThread
  public PropertyRedActivity_ViewBinding(PropertyRedActivity target) {
    // With no root view given, the search starts from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRedActivity_ViewBinding(PropertyRedActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyRedActivity target = this.target;
    // A second unbind throws rather than passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.rvMenu = null;
    target.rvNews = null;
    target.llAll = null;
  }
}

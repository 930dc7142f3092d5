/*
 * Connects an AllCategoriesActivity's two RecyclerView fields and its title TextView to views
 * looked up by id, and clears those fields again on unbind. Each binding can be unbound only once.
 */
package com.peldavik.hmfsocial.module.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class AllCategoriesActivity_ViewBinding implements Unbinder {
  private AllCategoriesActivity target;

  @UiThread
  public AllCategoriesActivity_ViewBinding(AllCategoriesActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCategoriesActivity_ViewBinding(AllCategoriesActivity target, View source) {
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoriesActivity target = this.target;
    // Nulling target before the fields means a second unbind throws here rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.rvChild = null;
    target.tvTitle = null;
  }
}

/*
 * Wires MainActivity's pager and five tab TextViews from a view tree. Each tab's click is routed
 * to selectTab through a debouncing listener. The tab views are kept so unbind can detach those
 * listeners. unbind clears the activity's fields and the listeners; calling it a second time
 * throws.
 */
package com.peldavik.hmfsocial.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View viewHome;  //首页
  private View viewConversation;   //消息
  private View viewMaster;
  private View viewFamily;
  private View viewMall;  //商城

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Required lookups fail with the given description if the id is missing or the view has the
    // wrong type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", DisableScrollViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'selectTab'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    viewHome = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls selectTab
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTab(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_conversation, "field 'tvTabConversation' and method 'selectTab'");
    target.tvTabConversation = Utils.castView(view, R.id.tv_tab_conversation, "field 'tvTabConversation'", TextView.class);
    viewConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTab(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_master, "field 'tvTabMaster' and method 'selectTab'");
    target.tvTabMaster = Utils.castView(view, R.id.tv_tab_master, "field 'tvTabMaster'", TextView.class);
    viewMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTab(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_family, "field 'tvTabFamily' and method 'selectTab'");
    target.tvTabFamily = Utils.castView(view, R.id.tv_tab_family, "field 'tvTabFamily'", TextView.class);
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTab(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mall, "field 'tvTabMall' and method 'selectTab'");
    target.tvTabMall = Utils.castView(view, R.id.tv_tab_mall, "field 'tvTabMall'", TextView.class);
    viewMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectTab(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of teardown, so any later call hits the check above.
    this.target = null;

    target.vp = null;
    target.tvTabHome = null;
    target.tvTabConversation = null;
    target.tvTabMaster = null;
    target.tvTabFamily = null;
    target.tvTabMall = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewConversation.setOnClickListener(null);
    viewConversation = null;
    viewMaster.setOnClickListener(null);
    viewMaster = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewMall.setOnClickListener(null);
    viewMall = null;
  }
}

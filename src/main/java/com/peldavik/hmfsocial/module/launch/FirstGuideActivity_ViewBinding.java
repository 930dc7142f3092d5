/*
 * Wires FirstGuideActivity's ButterKnife fields and its click handler. The constructor looks up
 * each required view under the source view, casts it into the target's field and attaches a
 * debounced click listener that calls goToLogin. unbind reverses this once, nulling the fields and
 * detaching the listener; a second call throws.
 */
package com.peldavik.hmfsocial.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class FirstGuideActivity_ViewBinding implements Unbinder {
  private FirstGuideActivity target;

  private View goLoginView;

  @UiThread
  public FirstGuideActivity_ViewBinding(FirstGuideActivity target) {
    // With no explicit root, the activity window's decor view is used as the root for all view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstGuideActivity_ViewBinding(final FirstGuideActivity target, View source) {
    this.target = target;

    View view;
    target.vp_first_guide = Utils.findRequiredViewAsType(source, R.id.vp_first_guide, "field 'vp_first_guide'", ViewPager.class);
    // findRequiredView throws if the id is absent, and puts this description string in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_go_login, "field 'btnGoLogin' and method 'goToLogin'");
    target.btnGoLogin = Utils.castView(view, R.id.btn_go_login, "field 'btnGoLogin'", SuperButton.class);
    // The view is kept so that unbind can detach its click listener later.
    goLoginView = view;
    // DebouncingOnClickListener filters repeated rapid taps, so quick double taps do not run
    // goToLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin(p0);
      }
    });
    target.llDotGroup = Utils.findRequiredViewAsType(source, R.id.ll_dot_group, "field 'llDotGroup'", LinearLayout.class);
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstGuideActivity target = this.target;
    // The target is cleared right after this check, so the binding counts as spent and any later
    // unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_first_guide = null;
    target.btnGoLogin = null;
    target.llDotGroup = null;
    target.viewRedDot = null;

    goLoginView.setOnClickListener(null);
    goLoginView = null;
  }
}

/*
 * Binds PropertyPayActivity's list, tips frame and tips text by id under a root view and makes the
 * close icon call closeTIps through a debounced listener. unbind clears those fields and the
 * listener and may run only once.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PropertyPayActivity_ViewBinding implements Unbinder {
  private PropertyPayActivity target;

  private View ivCloseView;

  @UiThread
  public PropertyPayActivity_ViewBinding(PropertyPayActivity target) {
    // The decor view as root means the views are searched across the whole window, which needs the
    // content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayActivity_ViewBinding(final PropertyPayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing or of another type.
    target.rvPayStatus = Utils.findRequiredViewAsType(source, R.id.rvPayStatus, "field 'rvPayStatus'", RecyclerView.class);
    target.flTIps = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTIps'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    View view;
    // The close icon has no activity field, so this class holds the only reference needed to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeTIps'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTIps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPayActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayStatus = null;
    target.flTIps = null;
    target.tvTips = null;

    // Removing the listener keeps the close icon from calling closeTIps on a target whose bindings
    // are gone.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

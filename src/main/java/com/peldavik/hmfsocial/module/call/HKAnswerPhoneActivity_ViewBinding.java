/*
 * Connects HKAnswerPhoneActivity to its layout: three ImageView buttons, a SurfaceView and the
 * caller TextView are stored on the activity, and all three buttons forward clicks to its single
 * onClick through debouncing listeners. unbind reverses this once, clearing the activity fields
 * and detaching the listeners.
 */
package com.peldavik.hmfsocial.module.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class HKAnswerPhoneActivity_ViewBinding implements Unbinder {
  private HKAnswerPhoneActivity target;

  /**
   * Kept apart from the activity fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View viewOpen;

  private View viewOff;

  private View viewOn;

  @UiThread
  public HKAnswerPhoneActivity_ViewBinding(HKAnswerPhoneActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKAnswerPhoneActivity_ViewBinding(final HKAnswerPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once so the same instance both receives the listener and, after castView
    // checks that it is an ImageView, fills btnOpen; a missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", ImageView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onClick'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", ImageView.class);
    viewOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The surface view is only stored; it gets no click listener.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.videotalk_id_surface_v, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btn_on, "field 'btnOn' and method 'onClick'");
    target.btnOn = Utils.castView(view, R.id.btn_on, "field 'btnOn'", ImageView.class);
    viewOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDidFrom = Utils.findRequiredViewAsType(source, R.id.tv_did_from, "field 'tvDidFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKAnswerPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.btnOpen = null;
    target.btnOff = null;
    target.mSurfaceView = null;
    target.btnOn = null;
    target.tvDidFrom = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewOff.setOnClickListener(null);
    viewOff = null;
    viewOn.setOnClickListener(null);
    viewOn = null;
  }
}

/*
 * Binds two row views of PaymentManagementActivity through ButterKnife. The constructor looks up
 * each view by id, stores it in the activity field, and attaches a click listener that forwards to
 * the activity's click method. unbind reverses this and can run only once; after it the activity
 * fields and listeners are cleared.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PaymentManagementActivity_ViewBinding implements Unbinder {
  private PaymentManagementActivity target;

  private View llPropertyPaymentView;

  private View llLivingPaymentView;

  @UiThread
  public PaymentManagementActivity_ViewBinding(PaymentManagementActivity target) {
    // With no root given, the activity's window decor view is the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentManagementActivity_ViewBinding(final PaymentManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the field and method.
    view = Utils.findRequiredView(source, R.id.ll_property_payment, "field 'llPropertyPayment' and method 'click'");
    target.llPropertyPayment = Utils.castView(view, R.id.ll_property_payment, "field 'llPropertyPayment'", LinearLayout.class);
    llPropertyPaymentView = view;
    // The debounced listener drops rapid repeat taps. Both rows share one handler, which tells
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_living_payment, "field 'llLivingPayment' and method 'click'");
    target.llLivingPayment = Utils.castView(view, R.id.ll_living_payment, "field 'llLivingPayment'", LinearLayout.class);
    llLivingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentManagementActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPropertyPayment = null;
    target.llLivingPayment = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    llPropertyPaymentView.setOnClickListener(null);
    llPropertyPaymentView = null;
    llLivingPaymentView.setOnClickListener(null);
    llLivingPaymentView = null;
  }
}

/*
 * Connects PropertyPayDetailActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it, and wires
 * tv_pay_date and btn_pay to pay(View). unbind reverses this by nulling the fields and removing
 * both click listeners, and it can succeed only once.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PropertyPayDetailActivity_ViewBinding implements Unbinder {
  private PropertyPayDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can clear their listeners.
   */
  private View view2131297339;

  private View view2131296383;

  @UiThread
  public PropertyPayDetailActivity_ViewBinding(PropertyPayDetailActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayDetailActivity_ViewBinding(PropertyPayDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvManageCost = Utils.findRequiredViewAsType(source, R.id.tv_manage_cost, "field 'tvManageCost'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate' and method 'pay'");
    target.tvPayDate = Utils.castView(view, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    view2131297339 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one quick double tap does not
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.clArrearage = Utils.findRequiredViewAsType(source, R.id.cl_arrearage, "field 'clArrearage'", ConstraintLayout.class);
    target.tvArrearageDays = Utils.findRequiredViewAsType(source, R.id.tv_arrearage_days, "field 'tvArrearageDays'", TextView.class);
    target.tvAvailableDaysTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_days_title, "field 'tvAvailableDaysTitle'", TextView.class);
    target.tvAvailableDays = Utils.findRequiredViewAsType(source, R.id.tv_available_days, "field 'tvAvailableDays'", TextView.class);
    target.tvExpression = Utils.findRequiredViewAsType(source, R.id.tv_expression, "field 'tvExpression'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay(p0);
      }
    });
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPayDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManageCost = null;
    target.tvPayDate = null;
    target.clArrearage = null;
    target.tvArrearageDays = null;
    target.tvAvailableDaysTitle = null;
    target.tvAvailableDays = null;
    target.tvExpression = null;
    target.tvTotalMoney = null;
    target.btnPay = null;
    target.tvPayState = null;
    target.tvAddress = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity.
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}

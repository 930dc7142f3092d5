/*
 * Connects SelectIdentityDialog's annotated fields to views in an inflated layout and routes
 * clicks on the three buttons to its select method. Each required lookup fails with an error
 * naming the field if the id is missing or the view has the wrong type. The button views are kept
 * here so that unbind can remove their click listeners; unbind then clears the dialog's fields and
 * may run only once.
 */
package com.peldavik.hmfsocial.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class SelectIdentityDialog_ViewBinding implements Unbinder {
  private SelectIdentityDialog target;

  private View masterView;
  private View relativesView;
  private View guestView;

  @UiThread
  public SelectIdentityDialog_ViewBinding(SelectIdentityDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_master, "field 'btnMaster' and method 'select'");
    target.btnMaster = Utils.castView(view, R.id.btn_master, "field 'btnMaster'", SuperButton.class);
    masterView = view;
    // Debounced listeners drop clicks that arrive before they re-enable themselves, so a quick
    // double tap does not call select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relatives, "field 'btnRelatives' and method 'select'");
    target.btnRelatives = Utils.castView(view, R.id.btn_relatives, "field 'btnRelatives'", SuperButton.class);
    relativesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest, "field 'btnGuest' and method 'select'");
    target.btnGuest = Utils.castView(view, R.id.btn_guest, "field 'btnGuest'", SuperButton.class);
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIdentityDialog target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnMaster = null;
    target.btnRelatives = null;
    target.btnGuest = null;

    // Removing the listeners stops the stored views from holding the dialog through these
    // callbacks.
    masterView.setOnClickListener(null);
    masterView = null;
    relativesView.setOnClickListener(null);
    relativesView = null;
    guestView.setOnClickListener(null);
    guestView = null;
  }
}

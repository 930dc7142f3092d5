/*
 * Wires RegisterActivity's views to its fields and handlers. The constructor looks up each
 * required view under the given root, casts it into the activity's field, and attaches a
 * TextWatcher or debouncing click listener that forwards to the matching activity method. Every
 * view and watcher is kept in a field so unbind can detach exactly those listeners and null the
 * activity's view fields. unbind may run only once per instance.
 */
package com.peldavik.hmfsocial.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  private RegisterActivity target;

  /**
   * The kept views and watchers let unbind remove the same listener objects that were added.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View btnGetCodeView;
  private View etValidateCodeView;
  private TextWatcher etValidateCodeTextWatcher;
  private View etPswView;
  private TextWatcher etPswTextWatcher;
  private View btnRegisterView;
  private View llBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'phoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards; the before and after callbacks stay empty, matching the
    // TEXT_CHANGED callback requested.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'click'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener drops clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share click, which branches on the view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_validate_code, "field 'etValidateCode' and method 'textChanged'");
    target.etValidateCode = Utils.castView(view, R.id.et_validate_code, "field 'etValidateCode'", EditText.class);
    etValidateCodeView = view;
    etValidateCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etValidateCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'passwordChanged'");
    target.etPsw = Utils.castView(view, R.id.et_psw, "field 'etPsw'", EditText.class);
    etPswView = view;
    etPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'click'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_back binds only a method, so it needs no cast and leaves no activity field to clear
    // later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the listener removal below uses the locally kept views,
    // not these fields.
    target.etPhone = null;
    target.btnGetCode = null;
    target.etValidateCode = null;
    target.etPsw = null;
    target.btnRegister = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    // Setting null replaces the debouncing listener, so later clicks on the button are no longer
    // forwarded.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ((TextView) etValidateCodeView).removeTextChangedListener(etValidateCodeTextWatcher);
    etValidateCodeTextWatcher = null;
    etValidateCodeView = null;
    ((TextView) etPswView).removeTextChangedListener(etPswTextWatcher);
    etPswTextWatcher = null;
    etPswView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

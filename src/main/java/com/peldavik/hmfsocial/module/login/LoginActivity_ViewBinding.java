/*
 * Connects the login screen's views to a LoginActivity. Each view is found by ID under the source
 * view, stored in the activity's annotated field, and given a listener that forwards to the
 * activity. Edits to the phone and password fields go to phoneChanged and passwordChanged. Taps on
 * the login button, the register and forgot-password areas and the WeChat area all go to click,
 * which switches on the view ID, while the back area is only stored. unbind reverses this once; a
 * second call throws.
 */
package com.peldavik.hmfsocial.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.widget.CustomEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewEtPhone;

  /**
   * Kept so unbind can remove this exact watcher instance; removal by a different object would
   * leave the original attached.
   */
  private TextWatcher viewEtPhoneTextWatcher;

  private View viewEtPsw;

  private TextWatcher viewEtPswTextWatcher;

  private View viewBtnLogin;

  private View viewLlReg;

  private View viewTvForget;

  private View viewLlWechat;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type throws IllegalStateException with this description
    // at bind time.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'phoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", CustomEditText.class);
    viewEtPhone = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.phoneChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'passwordChanged'");
    target.etPsw = Utils.castView(view, R.id.et_psw, "field 'etPsw'", CustomEditText.class);
    viewEtPsw = view;
    viewEtPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.passwordChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Debounced so that a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The same click method handles all four clickable views and tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.ll_reg, "field 'll_reg' and method 'click'");
    target.ll_reg = Utils.castView(view, R.id.ll_reg, "field 'll_reg'", LinearLayout.class);
    viewLlReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'click'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'click'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_back gets no listener in this binding, so unbind only has to null the field.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target serves as the bound flag, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.ll_reg = null;
    target.tvForget = null;
    target.ll_wechat = null;
    target.ll_back = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    ((TextView) viewEtPsw).removeTextChangedListener(viewEtPswTextWatcher);
    viewEtPswTextWatcher = null;
    viewEtPsw = null;
    // Click listeners are cleared by setting null; only the watchers need their stored instances
    // for removal.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLlReg.setOnClickListener(null);
    viewLlReg = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
  }
}

/*
 * Connects BindActivity's fields and handlers to the views of a layout. The constructor looks up
 * each required id in source, casts it into the activity's field and attaches listeners:
 * TextWatchers forwarding onTextChanged to phoneChanged, textChanged and passwordChanged, and
 * debouncing click listeners forwarding to click or onViewClicked. Views and watchers are kept in
 * fields so unbind can detach exactly those listeners and null the activity's fields. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.peldavik.hmfsocial.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View btnGetCodeView;
  private View etValidateCodeView;
  private TextWatcher etValidateCodeWatcher;
  private View etPswView;
  private TextWatcher etPswWatcher;
  private View btnRegisterView;
  private View ivAcceptView;
  private View llBackView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming in its message the field and method
    // given here.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'phoneChanged'");
    // castView throws if the view found is not an EditText.
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback BindActivity asked for; the
    // watcher is kept so unbind can remove this exact instance.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'click'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three views share click(View), which tells them apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_validate_code, "field 'etValidateCode' and method 'textChanged'");
    target.etValidateCode = Utils.castView(view, R.id.et_validate_code, "field 'etValidateCode'", EditText.class);
    etValidateCodeView = view;
    etValidateCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etValidateCodeWatcher);
    view = Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'passwordChanged'");
    target.etPsw = Utils.castView(view, R.id.et_psw, "field 'etPsw'", EditText.class);
    etPswView = view;
    etPswWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPswWatcher);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'click'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fields bound without a listener keep no view reference here, since unbind has nothing to
    // detach from them.
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'click'");
    target.ivAccept = Utils.castView(view, R.id.iv_accept, "field 'ivAccept'", ImageView.class);
    ivAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    // ll_back has a handler but no field; its view is kept only so unbind can clear the listener.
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
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding spent, so a repeat call throws at the check above.
    this.target = null;

    // The activity's view fields become null from here, and each listener is removed by the exact
    // instance added in the constructor, so nothing keeps calling into the activity.
    target.etPhone = null;
    target.btnGetCode = null;
    target.etValidateCode = null;
    target.etPsw = null;
    target.btnRegister = null;
    target.tvAccept = null;
    target.ivAccept = null;
    target.llPwd = null;
    target.viewPwd = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ((TextView) etValidateCodeView).removeTextChangedListener(etValidateCodeWatcher);
    etValidateCodeWatcher = null;
    etValidateCodeView = null;
    ((TextView) etPswView).removeTextChangedListener(etPswWatcher);
    etPswWatcher = null;
    etPswView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivAcceptView.setOnClickListener(null);
    ivAcceptView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

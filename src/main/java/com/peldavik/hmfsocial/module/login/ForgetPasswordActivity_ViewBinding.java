/*
 * Connects the password-reset screen's views to a ForgetPasswordActivity. The constructor finds
 * each view by ID under the source view, stores it in the activity's field, and attaches listeners
 * that forward events to the activity's phoneChanged, inputChanged, click and onViewClicked
 * methods. The views and text watchers are also kept here so unbind can detach exactly what was
 * attached. unbind may run once after construction; a second call throws.
 */
package com.peldavik.hmfsocial.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.widget.CustomEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewEtPhone;

  /**
   * The watcher object is kept because removeTextChangedListener needs the same instance that was
   * added; a new watcher would not match and the old one would stay attached.
   */
  private TextWatcher viewEtPhoneTextWatcher;

  private View viewBtnGetCode;

  private View viewEtValidateCode;

  private TextWatcher viewEtValidateCodeTextWatcher;

  private View viewEtPsw;

  private TextWatcher viewEtPswTextWatcher;

  private View viewEtAgainPsw;

  private TextWatcher viewEtAgainPswTextWatcher;

  private View viewBtnReset;

  private View viewLlBack;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so every ID below is searched across the
    // whole window, and the layout must already be in the window or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the ID is
    // absent, and castView throws when the view is not a CustomEditText, so a layout mismatch
    // fails here at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'phoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", CustomEditText.class);
    viewEtPhone = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are empty, so
    // phoneChanged is called once per edit with the start, before and count values TextWatcher
    // reports.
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
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'click'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable has run
    // on the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The validation code, password and repeat-password fields all forward to the one inputChanged
    // method, which receives no view argument saying which of the three changed.
    view = Utils.findRequiredView(source, R.id.et_validate_code, "field 'etValidateCode' and method 'inputChanged'");
    target.etValidateCode = Utils.castView(view, R.id.et_validate_code, "field 'etValidateCode'", CustomEditText.class);
    viewEtValidateCode = view;
    viewEtValidateCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.inputChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtValidateCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'inputChanged'");
    target.etPsw = Utils.castView(view, R.id.et_psw, "field 'etPsw'", CustomEditText.class);
    viewEtPsw = view;
    viewEtPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.inputChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_again_psw, "field 'etAgainPsw' and method 'inputChanged'");
    target.etAgainPsw = Utils.castView(view, R.id.et_again_psw, "field 'etAgainPsw'", CustomEditText.class);
    viewEtAgainPsw = view;
    viewEtAgainPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.inputChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAgainPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'click'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back area has no field in the activity; it is looked up only to attach a click listener,
    // and onViewClicked takes no view argument.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    ForgetPasswordActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second unbind
    // throws here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that
    // touches them after unbind hits a NullPointerException.
    target.etPhone = null;
    target.btnGetCode = null;
    target.etValidateCode = null;
    target.etPsw = null;
    target.etAgainPsw = null;
    target.btnReset = null;

    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    // Click listeners are detached by setting null rather than by instance, which is why no
    // listener objects are stored for the buttons.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    ((TextView) viewEtValidateCode).removeTextChangedListener(viewEtValidateCodeTextWatcher);
    viewEtValidateCodeTextWatcher = null;
    viewEtValidateCode = null;
    ((TextView) viewEtPsw).removeTextChangedListener(viewEtPswTextWatcher);
    viewEtPswTextWatcher = null;
    viewEtPsw = null;
    ((TextView) viewEtAgainPsw).removeTextChangedListener(viewEtAgainPswTextWatcher);
    viewEtAgainPswTextWatcher = null;
    viewEtAgainPsw = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

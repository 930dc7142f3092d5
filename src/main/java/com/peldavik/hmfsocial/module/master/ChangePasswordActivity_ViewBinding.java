/*
 * Connects ChangePasswordActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id and casts it into the matching activity field. It
 * attaches debounced click listeners to the forgot link and the submit button, both ending in
 * changePsw, and text watchers to the three password fields. Every view and watcher is also kept
 * in a private field, so unbind can remove exactly those listeners and clear the activity's
 * fields; unbind works only once per binding.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.widget.CustomEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View forgetPswView;
  private TextWatcher oldPswWatcher;
  private View oldPswView;
  private TextWatcher newPswWatcher;
  private View newPswView;
  private TextWatcher againNewPswWatcher;
  private View againNewPswView;
  private View changePswBtnView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binding against the window's decor view searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without the
    // view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'changePsw'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    forgetPswView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap produces one changePsw call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_origin_psw, "field 'etOriginPsw' and method 'oldChanged'");
    target.etOriginPsw = Utils.castView(view, R.id.et_origin_psw, "field 'etOriginPsw'", CustomEditText.class);
    oldPswView = view;
    // Only onTextChanged is forwarded, matching the TEXT_CHANGED callback the activity asked for;
    // the before and after methods stay empty.
    oldPswWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.oldChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPswWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw' and method 'newChanged'");
    target.etNewPsw = Utils.castView(view, R.id.et_new_psw, "field 'etNewPsw'", CustomEditText.class);
    newPswView = view;
    newPswWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.newChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPswWatcher);
    view = Utils.findRequiredView(source, R.id.et_again_new_psw, "field 'etAgainNewPsw' and method 'againNewChanged'");
    target.etAgainNewPsw = Utils.castView(view, R.id.et_again_new_psw, "field 'etAgainNewPsw'", CustomEditText.class);
    againNewPswView = view;
    againNewPswWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.againNewChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(againNewPswWatcher);
    // The submit button shares changePsw with the forgot link, and the activity tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.btn_change_psw, "field 'btnChangePsw' and method 'changePsw'");
    target.btnChangePsw = Utils.castView(view, R.id.btn_change_psw, "field 'btnChangePsw'", SuperButton.class);
    changePswBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgetPsw = null;
    target.etOriginPsw = null;
    target.etNewPsw = null;
    target.etAgainNewPsw = null;
    target.btnChangePsw = null;

    // Listeners are removed through the views saved in this binding, because the activity's own
    // fields were nulled just above.
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
    ((TextView) oldPswView).removeTextChangedListener(oldPswWatcher);
    oldPswWatcher = null;
    oldPswView = null;
    ((TextView) newPswView).removeTextChangedListener(newPswWatcher);
    newPswWatcher = null;
    newPswView = null;
    ((TextView) againNewPswView).removeTextChangedListener(againNewPswWatcher);
    againNewPswWatcher = null;
    againNewPswView = null;
    changePswBtnView.setOnClickListener(null);
    changePswBtnView = null;
  }
}

/*
 * Connects the change-phone screen's views to the fields of ChangePhoneActivity and forwards their
 * events to it. The constructor finds each required view under the source view, casts it to the
 * field's type and stores it. The three edit fields share the activity's textChanged handler, and
 * both buttons send their clicks to getCode. unbind should run once after construction: it clears
 * the activity fields and detaches every watcher and click listener, and a second call throws.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private ChangePhoneActivity target;

  /**
   * Each edit view is kept together with its watcher, because an anonymous TextWatcher can only be
   * removed later through this stored reference.
   */
  private View view2131296516;

  private TextWatcher view2131296516TextWatcher;

  private View view2131296511;

  private TextWatcher view2131296511TextWatcher;

  private View view2131296505;

  private TextWatcher view2131296505TextWatcher;

  /**
   * The button views are kept only so that unbind can clear their click listeners.
   */
  private View view2131296372;

  private View view2131296363;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // tvPhone only gets a field assigned; it has no listener, so no view reference is kept for it.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The description string names the field and the method to report when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_phone_four, "field 'etPhoneFour' and method 'textChanged'");
    target.etPhoneFour = Utils.castView(view, R.id.et_phone_four, "field 'etPhoneFour'", CustomEditText.class);
    view2131296516 = view;
    // Only onTextChanged forwards anything. The call carries the text and the change range but no
    // view, so textChanged cannot tell from its arguments which of the three fields changed.
    view2131296516TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296516TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone' and method 'textChanged'");
    target.etNewPhone = Utils.castView(view, R.id.et_new_phone, "field 'etNewPhone'", CustomEditText.class);
    view2131296511 = view;
    view2131296511TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296511TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'textChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", CustomEditText.class);
    view2131296505 = view;
    view2131296505TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296505TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", SuperButton.class);
    view2131296372 = view;
    // Rapid repeat clicks are debounced before doClick runs, and the clicked view is passed on to
    // getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'getCode'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", SuperButton.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind finds target null and fails loudly instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call sees the unbound state.
    this.target = null;

    target.tvPhone = null;
    target.etPhoneFour = null;
    target.etNewPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnChangePhone = null;

    ((TextView) view2131296516).removeTextChangedListener(view2131296516TextWatcher);
    view2131296516TextWatcher = null;
    view2131296516 = null;
    ((TextView) view2131296511).removeTextChangedListener(view2131296511TextWatcher);
    view2131296511TextWatcher = null;
    view2131296511 = null;
    ((TextView) view2131296505).removeTextChangedListener(view2131296505TextWatcher);
    view2131296505TextWatcher = null;
    view2131296505 = null;
    // Setting a null listener drops the anonymous click listener along with its reference to the
    // activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}

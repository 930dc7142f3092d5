/*
 * Connects an AuthActivity to the views of its layout. The constructor finds each required view by
 * id, stores it in the activity's fields, and attaches text watchers and debounced click listeners
 * that forward to the activity's handler methods. Views that carry a listener are also kept here
 * so unbind can detach them later. Binding must come after the layout is in the window, and unbind
 * may run only once: it nulls the activity's view fields and removes every listener this class
 * attached.
 */
package com.peldavik.hmfsocial.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private AuthActivity target;

  /**
   * Each text field is kept together with its watcher, because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View etIdCardView;
  private TextWatcher etIdCardTextWatcher;
  private View flSelectAreaView;
  private View btnCommitView;
  private View flSelectIdentifyView;
  private View etMasterPhoneView;
  private TextWatcher etMasterPhoneTextWatcher;
  private View btnGetCodeView;
  private View etVerifyCodeView;
  private TextWatcher etVerifyCodeTextWatcher;
  private View llDeliverStartDateView;



  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if et_name is absent, and the description string names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'nameChanged'");
    // castView fails with a similar message if the view found is not an EditText.
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards, passing its four arguments unchanged to nameChanged; the before
    // and after hooks do nothing.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    // The id card field follows the same pattern as the name field, with changes going to
    // idCardChanged.
    view = Utils.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'idCardChanged'");
    target.etIdCard = Utils.castView(view, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    etIdCardView = view;
    etIdCardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.idCardChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etIdCardTextWatcher);
    // Views that need no listener are found and cast in one step and are not stored in this class.
    target.tvSelectedArea = Utils.findRequiredViewAsType(source, R.id.tv_selected_area, "field 'tvSelectedArea'", TextView.class);
    target.tvSelectedIdentify = Utils.findRequiredViewAsType(source, R.id.tv_selected_identify, "field 'tvSelectedIdentify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_select_area, "field 'flSelectArea' and method 'selectArea'");
    target.flSelectArea = Utils.castView(view, R.id.fl_select_area, "field 'flSelectArea'", LinearLayout.class);
    flSelectAreaView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls selectArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    // btnCommit, like flSelectIdentify, btnGetCode and llDeliverStartDate below, routes to
    // selectArea with the clicked view, so that view is the only thing telling the callers apart.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'selectArea'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", SuperButton.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_select_identify, "field 'flSelectIdentify' and method 'selectArea'");
    target.flSelectIdentify = Utils.castView(view, R.id.fl_select_identify, "field 'flSelectIdentify'", LinearLayout.class);
    flSelectIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    // The phone field uses the same watcher pattern, with changes going to phoneChanged.
    view = Utils.findRequiredView(source, R.id.et_master_phone, "field 'etMasterPhone' and method 'phoneChanged'");
    target.etMasterPhone = Utils.castView(view, R.id.et_master_phone, "field 'etMasterPhone'", EditText.class);
    etMasterPhoneView = view;
    etMasterPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etMasterPhoneTextWatcher);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'selectArea'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", SuperButton.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    // The verify code field uses the same watcher pattern, with changes going to codeChanged.
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode' and method 'codeChanged'");
    target.etVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    etVerifyCodeView = view;
    etVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.codeChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyCodeTextWatcher);
    target.llRelatives = Utils.findRequiredViewAsType(source, R.id.ll_relatives, "field 'llRelatives'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    // The three photo layouts are bound only as fields; no listener is attached to them here.
    target.layoutMyPhoto = Utils.findRequiredViewAsType(source, R.id.layout_my_photo, "field 'layoutMyPhoto'", BGASortableNinePhotoLayout.class);
    target.layoutCardFront = Utils.findRequiredViewAsType(source, R.id.layout_card_front, "field 'layoutCardFront'", BGASortableNinePhotoLayout.class);
    target.layoutCardBack = Utils.findRequiredViewAsType(source, R.id.layout_card_back, "field 'layoutCardBack'", BGASortableNinePhotoLayout.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_deliverStartDate, "field 'llDeliverStartDate' and method 'selectArea'");
    target.llDeliverStartDate = Utils.castView(view, R.id.ll_deliverStartDate, "field 'llDeliverStartDate'", LinearLayout.class);
    llDeliverStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    target.tvDeliverStartDate = Utils.findRequiredViewAsType(source, R.id.tv_deliverStartDate, "field 'tvDeliverStartDate'", TextView.class);
    target.tvSelectDeliverStartDate = Utils.findRequiredViewAsType(source, R.id.tv_select_deliverStartDate, "field 'tvSelectDeliverStartDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the views are
    // cleared; a null target means unbind already ran, so it throws.
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.etName = null;
    target.etIdCard = null;
    target.tvSelectedArea = null;
    target.tvSelectedIdentify = null;
    target.flSelectArea = null;
    target.btnCommit = null;
    target.flSelectIdentify = null;
    target.etMasterPhone = null;
    target.tvVerifyCode = null;
    target.btnGetCode = null;
    target.etVerifyCode = null;
    target.llRelatives = null;
    target.tvArea = null;
    target.tvIdentify = null;
    target.layoutMyPhoto = null;
    target.layoutCardFront = null;
    target.layoutCardBack = null;
    target.llIdCard = null;
    target.llDeliverStartDate = null;
    target.tvDeliverStartDate = null;
    target.tvSelectDeliverStartDate = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // The watcher was just removed from the same view using the kept instance; dropping both
    // references releases them.
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etIdCardView).removeTextChangedListener(etIdCardTextWatcher);
    etIdCardTextWatcher = null;
    etIdCardView = null;
    // Click-only views need no stored listener, because setting null clears whatever listener is
    // present.
    flSelectAreaView.setOnClickListener(null);
    flSelectAreaView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    flSelectIdentifyView.setOnClickListener(null);
    flSelectIdentifyView = null;
    ((TextView) etMasterPhoneView).removeTextChangedListener(etMasterPhoneTextWatcher);
    etMasterPhoneTextWatcher = null;
    etMasterPhoneView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ((TextView) etVerifyCodeView).removeTextChangedListener(etVerifyCodeTextWatcher);
    etVerifyCodeTextWatcher = null;
    etVerifyCodeView = null;
    llDeliverStartDateView.setOnClickListener(null);
    llDeliverStartDateView = null;
  }
}

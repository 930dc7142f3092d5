/*
 * Binds the views of a RepairAddActivity layout to the activity's fields and wires their
 * listeners, then undoes both on unbind. The constructor looks up each required view under the
 * given root, casts it to the field's type and stores it on the target. For the repair text field
 * it also keeps the view and a TextWatcher that forwards to target.textChanged. For four clickable
 * views it keeps the view and installs a listener that forwards to target.click. Those kept
 * references exist so unbind can detach exactly what was attached, and unbind may succeed only
 * once per instance.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

/**
 * Holds one activity's bindings from construction until unbind; its lifetime should match the
 * activity's view hierarchy.
 */
public class RepairAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private RepairAddActivity target;

  /**
   * The views below are kept only so unbind can remove the listeners added to them; the target's
   * own fields are cleared separately.
   */
  private View etRepairBound;
  private TextWatcher etRepairWatcher;
  private View stvServiceDateBound;
  private View stvPhoneBound;
  private View stvNameBound;
  private View btnRepairOkBound;

  @UiThread
  public RepairAddActivity_ViewBinding(RepairAddActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAddActivity_ViewBinding(final RepairAddActivity target, View source) {
    this.target = target;

    View view;
    target.stvSocialName = Utils.findRequiredViewAsType(source, R.id.stv_social_name, "field 'stvSocialName'", SuperTextView.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", RadioButton.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", RadioButton.class);
    target.rgRepairCategory = Utils.findRequiredViewAsType(source, R.id.rg_repair_category, "field 'rgRepairCategory'", RadioGroup.class);
    target.rvRepairCategory = Utils.findRequiredViewAsType(source, R.id.rv_repair_category, "field 'rvRepairCategory'", RecyclerView.class);
    // The raw View is fetched before the cast because the watcher is attached to it as a TextView;
    // the description string only feeds the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_repair, "field 'etRepair' and method 'textChanged'");
    target.etRepair = Utils.castView(view, R.id.et_repair, "field 'etRepair'", AppCompatEditText.class);
    etRepairBound = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty
    // on purpose.
    etRepairWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRepairWatcher);
    // Plain field bindings need no kept view because nothing is attached to them.
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_service_date, "field 'stvServiceDate' and method 'click'");
    target.stvServiceDate = Utils.castView(view, R.id.stv_service_date, "field 'stvServiceDate'", SuperTextView.class);
    stvServiceDateBound = view;
    // ButterKnife's DebouncingOnClickListener drops a further click until the main thread has
    // handled the current one, so a fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share target.click, which must tell them apart by the view
        // passed in.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_phone, "field 'stvPhone' and method 'click'");
    target.stvPhone = Utils.castView(view, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
    stvPhoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_name, "field 'stvName' and method 'click'");
    target.stvName = Utils.castView(view, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    stvNameBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repair_ok, "field 'btnRepairOk' and method 'click'");
    target.btnRepairOk = Utils.castView(view, R.id.btn_repair_ok, "field 'btnRepairOk'", SuperButton.class);
    btnRepairOkBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both layouts are bound last but are cleared together with the other fields in unbind.
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    target.llPrivate = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'llPrivate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairAddActivity target = this.target;
    // Calling unbind twice fails here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so that any later call, even one made while this one is still
    // running, sees the bindings as cleared.
    this.target = null;

    // Nulling the activity's view fields releases the views, so any later access to them from the
    // activity throws a NullPointerException.
    target.stvSocialName = null;
    target.cbPrivate = null;
    target.cbPublic = null;
    target.rgRepairCategory = null;
    target.rvRepairCategory = null;
    target.etRepair = null;
    target.layoutSelectPhoto = null;
    target.stvServiceDate = null;
    target.stvPhone = null;
    target.stvName = null;
    target.btnRepairOk = null;
    target.llPublic = null;
    target.llPrivate = null;

    ((TextView) etRepairBound).removeTextChangedListener(etRepairWatcher);
    // The watcher is dropped only after being removed from the same view it was added to in the
    // constructor.
    etRepairWatcher = null;
    etRepairBound = null;
    // Passing null removes the debounced listener so clicks after unbind no longer reach the
    // activity.
    stvServiceDateBound.setOnClickListener(null);
    stvServiceDateBound = null;
    stvPhoneBound.setOnClickListener(null);
    stvPhoneBound = null;
    stvNameBound.setOnClickListener(null);
    stvNameBound = null;
    btnRepairOkBound.setOnClickListener(null);
    btnRepairOkBound = null;
  }
}

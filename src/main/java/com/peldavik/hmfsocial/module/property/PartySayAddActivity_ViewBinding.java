/*
 * Binds the post-composing screen's views to fields on the activity and wires two callbacks onto
 * them. A text watcher on the edit field forwards only onTextChanged to target.textChanged. A
 * debounced click listener on the submit button forwards to target.click. The one-argument
 * constructor searches the window's decor view, so ids are resolved across the whole activity
 * layout. unbind undoes every step: it nulls the seven fields, detaches the watcher and click
 * listener, and releases the held views.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class PartySayAddActivity_ViewBinding implements Unbinder {
  private PartySayAddActivity target;

  /**
   * The view and watcher are kept so unbind can remove this exact watcher instance from the same
   * view. Otherwise it would stay attached after unbinding.
   */
  private View etRepairView;
  private TextWatcher etRepairTextWatcher;
  private View btnRepairOkView;

  @UiThread
  public PartySayAddActivity_ViewBinding(PartySayAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartySayAddActivity_ViewBinding(final PartySayAddActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.et_repair, "field 'etRepair' and method 'textChanged'");
    target.etRepair = Utils.castView(view, R.id.et_repair, "field 'etRepair'", AppCompatEditText.class);
    etRepairView = view;
    // The arguments pass through unchanged. The before and after callbacks are deliberately empty,
    // so the activity only ever sees onTextChanged.
    etRepairTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRepairTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", RadioButton.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", RadioButton.class);
    target.rgRepairCategory = Utils.findRequiredViewAsType(source, R.id.rg_repair_category, "field 'rgRepairCategory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_repair_ok, "field 'btnRepairOk' and method 'click'");
    target.btnRepairOk = Utils.castView(view, R.id.btn_repair_ok, "field 'btnRepairOk'", SuperButton.class);
    btnRepairOkView = view;
    // ButterKnife's debouncing listener ignores a click delivered while a previous click is still
    // being dispatched, which guards the submit action against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartySayAddActivity target = this.target;
    // target doubles as the "still bound" flag. It is nulled first, so a second unbind call throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRepair = null;
    target.tvCount = null;
    target.layoutSelectPhoto = null;
    target.cbPrivate = null;
    target.cbPublic = null;
    target.rgRepairCategory = null;
    target.btnRepairOk = null;

    ((TextView) etRepairView).removeTextChangedListener(etRepairTextWatcher);
    etRepairTextWatcher = null;
    etRepairView = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // button.
    btnRepairOkView.setOnClickListener(null);
    btnRepairOkView = null;
  }
}

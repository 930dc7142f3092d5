/*
 * Connects the feedback activity's fields to the views in its layout and routes their events to
 * the activity. Text changes on the input go to textChanged, and clicks on the submit button go to
 * feedback. unbind reverses this by nulling the fields and removing the listeners, and it can run
 * only once per binding.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldavik.hmfsocial.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  private View etFeedView;
  private TextWatcher etFeedTextWatcher;
  private View btnFeedbackView;

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    // Binding with the activity alone searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the message text names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.et_feed, "field 'etFeed' and method 'textChanged'");
    target.etFeed = Utils.castView(view, R.id.et_feed, "field 'etFeed'", AppCompatEditText.class);
    etFeedView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
    etFeedTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFeedTextWatcher);
    target.tvInputAmount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'tvInputAmount'", TextView.class);
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'feedback'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    btnFeedbackView = view;
    // ButterKnife's debouncing listener ignores clicks that come in while a click is still being
    // handled, so fast double taps start feedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.etFeed = null;
    target.tvInputAmount = null;
    target.layoutSelectPhoto = null;
    target.btnFeedback = null;

    ((TextView) etFeedView).removeTextChangedListener(etFeedTextWatcher);
    etFeedTextWatcher = null;
    etFeedView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
  }
}

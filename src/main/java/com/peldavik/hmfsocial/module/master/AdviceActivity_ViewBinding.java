/*
 * Connects AdviceActivity's layout to its fields and callbacks. The constructor finds four
 * required views, sends etFeed's text changes to textChanged and the submit button's clicks to
 * feedback. unbind clears the fields and removes the same watcher and listener it added. The
 * watcher is kept in a field because removeTextChangedListener needs the very object that was
 * added.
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

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View etFeedView;
  private TextWatcher etFeedTextWatcher;
  private View btnFeedbackView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_feed, "field 'etFeed' and method 'textChanged'");
    target.etFeed = Utils.castView(view, R.id.et_feed, "field 'etFeed'", AppCompatEditText.class);
    etFeedView = view;
    // Only onTextChanged forwards; the other two callbacks are empty, so textChanged sees the text
    // and the changed range after each edit.
    etFeedTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFeedTextWatcher);
    // These two views get fields but no listeners; findRequiredViewAsType throws if the id is
    // missing or the view is not of the given type.
    target.tvInputAmount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'tvInputAmount'", TextView.class);
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'feedback'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
    btnFeedbackView = view;
    // A debouncing listener drops a repeat tap that comes before the first has been handled, so a
    // quick double tap does not start a second compression and submit.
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
    AdviceActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

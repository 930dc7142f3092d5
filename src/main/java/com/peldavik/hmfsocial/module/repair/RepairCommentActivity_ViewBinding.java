/*
 * Binds RepairCommentActivity's fields to views found under a root and connects two listeners:
 * text changes in the feedback field go to textChanged, and clicks on the feedback button go to
 * feedback. The field view and its watcher, and the button view, are kept so unbind can remove
 * exactly those listeners. unbind clears the activity's fields and listeners and works only once
 * per instance.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class RepairCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private RepairCommentActivity target;

  private View etFeedBound;
  private TextWatcher etFeedWatcher;
  private View feedbackBound;

  @UiThread
  public RepairCommentActivity_ViewBinding(RepairCommentActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairCommentActivity_ViewBinding(final RepairCommentActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is kept both for the cast and for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.et_feed, "field 'etFeed' and method 'textChanged'");
    target.etFeed = Utils.castView(view, R.id.et_feed, "field 'etFeed'", AppCompatEditText.class);
    etFeedBound = view;
    // Only onTextChanged reaches the activity, so its counter and button state update on every
    // edit.
    etFeedWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etFeedWatcher);
    target.tvInputAmount = Utils.findRequiredViewAsType(source, R.id.tv_input_amount, "field 'tvInputAmount'", TextView.class);
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'feedback'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", SuperButton.class);
    feedbackBound = view;
    // The debounced listener drops repeated taps until the current one is handled, then calls
    // feedback without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.rtbRating = Utils.findRequiredViewAsType(source, R.id.rtbRating, "field 'rtbRating'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairCommentActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance is marked as unbound from this point on.
    this.target = null;

    target.etFeed = null;
    target.tvInputAmount = null;
    target.layoutSelectPhoto = null;
    target.btnFeedback = null;
    target.ivManager = null;
    target.rtbRating = null;

    ((TextView) etFeedBound).removeTextChangedListener(etFeedWatcher);
    // Dropped after removal so the watcher no longer holds the activity.
    etFeedWatcher = null;
    etFeedBound = null;
    // Removing the click listener stops taps after unbind from reaching feedback.
    feedbackBound.setOnClickListener(null);
    feedbackBound = null;
  }
}

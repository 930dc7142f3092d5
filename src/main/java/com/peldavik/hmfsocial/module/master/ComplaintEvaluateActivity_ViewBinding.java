/*
 * Binds the activity's view fields to views looked up by id in a source view and sends text
 * changes of the feedback field to the activity's textChanged method. unbind clears those fields
 * again and removes the listener. The one-argument constructor uses the window's decor view as the
 * source. unbind can run only once, and a second call throws IllegalStateException.
 */
package com.peldavik.hmfsocial.module.master;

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
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldavik.hmfsocial.R;

public class ComplaintEvaluateActivity_ViewBinding implements Unbinder {

    private ComplaintEvaluateActivity target;
    private View etFeedView;
    private TextWatcher etFeedTextWatcher;

    @UiThread
    public ComplaintEvaluateActivity_ViewBinding(ComplaintEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintEvaluateActivity_ViewBinding(final ComplaintEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the source; the text names the field and method so the
        // error says which binding broke.
        view = Utils.findRequiredView(source, R.id.et_feed, "field 'etFeed' and method 'textChanged'");
        target.etFeed = Utils.castView(view, R.id.et_feed, "field 'etFeed'", AppCompatEditText.class);
        // The view and the watcher are kept so that unbind can remove this same watcher instance.
        etFeedView = view;
        etFeedTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged is forwarded, together with the raw text and positions; the
                // before and after hooks do nothing.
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
        target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
        target.rtbRating = Utils.findRequiredViewAsType(source, R.id.rtbRating, "field 'rtbRating'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail the check above instead of
        // clearing things twice.
        this.target = null;

        target.etFeed = null;
        target.tvInputAmount = null;
        target.layoutSelectPhoto = null;
        target.ivManager = null;
        target.rtbRating = null;

        ((TextView) etFeedView).removeTextChangedListener(etFeedTextWatcher);
        etFeedTextWatcher = null;
        etFeedView = null;
    }
}

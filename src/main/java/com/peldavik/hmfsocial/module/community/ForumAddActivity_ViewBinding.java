/*
 * Binds a ForumAddActivity's views to its fields by looking up ids under a root view, and forwards
 * each change in the forum edit text to the activity's textChanged method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and detaches the
 * text watcher, and it can succeed only once per binding.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldavik.hmfsocial.R;

public class ForumAddActivity_ViewBinding implements Unbinder {
    private ForumAddActivity target;

    /**
     * These are kept so that unbind can remove the same watcher instance that was added to the
     * same view.
     */
    private View etForumView;
    private TextWatcher etForumTextWatcher;

    @UiThread
    public ForumAddActivity_ViewBinding(ForumAddActivity target) {
        // Using the decor view means the activity's content view must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumAddActivity_ViewBinding(final ForumAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.et_forum, "field 'etForum' and method 'textChanged'");
        target.etForum = Utils.castView(view, R.id.et_forum, "field 'etForum'", AppCompatEditText.class);
        etForumView = view;
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        etForumTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etForumTextWatcher);
        target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
        target.tvSelectPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_select_photo_count, "field 'tvSelectPhotoCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumAddActivity target = this.target;
        // The target is nulled below, so a second unbind call throws here rather than clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etForum = null;
        target.layoutSelectPhoto = null;
        target.etNumber = null;
        target.tvSelectPhotoCount = null;

        ((TextView) etForumView).removeTextChangedListener(etForumTextWatcher);
        etForumTextWatcher = null;
        etForumView = null;
    }
}

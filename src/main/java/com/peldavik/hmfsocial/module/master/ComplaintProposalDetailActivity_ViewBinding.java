/*
 * Connects ComplaintProposalDetailActivity to its layout. The constructor looks up each annotated
 * view by id under a root view, stores it in the matching activity field and wires the evaluate
 * button to goEvaluate. unbind reverses this by clearing every field and the click listener, and
 * it may run only once per binding. The binding has to be made after the layout is set and before
 * the activity touches any view field.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.jaeger.ninegridimageview.NineGridImageView;

public class ComplaintProposalDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    private ComplaintProposalDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the evaluate button.
     */
    private View btnEvaluateView;

    @UiThread
    public ComplaintProposalDetailActivity_ViewBinding(ComplaintProposalDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintProposalDetailActivity_ViewBinding(final ComplaintProposalDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source tree or the view is not of the
        // given type. The quoted text names the field in that error.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", NineGridImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.ivPropertyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_property_photo, "field 'ivPropertyPhoto'", ImageView.class);
        target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
        target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
        target.tvPropertyTime = Utils.findRequiredViewAsType(source, R.id.tv_property_time, "field 'tvPropertyTime'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.rtbRating = Utils.findRequiredViewAsType(source, R.id.rtbRating, "field 'rtbRating'", RatingBar.class);
        target.tvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'", TextView.class);
        target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
        target.ngEvaluate = Utils.findRequiredViewAsType(source, R.id.ng_evaluate, "field 'ngEvaluate'", NineGridImageView.class);
        target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
        // The button is looked up once and serves as both the field value and the click source.
        View view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'goEvaluate'");
        target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
        btnEvaluateView = view;
        // The debouncing listener ignores clicks that follow too closely, which keeps rapid double
        // taps from calling goEvaluate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goEvaluate();
            }
        });
        target.tvPropertyResult = Utils.findRequiredViewAsType(source, R.id.tv_property_result, "field 'tvPropertyResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintProposalDetailActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity no longer holds its views, and any later use of these
        // fields sees null.
        target.ivPhoto = null;
        target.tvUsername = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rvPhotos = null;
        target.tvResult = null;
        target.ivPropertyPhoto = null;
        target.tvPropertyName = null;
        target.tvPropertyType = null;
        target.tvPropertyTime = null;
        target.llResult = null;
        target.rtbRating = null;
        target.tvEvaluateTime = null;
        target.tvEvaluateContent = null;
        target.ngEvaluate = null;
        target.llEvaluate = null;
        target.btnEvaluate = null;
        target.tvPropertyResult = null;

        // Removing the listener drops the anonymous click class, which holds a reference to the
        // activity.
        btnEvaluateView.setOnClickListener(null);
        btnEvaluateView = null;
    }
}

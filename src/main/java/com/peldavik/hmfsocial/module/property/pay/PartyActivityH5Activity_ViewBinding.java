/*
 * Connects the layout's views to PartyActivityH5Activity's @BindView fields and routes taps on the
 * refresh text and the join button to its click method. The constructor finds each view by id
 * under a root view, casts it to the field's type and stores it on the target. unbind reverses
 * this by nulling every field and removing both click listeners. An instance can be unbound only
 * once.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class PartyActivityH5Activity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind sets it to null, which marks the binding as cleared.
     */
    private PartyActivityH5Activity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View tvRefreshView;
    private View btnJoinView;

    @UiThread
    public PartyActivityH5Activity_ViewBinding(PartyActivityH5Activity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyActivityH5Activity_ViewBinding(final PartyActivityH5Activity target, View source) {
        this.target = target;

        // Each required lookup throws if no view with that id exists or it is not the expected
        // type, and the error message names the field.
        target.emptyViewImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyViewImage'", ImageView.class);
        target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
        View view;
        // One lookup serves as both the field and the click source, so the field and the listener
        // refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'click'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        // The debouncing listener drops a click that arrives before the previous click's posted
        // reset, then forwards the click to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.myEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.myEmptyLayoutId, "field 'myEmptyLayoutId'", LinearLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Kept as a plain View with no cast, matching the field's declared type.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'ivStartTime'", ImageView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.ivStartAddress = Utils.findRequiredViewAsType(source, R.id.iv_start_address, "field 'ivStartAddress'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivStartPhone = Utils.findRequiredViewAsType(source, R.id.iv_start_phone, "field 'ivStartPhone'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.qmEmptyView = Utils.findRequiredViewAsType(source, R.id.qm_empty_view, "field 'qmEmptyView'", QMUIEmptyView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'click'");
        target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", SuperButton.class);
        btnJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // btnCancel is bound as a field only and gets no click listener.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", SuperButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PartyActivityH5Activity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyViewImage = null;
        target.emptyViewText = null;
        target.tvRefresh = null;
        target.myEmptyLayoutId = null;
        target.ivImg = null;
        target.tvTitles = null;
        target.tvPeople = null;
        target.tvTag = null;
        target.tvStatus = null;
        target.view = null;
        target.ivStartTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.ivStartAddress = null;
        target.tvAddress = null;
        target.ivStartPhone = null;
        target.tvPhone = null;
        target.qmEmptyView = null;
        target.webView = null;
        target.btnJoin = null;
        target.btnCancel = null;

        // Listeners are removed through the saved view references, because the target's fields are
        // already null at this point.
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
        btnJoinView.setOnClickListener(null);
        btnJoinView = null;
    }
}

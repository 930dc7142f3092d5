/*
 * Binds a screen's views into a PartyShowH5Activity: the constructor looks up each required view
 * by id under a root view, casts it to the declared type and stores it in the matching activity
 * field. Two of those views also get debounced click listeners that both call the activity's click
 * method. unbind reverses the work once: it clears every field it set, removes both listeners and
 * drops its own references, so a second call throws.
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

import com.peldavik.hmfsocial.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class PartyShowH5Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses a null value here to detect a
     * second call.
     */
    private PartyShowH5Activity target;

    /**
     * Kept only so unbind can detach the listener after the activity's own field has been nulled.
     */
    private View tvNextTitleView;

    private View tvRefreshView;

    @UiThread
    public PartyShowH5Activity_ViewBinding(PartyShowH5Activity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole window; the
        // layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartyShowH5Activity_ViewBinding(final PartyShowH5Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type; the quoted text names the field in that message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'",
                WebView.class);
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'",
                TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'",
                TextView.class);
        target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'",
                TextView.class);
        target.qmEmptyView = Utils.findRequiredViewAsType(source, R.id.qm_empty_view, "field 'qmEmptyView'",
                QMUIEmptyView.class);
        // Fetched once as a plain View so the same instance is cast into the field and also
        // receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_next_title,
                "field 'tvNextTitle' and method 'click'");
        target.tvNextTitle = Utils.castView(view, R.id.tv_next_title,
                "field 'tvNextTitle'", TextView.class);
        this.tvNextTitleView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same method, so click must tell them apart by the
                // view passed in.
                target.click(p0);
            }
        });
        target.emptyViewImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image,
                "field 'emptyViewImage'", ImageView.class);
        target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text,
                "field 'emptyViewText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh,
                "field 'tvRefresh' and method 'click'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh,
                "field 'tvRefresh'", TextView.class);
        this.tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.myEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.myEmptyLayoutId,
                "field 'myEmptyLayoutId'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated unbind throw instead of
        // clearing twice.
        PartyShowH5Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.tvTitles = null;
        target.tvTime = null;
        target.tvTag = null;
        target.tvWatch = null;
        target.qmEmptyView = null;
        target.tvNextTitle = null;
        target.emptyViewImage = null;
        target.emptyViewText = null;
        target.tvRefresh = null;
        target.myEmptyLayoutId = null;

        // The stored view references are needed here because the target's tvNextTitle and
        // tvRefresh fields were cleared above.
        this.tvNextTitleView.setOnClickListener(null);
        this.tvNextTitleView = null;
        this.tvRefreshView.setOnClickListener(null);
        this.tvRefreshView = null;
    }
}

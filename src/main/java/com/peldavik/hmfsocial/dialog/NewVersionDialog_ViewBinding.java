/*
 * Connects NewVersionDialog's four TextView fields to views in the inflated layout and clears them
 * again on unbind. ButterKnife.bind locates this class by its name.
 */
package com.peldavik.hmfsocial.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
    private NewVersionDialog target;

    @UiThread
    public NewVersionDialog_ViewBinding(NewVersionDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or the view is not a TextView, so the
        // layout must contain all four ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVersionDialog target = this.target;
        // A second unbind throws here; NewVersionDialog avoids this by nulling its Unbinder after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvVersionName = null;
        target.tvDescription = null;
        target.tvOk = null;
    }
}

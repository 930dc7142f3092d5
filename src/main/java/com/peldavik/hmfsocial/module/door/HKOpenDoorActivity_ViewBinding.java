/*
 * Binds an HKOpenDoorActivity's tab strip and pager from its view tree, then clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and each binding object
 * may be unbound only once.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class HKOpenDoorActivity_ViewBinding implements Unbinder {
    private HKOpenDoorActivity target;

    @UiThread
    public HKOpenDoorActivity_ViewBinding(HKOpenDoorActivity target) {
        // The decor view is the search root, so both views must already be in the inflated layout,
        // or the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HKOpenDoorActivity_ViewBinding(HKOpenDoorActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpOpenDoor = Utils.findRequiredViewAsType(source, R.id.vp_open_door, "field 'vpOpenDoor'", DisableScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKOpenDoorActivity target = this.target;
        // A second unbind fails fast instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding stops holding
        // the activity.
        this.target = null;

        target.tabLayout = null;
        target.vpOpenDoor = null;
    }
}

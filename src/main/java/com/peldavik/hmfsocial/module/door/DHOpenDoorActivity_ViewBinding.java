/*
 * Binds DHOpenDoorActivity's tab layout and pager fields to their views, and nulls them again on
 * unbind. The one-argument constructor looks them up from the window's decor view.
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

public class DHOpenDoorActivity_ViewBinding implements Unbinder {
    private DHOpenDoorActivity target;

    @UiThread
    public DHOpenDoorActivity_ViewBinding(DHOpenDoorActivity target) {
        // The decor view is the root of the activity's window, so every view id set by the
        // activity's layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DHOpenDoorActivity_ViewBinding(DHOpenDoorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted field name is used in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpOpenDoor = Utils.findRequiredViewAsType(source, R.id.vp_open_door, "field 'vpOpenDoor'", DisableScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DHOpenDoorActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpOpenDoor = null;

    }
}

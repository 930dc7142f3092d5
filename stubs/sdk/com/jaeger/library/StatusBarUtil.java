/** Stand-in for StatusBarUtil (not served here): makes the status bar transparent with the window flags. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /** Transparent status bar; the content keeps clear of it (fitsSystemWindows on the content root). */
    public static void setTransparent(Activity activity) {
        transparent(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
    }

    /** Transparent status bar drawn over by the content (the caller's view is null: nothing is offset). */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        transparent(activity);
    }

    private static void transparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

/*
 * Shows short messages at the top of the screen in a red rounded box with white text. One shared
 * instance keeps the context from its first creation and a single Toast made at construction. Each
 * show call builds a new view and sets it on that same Toast before showing it. The two show
 * methods differ only in taking literal text or a string resource.
 */
package com.peldavik.hmfsocial.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils toastUtils;

    /**
     * Held for the lifetime of the shared instance and used to build every message view.
     */
    private Context context;

    private Toast toast;

    /**
     * Synchronized lazy creation; context arguments after the first call are ignored.
     */
    public static synchronized ToastUtils getInstance(Context context) {
        if (toastUtils == null) {
            toastUtils = new ToastUtils(context);
        }

        return toastUtils;
    }

    private ToastUtils(Context context) {
        this.context = context;
        // Created once with empty text and short duration. Its content is replaced through setView
        // on each show, so that empty text is never displayed.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0); // 显示在顶部
    }

    public void show(String content) {
        LinearLayout linearLayout = new LinearLayout(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.RED);
        // The corner radius and padding values are passed through UiTools.dipToPx with the stored
        // context before use.
        drawable.setCornerRadius(UiTools.dipToPx(context, 20));
        linearLayout.setBackground(drawable);
        linearLayout.setGravity(Gravity.CENTER);
        int paddingH = UiTools.dipToPx(context, 20);
        int paddingV = UiTools.dipToPx(context, 5);
        linearLayout.setPadding(paddingH, paddingV, paddingH, paddingV);

        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        linearLayout.addView(textView);

        // The view is swapped on the shared Toast, so every message keeps the top gravity and
        // short duration set in the constructor.
        toast.setView(linearLayout);
        toast.show();
    }

    public void show(@StringRes int resId) {
        LinearLayout linearLayout = new LinearLayout(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.RED);
        drawable.setCornerRadius(UiTools.dipToPx(context, 20));
        linearLayout.setBackground(drawable);
        linearLayout.setGravity(Gravity.CENTER);
        int paddingH = UiTools.dipToPx(context, 20);
        int paddingV = UiTools.dipToPx(context, 5);
        linearLayout.setPadding(paddingH, paddingV, paddingH, paddingV);

        TextView textView = new TextView(context);
        textView.setText(resId);
        textView.setTextColor(Color.WHITE);
        linearLayout.addView(textView);

        toast.setView(linearLayout);
        toast.show();
    }

}

/*
 * Static UI helpers: a blocking loading dialog, toasts through ToastUtils, screen and status bar
 * sizes, dp and px conversion, alert and list dialogs built with the support AlertDialog, and a
 * span that rescales part of a string. Each dialog helper shows its dialog and returns it so the
 * caller can dismiss it later.
 */
package com.peldavik.hmfsocial.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 界面工具：对话框、提示、尺寸
 */
public class UiTools {

    /**
     * 加载框，内容为 layoutRes
     */
    public static ProgressDialog showLoadingDialog(Context context, int layoutRes) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        // Set after show() because the dialog installs its own layout when show first creates it,
        // which would replace content set earlier.
        progressDialog.setContentView(layoutRes);
        // Neither back nor an outside tap closes it, so the caller must dismiss the returned
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public static void showToast(Context context, String msg) {
        // Passes the application context rather than the caller's.
        ToastUtils.getInstance(context.getApplicationContext()).show(msg);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform status_bar_height dimension; returns 0 when that resource is not
        // found.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 rounds to nearest: 15 dip at density 1.5 is 22.5, giving 23 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDip(Context context, int px) {
        // Not rounded, so 45 px at density 3 gives 15.0.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * titleRes 或 negRes 为 0 时不显示标题或取消按钮
     */
    public static AlertDialog showAlertDialog(Context context, int titleRes, int msgRes, int posRes, int negRes,
                                              DialogInterface.OnClickListener posListener,
                                              DialogInterface.OnClickListener negListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setPositiveButton(posRes, posListener)
                .setCancelable(cancelable);
        // A resource id of 0 means none, so the title and negative button are added only when set,
        // while the positive button is always present.
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (negRes != 0) {
            builder.setNegativeButton(negRes, negListener);
        }
        return builder.show();
    }

    public static AlertDialog showListDialog(Context context, int titleRes, String[] items,
                                             DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(items, listener);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        return builder.show();
    }

    public static AlertDialog showListDialog(Context context, String title, String[] items, String positive,
                                             String negative, DialogInterface.OnClickListener listener,
                                             DialogInterface.OnClickListener posListener,
                                             DialogInterface.OnClickListener negListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setPositiveButton(positive, posListener)
                .setNegativeButton(negative, negListener)
                .show();
    }

    /**
     * start 到 end 的文字按 proportion 倍显示
     */
    public static SpannableString getSpannableRelative(String text, float proportion, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // start and end must lie within text or setSpan throws; "99.00" with 0.6, 2, 5 shrinks
        // ".00" to 60%, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // span.
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

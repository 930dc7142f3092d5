/*
 * Shows a short-lived dialog with a success or error icon and a tip, then dismisses itself after
 * 1500 ms and notifies an optional hide listener. newInstance stores the flag and text in the
 * arguments, and onCreateView reads them back. onStart sizes the window and starts the countdown,
 * while onStop and onDestroy cancel it.
 */
package com.peldavik.hmfsocial.module.master;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

public class FeedSuccessDialog extends DialogFragment {
    private ImageView ivTips;
    private TextView tvTips;

    /**
     * Values kept in the arguments bundle survive the fragment manager re-creating the dialog,
     * unlike constructor parameters.
     */
    public static FeedSuccessDialog newInstance(boolean isSuccess, String tips) {
        Bundle args = new Bundle();
        args.putBoolean("isSuccess", isSuccess);
        args.putString("tips", tips);

        FeedSuccessDialog dialog = new FeedSuccessDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feed_success, container, false);
        ivTips = view.findViewById(R.id.iv_tips);
        tvTips = view.findViewById(R.id.tv_tips);

        // These reads rely on the dialog having been built through newInstance, which sets the
        // arguments.
        boolean isSuccess = getArguments().getBoolean("isSuccess");
        String tips = getArguments().getString("tips");

        // A true flag shows the success icon; false shows the error icon.
        ivTips.setImageResource(isSuccess ? R.drawable.ic_success : R.drawable.ic_dialog_err);
        tvTips.setText(tips);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets its window look from the DialogAuth style.
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取window对象
        Window window = getDialog().getWindow();
        // 声明参数对象
        WindowManager.LayoutParams wParams = window.getAttributes();
        // The width is the screen width minus the x260 dimension. For example, a 1080 px screen
        // with x260 resolving to 260 px gives 820 px.
        int dialogWidth = UiTools.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.x260);
        wParams.width = dialogWidth;
        // 设置布局参数
        window.setAttributes(wParams);

        // 不可取消
        setCancelable(false);

        // 1500毫秒后隐藏对话框
        mCountDownTimer = new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismissal is requested first, then the listener runs, so the listener reacts
                // after the dialog is on its way out.
                dismiss();
                if (mOnHideListener != null) {
                    mOnHideListener.onHide();
                }
            }
        };
        // Each onStart creates and starts a new 1500 ms timer, so a dialog stopped and started
        // again waits the full time anew.
        mCountDownTimer.start();
    }

    private CountDownTimer mCountDownTimer;

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps the timer from dismissing the dialog or calling the listener while
        // it is stopped.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroy the timer is cancelled and released, so no further dismiss can fire.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * This listener is optional. When it is null the dialog just closes with no callback.
     */
    private OnHideListener mOnHideListener;

    public void setOnHideListener(OnHideListener onHideListener) {
        mOnHideListener = onHideListener;
    }

    public interface OnHideListener {
        void onHide();
    }
}

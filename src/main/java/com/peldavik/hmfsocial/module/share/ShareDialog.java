/*
 * Shows a bottom share sheet with WeChat, QQ and mail images and a cancel button, all bound by
 * ButterKnife to one click handler. onCreateView binds the views and keeps the Unbinder,
 * onDestroyView releases it, and onStart sizes and anchors the window. clic turns the clicked id
 * into a ShareType for the optional listener and then closes the dialog.
 */
package com.peldavik.hmfsocial.module.share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

/**
 * 描述：底部分享
 */

public class ShareDialog extends DialogFragment {
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_mail)
    ImageView ivMail;
    @BindView(R.id.btn_cancel)
    SuperButton btnCancel;
    private Unbinder unbinder;

    private OnShareListener mListener;

    public ShareDialog() {

    }

    public static ShareDialog newInstance() {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bindings when the view is torn
        // down.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width less twice the x50 margin, so 1080 px less 2 × 40 px gives
        // 1000 px, and the gravity pins the window to the bottom edge.
        params.width = UiTools.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.x50) * 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after unbinding makes a second call skip unbind, which would otherwise
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.iv_wechat, R.id.iv_qq, R.id.iv_mail, R.id.btn_cancel})
    public void clic(View view) {
        // Starting from null lets the cancel button fall through the switch, so cancel notifies no
        // one but still dismisses.
        ShareType type = null;
        switch (view.getId()) {
            case R.id.iv_mail:
                type = ShareType.MAIL;
                break;
            case R.id.iv_qq:
                type = ShareType.QQ;
                break;
            case R.id.iv_wechat:
                type = ShareType.WE_CHAT;
                break;
        }
        if (type != null && mListener != null) {
            mListener.onShare(type);
        }
        // Every click, whether share or cancel, closes the dialog after any listener call.
        dismiss();
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    public interface OnShareListener {
        void onShare(ShareType shareType);
    }

    public enum ShareType {
        WE_CHAT,
        QQ,
        MAIL
    }
}

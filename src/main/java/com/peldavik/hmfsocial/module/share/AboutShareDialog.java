/*
 * Shows a bottom share sheet whose two images report a ShareType to an optional listener and whose
 * cancel button only closes it. newInstance builds the fragment, onCreateDialog gives it the
 * DialogAuth style, onCreateView inflates the layout and wires the clicks, and onStart sizes and
 * anchors the window. setOnShareListener can be called any time before a click, because onClick
 * reads the listener only when it runs.
 */
package com.peldavik.hmfsocial.module.share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

/**
 * 描述：底部分享
 */

public class AboutShareDialog extends DialogFragment implements View.OnClickListener {
    private ImageView ivFriends, ivWeChat;
    private SuperButton btnCancel;

    private OnShareListener mListener;

    public AboutShareDialog() {
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns it rather than null later.
     */
    public static AboutShareDialog newInstance() {
        Bundle args = new Bundle();
        AboutShareDialog aboutShareDialog = new AboutShareDialog();
        aboutShareDialog.setArguments(args);
        return aboutShareDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog_about, container, false);
        ivFriends = (ImageView) view.findViewById(R.id.iv_we_chat_friends);
        ivWeChat = (ImageView) view.findViewById(R.id.iv_we_chat);
        btnCancel = (SuperButton) view.findViewById(R.id.btn_cancel);

        // Only these two images get this handler, so through this view onClick is reached only by
        // their clicks.
        ivFriends.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);

        // Cancel closes the dialog without calling the listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.DialogAuth);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists by then. The width is the screen
        // width less twice the x50 margin, so a 1080 px screen with a 40 px margin gives 1000 px,
        // and the window sits at the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiTools.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.x50) * 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case keeps this WE_CHAT default, so a listener always gets a
        // non-null type.
        ShareType type = ShareType.WE_CHAT;
        switch (v.getId()) {
            case R.id.iv_mail:
                type = ShareType.MAIL;
                break;
            case R.id.iv_qq:
                type = ShareType.QQ;
                break;
            case R.id.iv_we_chat_friends:
                type = ShareType.WE_CHAT_FRIENDS;
                break;
            case R.id.iv_wechat:
                type = ShareType.WE_CHAT;
                break;
        }
        // The dialog is dismissed only after any set listener has been told.
        if (mListener != null) {
            mListener.onShare(type);
        }
        dismiss();
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.mListener = onShareListener;
    }

    public interface OnShareListener {
        void onShare(ShareType shareType);
    }

    public enum ShareType {
        WE_CHAT,
        QQ,
        MAIL,
        WE_CHAT_FRIENDS;
    }
}

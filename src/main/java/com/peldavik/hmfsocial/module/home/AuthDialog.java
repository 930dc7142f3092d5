/*
 * Builds its Dialog with the DialogAuth style in onCreateDialog and fills it from dialog_auth in
 * onCreateView, wiring both buttons to one click handler.
 */
package com.peldavik.hmfsocial.module.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.hmfsocial.R;

/**
 * 未认证提示：去认证打开认证页面，取消关闭
 */
public class AuthDialog extends DialogFragment implements View.OnClickListener {

    public static AuthDialog newInstance() {
        return new AuthDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auth, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_auth).setOnClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view comes from onCreateView; this only supplies the window with the
        // DialogAuth theme.
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_auth) {
            // Navigation uses the host activity before dismiss runs, while the fragment is still
            // attached.
            ARouter.getInstance().build("/auth/auth").navigation(getActivity());
        }
        // Runs for both buttons, so any click closes the dialog.
        dismiss();
    }
}

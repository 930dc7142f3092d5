/*
 * Shows a dialog of up to three identity choices and reports the label of the tapped button to a
 * registered listener before dismissing itself. The title and items travel through the fragment's
 * arguments Bundle under the keys "title" and "items", written by newInstance and read back in
 * onCreateView after the views are bound. onStart sets the window width, and onDestroyView
 * releases the view bindings.
 */
package com.peldavik.hmfsocial.module.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

public class SelectIdentityDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_master)
    SuperButton btnMaster;
    @BindView(R.id.btn_relatives)
    SuperButton btnRelatives;
    @BindView(R.id.btn_guest)
    SuperButton btnGuest;

    private Unbinder mUnbinder;
    /**
     * Optional; while it is null, taps still dismiss the dialog but report nothing. Set through
     * setSelectedListener.
     */
    private OnSelectedListener mSelectedListener;

    public interface OnSelectedListener {
        void onSelected(String item);
    }

    /**
     * The listener receives the tapped button's current text, which onCreateView copied from the
     * items array; with items {"A", "B"}, a tap on the master button reports "A".
     */
    @OnClick({R.id.btn_master, R.id.btn_relatives, R.id.btn_guest})
    public void select(View view) {
        switch (view.getId()) {
            case R.id.btn_master:
                if (mSelectedListener != null) {
                    mSelectedListener.onSelected(btnMaster.getText().toString());
                }
                break;
            case R.id.btn_relatives:
                if (mSelectedListener != null) {
                    mSelectedListener.onSelected(btnRelatives.getText().toString());
                }
                break;
            case R.id.btn_guest:
                if (mSelectedListener != null) {
                    mSelectedListener.onSelected(btnGuest.getText().toString());
                }
                break;
            default:
                break;
        }
        // Dismissal follows every tap, whether or not a listener is set.
        dismiss();
    }

    /**
     * A null or empty array is rejected here because onCreateView reads items[0] without a check.
     * Items beyond the third are stored but never shown.
     */
    public static SelectIdentityDialog newInstance(String title, String[] items) {
        if (items == null || items.length == 0)
            throw new IllegalArgumentException("item长度为空");
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);
        bundle.putString("title", title);
        SelectIdentityDialog dialog = new SelectIdentityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_identity, container, false);
        // Binding has to happen before the field accesses below, which would otherwise find null
        // views.
        mUnbinder = ButterKnife.bind(this, view);
        String title = getArguments().getString("title");
        String[] items = getArguments().getStringArray("items");
        tvTitle.setText(title);
        // The first item always fills the master button; the relatives button takes the second
        // item or is hidden when there is none. The guest button is made visible only when a
        // third item exists; with two items it keeps its layout visibility.
        btnMaster.setText(items[0]);
        if (items.length > 1) {
            btnRelatives.setText(items[1]);
        } else {
            btnRelatives.setVisibility(View.GONE);
        }
        if (items.length > 2) {
            btnGuest.setText(items[2]);
            btnGuest.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus twice the x140 dimension, leaving that margin on
        // each side; for example, a 1080 px screen with x140 at 140 px gives a dialog 800 px wide.
        layoutParams.width = (int) (UiTools.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.x140) * 2);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated destroy from unbinding twice, which would
        // throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the DialogAuth style instead of the default dialog theme.
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }
}

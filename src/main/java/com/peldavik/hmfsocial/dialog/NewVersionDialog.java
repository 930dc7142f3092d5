/*
 * Shows an update prompt with a version label, a scrollable description and a single confirm
 * button. It reports the confirm tap to a listener and can then display update progress on that
 * button. newInstance packs title, version, description and a force flag into the arguments.
 * onCreateView binds the views through ButterKnife and fills them, and onDestroyView releases the
 * bindings. When force is true, back presses and outside touches do not close the dialog. show is
 * overridden to add the fragment with a commit that tolerates state loss.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavik.hmfsocial.R;

/**
 * 升级Dialog
 */

public class NewVersionDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Holds the ButterKnife binding from onCreateView until onDestroyView, and is null otherwise.
     */
    private Unbinder mUnbinder;

    OnSelectListener mListener;
    boolean mDismissed;
    boolean mShownByMe;

    public static NewVersionDialog newInstance(String title, String versionName, String description, boolean force) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("versionName", versionName);
        args.putString("description", description);
        args.putBoolean("force", force);
        NewVersionDialog fragment = new NewVersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_new_version, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        String title = getArguments().getString("title");
        String versionName = getArguments().getString("versionName");
        String description = getArguments().getString("description");
        boolean force = getArguments().getBoolean("force");
        // A version name of "2.1" shows as "V2.1"; a missing one shows as "Vnull" through string
        // concatenation.
        tvVersionName.setText("V" + versionName);
        // Lets a long description scroll inside the TextView itself.
        tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDescription.setText( description);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button on the first tap keeps onSelected(true) from firing more
                // than once; the color change marks it as inactive.
                tvOk.setClickable(false);
                tvOk.setTextColor(Color.parseColor("#222222"));
                if (mListener != null) {
                    mListener.onSelected(true);
                }
            }
        });
        setCancelable(!force);
        return root;
    }

    /**
     * Writes the progress onto the confirm button: 42.5f shows as "正在更新 42.5%" and 50f as "正在更新
     * 50.0%". Call this only while the view exists, since tvOk is null before onCreateView and
     * after onDestroyView.
     */
    public void setProgress(float progress) {
        tvOk.setText("正在更新 " + progress + "%");
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * 初始化属性
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    /**
     * 控制Dialog的宽度
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is three quarters of the display width in pixels, truncated by the int cast,
            // so 1080 gives 810; height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), AbsListView.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second onDestroyView, without a new onCreateView between them,
        // harmless, since unbinding twice would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state, where a plain commit would throw. The fragment may then be absent after a state
        // restore.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface OnSelectListener {
        void onSelected(boolean isOk);
    }
}

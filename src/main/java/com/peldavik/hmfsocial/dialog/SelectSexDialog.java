/*
 * Shows two rows inflated in onCreateView inside a plain Dialog in the DialogAuth style; the
 * fragment itself is the click listener for both rows.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavik.hmfsocial.R;

/**
 * 选择性别: the tapped row goes to the listener, then the dialog closes.
 */
public class SelectSexDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set through setOnSelectSexListener; when it is null a tap only dismisses.
     */
    private OnSelectSexListener mListener;

    public static SelectSexDialog newInstance() {
        return new SelectSexDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_sex, container, false);
        view.findViewById(R.id.tv_male).setOnClickListener(this);
        view.findViewById(R.id.tv_female).setOnClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment places the view from onCreateView into this Dialog as its content.
        return new Dialog(getContext(), R.style.DialogAuth);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Any view other than tv_male maps to FEMALE; only the two rows register this
            // listener, so tv_female gives FEMALE.
            mListener.onSelected(v.getId() == R.id.tv_male ? Sex.MALE : Sex.FEMALE);
        }
        dismiss();
    }

    public void setOnSelectSexListener(OnSelectSexListener listener) {
        mListener = listener;
    }

    public enum Sex {
        MALE,
        FEMALE
    }

    public interface OnSelectSexListener {
        void onSelected(Sex sex);
    }
}

/*
 * Presents a list of strings as a three-column grid in a dialog and passes the tapped entry to a
 * listener. newInstance puts the list into the arguments. onCreateView reads it back into the list
 * field and hands the same object to the inner adapter, so a click position indexes straight into
 * it. The window uses the DialogAuth style and has its width reset on each onStart.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.ArrayList;

public class ChoiceIdentityDialog extends DialogFragment {

    RecyclerView rv_list;
    ChoiceElevatorAdapter choiceElevatorAdapter;
    /**
     * Shared by the adapter and the click handler; both must hold the same object for click
     * positions to line up with entries.
     */
    ArrayList<String> list;

    private OnSureListener mOnSureListener;


    /**
     * Use this factory so the "list" argument exists. A fragment built with the plain constructor
     * has no arguments and fails in onCreateView.
     */
    public static ChoiceIdentityDialog newInstance(ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putSerializable("list",list);
        ChoiceIdentityDialog fragment = new ChoiceIdentityDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_choice_identity, container, false);
        rv_list = (RecyclerView)view.findViewById(R.id.rv_list);
        list = getArguments().getStringArrayList("list");

        // Three cells per row: for example, seven entries make two full rows and one cell in a
        // third.
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(),3));
        choiceElevatorAdapter = new ChoiceElevatorAdapter();
        rv_list.setAdapter(choiceElevatorAdapter);
        choiceElevatorAdapter.setNewData(list);
        choiceElevatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap changes nothing and the dialog stays open.
                if (mOnSureListener != null) {
                    dismiss();
                    mOnSureListener.onSure(list.get(position));
                }
            }
        });

        return view;
    }

    /***
     * 初始化属性
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new Dialog(getContext(), R.style.DialogAuth);
    }

    //设置对话框宽度
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the UiTools screen-width value minus the x80 dimension, so 1080 and 80 pixels
        // give 1000.
        params.width = UiTools.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.x80);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnSureListener(OnSureListener listener) {
        mOnSureListener = listener;
    }

    /**
     * Gets the raw list entry, while the cell shows HMFUtils.getText of it.
     */
    public interface OnSureListener {
        void onSure(String price);
    }



    /**
     * This dialog's own inner adapter, separate from the class of the same name in
     * ChoiceElevatorDialog, bound to item_choice_identity.
     */
    public class ChoiceElevatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ChoiceElevatorAdapter() {
            super(R.layout.item_choice_identity);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView tv = helper.getView(R.id.tv_item);

            tv.setText(HMFUtils.getText(item));

        }

    }
}

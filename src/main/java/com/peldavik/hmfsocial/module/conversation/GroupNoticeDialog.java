/*
 * Shows a group notice in a dialog from four strings passed as fragment arguments. newInstance
 * packs them into a Bundle, and onCreateView binds the views and reads them back by the same keys,
 * so the keys in both places must stay in step. onDestroyView releases the view bindings.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.utils.GlideUtil;

/**
 * 群公告Dialog：发布人头像、名字、时间和公告内容
 */
public class GroupNoticeDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.group_title)
    TextView groupTitle;
    @BindView(R.id.group_content)
    TextView groupContent;
    @BindView(R.id.tv_group_notice)
    TextView tv_group_notice;

    private Unbinder mUnbinder;

    /**
     * Use this factory rather than the constructor: onCreateView reads getArguments() without a
     * check, and that is null for a dialog created without arguments.
     */
    public static GroupNoticeDialog newInstance(String portrait, String title, String time, String content) {
        Bundle args = new Bundle();
        args.putString("portrait", portrait);
        args.putString("title", title);
        args.putString("time", time);
        args.putString("content", content);
        GroupNoticeDialog fragment = new GroupNoticeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_group_notice, container, false);
        // Binding must happen before any bound field is touched; the returned Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, root);
        GlideUtil.loadHead(getContext(), getArguments().getString("portrait"), ivManager);
        groupTitle.setText(getArguments().getString("title"));
        // The time string goes into tv_group_notice; tvTitle is bound but this code never sets it.
        tv_group_notice.setText(getArguments().getString("time"));
        groupContent.setText(getArguments().getString("content"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset keeps a repeated onDestroyView, or one before any bind, from
        // unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}

/*
 * Displays one image by loading the URL stored in its arguments into an ImageView with Glide.
 * newInstance packs the URL under "url" in a Bundle, which the framework restores when it
 * recreates the fragment. initUi reads the URL back once ivPic is bound.
 */
package com.peldavik.hmfsocial.module.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;

public class PicViewFragment extends BaseFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    public static PicViewFragment newInstance(String url) {
        
        Bundle args = new Bundle();
        args.putString("url", url);
        PicViewFragment fragment = new PicViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pic_view;
    }

    @Override
    protected void initUi() {
        // Arguments exist only when the fragment was built through newInstance. A fragment created
        // any other way has null arguments and fails here.
        String url = getArguments().getString("url");
        // Binding the load to this fragment pauses, resumes and clears it with the fragment's
        // lifecycle. getActivity() must be attached here.
        Glide.with(this).load(url).into(ivPic);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }
}

/*
 * Adapter for HomeItemBean rows inflated from item_home that also keeps a reference to the owning
 * HomeFragment; convert currently sets nothing on the row views.
 */
package com.peldavik.hmfsocial.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.home.HomeFragment;
import com.peldavik.hmfsocial.module.home.bean.HomeItemBean;

public class HomeAdapter extends BaseQuickAdapter<HomeItemBean,BaseViewHolder> {


    private HomeFragment fragment;

    public HomeAdapter(HomeFragment fragment){
        // No initial list is passed, so the adapter starts with no rows until data is given to it
        // through BaseQuickAdapter.
        super(R.layout.item_home);
        this.fragment = fragment;
    }



    @Override
    protected void convert(BaseViewHolder helper, final HomeItemBean item) {

    }
}

/*
 * Adapter over HomeItemBean rows that inflates item_home for each row and keeps the
 * AllNewsFragment passed to its constructor.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.home.bean.HomeItemBean;
import com.peldavik.hmfsocial.module.property.AllNewsFragment;

public class PropertyHomeAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {
	/**
	 * Set once in the constructor and not read anywhere in this class.
	 */
	private AllNewsFragment fragment;

	public PropertyHomeAdapter(AllNewsFragment fragment) {
		super(R.layout.item_home);
		this.fragment = fragment;
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeItemBean item) {
	}
}

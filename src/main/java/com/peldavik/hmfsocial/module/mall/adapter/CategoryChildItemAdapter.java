/*
 * Feeds a list of category entries to an AdapterView, showing each as an image loaded by Glide
 * plus a title. getCount and getItem read the list passed to the constructor, and getView fills
 * one row from it.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.mall.bean.CategoryBean;

import java.util.List;

/**
 * 子分类网格：图片 + 名称
 */
public class CategoryChildItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; it must be non-null since getCount calls size() on it.
     */
    private List<CategoryBean.DataBean.DataListBean> list;

    public CategoryChildItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; with attachToRoot false the parent
        // supplies layout params without the view being added.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_category_child_item, parent, false);
        }
        CategoryBean.DataBean.DataListBean bean = list.get(position);
        // Loads on every call, so a recycled view's old image is replaced by this position's.
        Glide.with(context).load(bean.getImgURL()).into((ImageView) convertView.findViewById(R.id.iv_category));
        ((TextView) convertView.findViewById(R.id.tv_category_name)).setText(bean.getTitle());
        return convertView;
    }
}

/*
 * Builds the shopping-mall screen as one vertical list whose adapter carries two header views: a
 * banner with a five-column grid beneath it, and a two-column recommendation grid. initUi inflates
 * both headers, fills each grid from a fixed list of ten HomeMenuBean entries, and attaches the
 * headers before setting the adapter. initBanner must run before initMenu because the five-column
 * grid is found inside the banner header. View fields are bound in onCreateView and released in
 * onDestroyView, and the pull-to-refresh handler registered in setListener ends each refresh right
 * away.
 */
package com.peldavik.hmfsocial.module.mall;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;
import com.peldavik.hmfsocial.module.mall.adapter.MenuAdapter;
import com.peldavik.hmfsocial.module.mall.adapter.RecommendShoppingAdapter;
import com.peldavik.hmfsocial.module.mall.adapter.ShoppingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallFragment extends BaseFragment implements OnRefreshListener{
    /**
     * Adapter of rvShopping; it shows the banner and recommendation views as headers, in the order
     * they were added.
     */
    private ShoppingAdapter mShoppingAdapter;
    private Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_shopping_point)
    TextView tvShoppingPoint;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.rv_shopping)
    RecyclerView rvShopping;
    private RecyclerView rvClassification;
    private RecyclerView rv_recommend_shopping;
    private Banner mBanner;
    private View mBannerView;
    private View mRecommendShopping;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    protected void initData() {
    }

    /**
     * Both headers must be inflated before addHeaderView, and headers are added before setAdapter
     * so the list's first layout already includes them.
     */
    @Override
    protected void initUi() {
        rvShopping.setLayoutManager(new LinearLayoutManager(getContext()));
        mShoppingAdapter = new ShoppingAdapter(this);
        initBanner();
        initMenu();
        initRecommendShopping();
        // Headers appear in the order added, so the banner header sits above the recommendation
        // header, and both come before the adapter's own rows.
        mShoppingAdapter.addHeaderView(mBannerView);
        mShoppingAdapter.addHeaderView(mRecommendShopping);
        rvShopping.setAdapter(mShoppingAdapter);
    }

    private void initBanner(){
        // Inflated with no parent because the adapter, not this fragment, later attaches this view
        // as a list header.
        mBannerView = getLayoutInflater().inflate(R.layout.item_shopping_mall_banner, null);
        mBanner = mBannerView.findViewById(R.id.banner);
        // The banner calls this loader for each entry of its image list, passing the entry as
        // path, and Glide loads it into that page's ImageView.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setIndicatorGravity(6);
        List<String> images = new ArrayList<>();
        images.add("http://images.example/20180928-104023_10883885644641284_72_0.jpg?Expires=1853462423&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        images.add("http://images.example/20180928-104023_10883885644641284_72_0.jpg?Expires=1853462423&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        images.add("http://images.example/20180928-104023_10883885644641284_72_0.jpg?Expires=1853462423&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        // The image list must be set before start, which begins displaying whatever list the
        // banner holds at that moment.
        mBanner.setImages(images);
        mBanner.start();
    }

    private void initRecommendShopping(){
        mRecommendShopping = getLayoutInflater().inflate(R.layout.item_shopping_mall_recommend_shopping, null);
        rv_recommend_shopping = mRecommendShopping.findViewById(R.id.rv_recommend_shopping);
        // Two columns, so the ten entries set below form five rows.
        rv_recommend_shopping.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RecommendShoppingAdapter recommendShoppingAdapter = new RecommendShoppingAdapter();
        recommendShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rv_recommend_shopping.setAdapter(recommendShoppingAdapter);

        // Adds left spacing to items at odd adapter positions only; with two columns, position 0
        // is in the left column and gets none, while positions 1, 3, 5 and so on are in the right
        // column and are pushed away from their left neighbour. A view without an adapter position
        // returns -1, and since -1 % 2 is -1, it also gets the offset.
        rv_recommend_shopping.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position % 2 != 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.x12);
                    Log.i("menu offset", "getItemOffsets: " + position);
                }
            }
        });

        // Ten fixed entries; each bean takes a label, an image resource and a third value that is
        // 0 in every entry here.
        List<HomeMenuBean> list = new ArrayList<>();
        list.add(new HomeMenuBean("手机开门",R.mipmap.ic_guide_first,0));
        list.add(new HomeMenuBean("乘坐电梯",R.mipmap.ic_guide_second,0));
        list.add(new HomeMenuBean("物业缴费",R.mipmap.ic_guide_first,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_second,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_first,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_second,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_first,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_second,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_first,0));
        list.add(new HomeMenuBean("车辆管理",R.mipmap.ic_guide_second,0));
        recommendShoppingAdapter.setNewData(list);
    }

    private void setBanner(){

    }

    private void initMenu(){
        // Looked up inside mBannerView, so initBanner must already have inflated it; otherwise
        // this line throws a NullPointerException.
        rvClassification = mBannerView.findViewById(R.id.rv_classification);
        // Five columns, so the ten entries below fill two rows of five.
        rvClassification.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        MenuAdapter menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item, whatever its position, calls start with the same route path.
                start("/mall/all/categories");
            }
        });
        rvClassification.setAdapter(menuAdapter);

        List<HomeMenuBean> list = new ArrayList<>();
        list.add(new HomeMenuBean("手机开门",R.drawable.ic_menu_my_key,0));
        list.add(new HomeMenuBean("乘坐电梯",R.drawable.ic_menu_report_police,0));
        list.add(new HomeMenuBean("物业缴费",R.drawable.ic_menu_property_payment,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        list.add(new HomeMenuBean("车辆管理",R.drawable.ic_menu_auth,0));
        menuAdapter.setNewData(list);
    }

    @Override
    protected void setListener() {
        // The ClassicsHeader is the pull-down header shown while onRefresh runs, and this fragment
        // itself is registered as the refresh callback.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        //去掉上拉加载
        refreshLayout.setEnableLoadMore(false);
    }
    @Override
    public void openActivityOnTokenExpire() {
    }

    @Override
    public void networkError() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root view returned by super.onCreateView and
        // keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; afterwards the bound fields are null and must not be
        // touched until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        setBanner();
        // Called as soon as setBanner returns, so the refresh header closes once that synchronous
        // call is done.
        refreshLayout.finishRefresh();
    }
}

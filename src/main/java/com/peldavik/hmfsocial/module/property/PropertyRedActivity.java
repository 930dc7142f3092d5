package com.peldavik.hmfsocial.module.property;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;
import com.peldavik.hmfsocial.module.property.adapter.PropertyRedAdapter;
import com.peldavik.hmfsocial.module.property.bean.PropertyRed;
import com.peldavik.hmfsocial.module.property.contract.PropertyRedContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the "/property/red" route. It shows a banner, a four-entry menu grid with unread
 * markers, and a list of home page items loaded through PropertyRedPresenter.
 */
@Route(path = "/property/red")
public class PropertyRedActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, PropertyRedContract.View {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private PropertyRedAdapter mAdapter;
    private PropertyRedPresenter<PropertyRedActivity> mPresenter;
    private MenuAdapter menuAdapter;
    private PreferenceUtils sp;
    private PropertyReceiver myReceiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_property_red;
    }

    /**
     * The adapters are created before the presenter is attached, so setData always has mAdapter to
     * fill.
     */
    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.title_activity_property_red);
        sp = PreferenceUtils.getInstance(this);
        initLoadView(llAll);
        /**
         * 动态注册广播接收器
         */
        myReceiver = new PropertyReceiver();
        // This receiver refreshes the menu markers whenever this action is broadcast. It is
        // unregistered in onDestroy, so registration and unregistration must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
        registerReceiver(myReceiver, intentFilter);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置banner样式
        mBanner.setBannerStyle(3);
        // menuAdapter is created here. updateMenuAdapter and the receiver both depend on it.
        initMenu(rvMenu);
        mAdapter = new PropertyRedAdapter();
        rvNews.setAdapter(mAdapter);
        mPresenter = new PropertyRedPresenter<>();
        mPresenter.onAttach(this);
    }

    /**
     * Four-column grid. MenuAdapter also sizes each cell to a quarter of the screen width.
     */
    private void initMenu(RecyclerView rvMenu) {
        rvMenu.setLayoutManager(new GridLayoutManager(this, 4));
        menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = "";
                Bundle bundle = new Bundle();
                // Positions follow the order of the entries built in updateMenuAdapter. If that
                // list is reordered, these cases must change with it. A position outside 0 to 3
                // leaves path as the empty string.
                switch (position) {
                    //政务要闻
                    case 0:
                        path = "/party/news";
                        break;
                    //内部公示
                    case 1:
                        path = "/party/show";
                        break;
                    //党员活动
                    case 2:
                        path = "/party/activity";
                        break;
                    //党员有话说
                    case 3:
                        path = "/party/say";
                        break;
                }
                start(path, bundle);
            }
        });
        rvMenu.setAdapter(menuAdapter);
    }

    /**
     * Rebuilds the four menu entries from stored counts, in the order the click switch expects. It
     * runs on load and on each notification broadcast.
     */
    private void updateMenuAdapter(MenuAdapter menuAdapter) {
        List<HomeMenuBean> list = new ArrayList<>();
        PreferenceUtils sp = PreferenceUtils.getInstance(rvMenu.getContext());
        list.add(new HomeMenuBean(getResources().getString(R.string.title_activity_party_news), R.drawable.ic_party_news, sp.getPropertyNewsAmount()));
        list.add(new HomeMenuBean(getResources().getString(R.string.title_activity_party_show), R.drawable.ic_party_show, sp.getPropertyShowAmount()));
        list.add(new HomeMenuBean(getResources().getString(R.string.title_activity_party_activity), R.drawable.ic_party_activity, sp.getPropertyActivityAmount()));
        list.add(new HomeMenuBean(getResources().getString(R.string.title_activity_party_say), R.drawable.ic_party_say, sp.getPropertySayAmount()));
        menuAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An item opens only when it carries a URL. The page itself is chosen by type and id.
        PropertyRed.DataBean.HomePageListBean homePageListBean = (PropertyRed.DataBean.HomePageListBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(homePageListBean) && !AndroidUtils.isEmpty(homePageListBean.getUrl())) {
            startPage(homePageListBean.getType(), homePageListBean.getId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PropertyRed.DataBean.HomePageListBean homePageListBean = (PropertyRed.DataBean.HomePageListBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(homePageListBean)) {
            switch (view.getId()) {
                case R.id.tv_more:
                    String path = "";
                    // These types map to the same list routes as the menu grid. An unknown type
                    // leaves path empty, and nothing opens.
                    switch (homePageListBean.getType()) {
                        //政务要闻
                        case "PARTY_BUILDING_NEWS":
                            path = "/party/news";
                            break;
                        //内部公示
                        case "INNER_PARTY_PUBLICITY":
                            path = "/party/show";
                            break;
                        //党员活动
                        case "PARTY_MEMBER_ACTIVITY":
                            path = "/party/activity";
                            break;
                        //党员有话说
                        case "TELL_THE_PARTY":
                            path = "/party/say";
                            break;
                    }
                    if (!AndroidUtils.isEmpty(path)) {
                        start(path);
                    }
                    break;
            }
        }
    }

    @Override
    public void setData(PropertyRed propertyRed) {
        // restore() runs before both branches, so it applies whether the result is empty or not.
        restore();
        // A null body or null data shows the empty view. Data with a null home page list still
        // reaches the adapter.
        if (AndroidUtils.checkNull(propertyRed)|| AndroidUtils.checkNull(propertyRed.getData())) {
            showEmptyView();
        } else {
            mAdapter.setNewData(propertyRed.getData().getHomePageList());
            updateBanner(propertyRed);
        }
    }

    private void updateBanner(PropertyRed propertyRed) {
        // With no images, the banner keeps whatever it was showing before.
        if (AndroidUtils.checkListNull(propertyRed.getData().getImages())) {
            return;
        }
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Null entries are skipped in both lists, so images and titles stay the same length and
        // aligned.
        for (PropertyRed.DataBean.ImagesBean imagesBean : propertyRed.getData().getImages()) {
            if (AndroidUtils.checkNotNull(imagesBean)) {
                images.add(imagesBean.getImage());
                titles.add(imagesBean.getTitle());
            }
        }
        if (mBanner != null) {
            mBanner.setImages(images);
            mBanner.setBannerTitles(titles);
            // Click positions index the server's images list directly, not the filtered images
            // list built above.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击banner的事件
                    PropertyRed.DataBean.ImagesBean imagesBean = propertyRed.getData().getImages().get(position);
                    if (AndroidUtils.checkNotNull(imagesBean) && !AndroidUtils.isEmpty(imagesBean.getUrl())) {
                        startPage(imagesBean.getType(), imagesBean.getId());
                    }
                }
            });
            // start() is what makes the banner show the pages just set.
            mBanner.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onRightCLick(View v) {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void initData() {
        // Menu markers come from stored counts, so they show before the network request returns.
        updateMenuAdapter(menuAdapter);
        mPresenter.getData(sp.getAuthSocialId(), sp.getSocialMemberId());
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        showNetWorkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(sp.getAuthSocialId(), sp.getSocialMemberId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's callbacks check getMvpView before touching this view.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if (null != myReceiver) {
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * Opens the detail page for a known type, passing its id. Unknown types do nothing. A null
     * type throws NullPointerException, because a String switch calls hashCode.
     */
    public void startPage(String type, String id) {
        switch (type) {
            //政务要闻
            case "PARTY_BUILDING_NEWS":
                start("/party/news/h5", "id", id);
                break;
            //内部公示
            case "INNER_PARTY_PUBLICITY":
                start("/party/show/h5", "id", id);
                break;
            //党员活动
            case "PARTY_MEMBER_ACTIVITY":
                start("/party/activity/h5", "id", id);
                break;
            //党员有话说
            case "TELL_THE_PARTY":
                start("/party/say/h5", "id", id);
                break;
        }
    }

    /**
     * Menu grid adapter. Each cell is set to a quarter of the screen width to match the
     * four-column grid.
     */
    private class MenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.item_home_menu_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMenuBean item) {
            if (!AndroidUtils.checkNull(item)) {
                LinearLayout ll = helper.getView(R.id.ll_menu_item);
                ViewGroup.LayoutParams params = ll.getLayoutParams();
                // Example: a 1080 px wide screen gives 270 px cells.
                params.width = UiTools.getScreenWidth(mContext) / 4;
                ll.setLayoutParams(params);
                Glide.with(mContext).load(mContext.getResources().getDrawable(item.getResId())).into((ImageView) helper.getView(R.id.iv_menu));
                helper.setText(R.id.tv_name, HMFUtils.getText(item.getName()));
                // Any nonzero count shows the marker, including a negative one.
                if (item.getAccount() != 0) {
                    helper.getView(R.id.tv_menu).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_menu).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Refreshes the menu markers from stored counts. Only the action registered in initUi is
     * handled.
     */
    private class PropertyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED".equals(action)) {
                updateMenuAdapter(menuAdapter);
            }
        }
    }
}

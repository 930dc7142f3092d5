/*
 * Shows one entry, opened by an "id" extra: the poster's avatar, name, time, status, location,
 * text and images, followed by a reply block with its own avatar, name, time, text and images.
 * initUi creates and attaches a presenter and asks it for the entry. The contract callbacks
 * setData, networkError and deleteSuccess receive the results. The entry id in nextId is shared by
 * the first load, the refresh button, a new intent and the delete confirmation, so whichever last
 * set it decides what those actions target.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.property.PartySayH5Presenter;
import com.peldavik.hmfsocial.module.property.bean.PartySayH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartySayH5Contract;
import com.peldavik.hmfsocial.utils.GlideUtil;

@Route(path = "/party/say/h5")
public class PartySayH5Activity extends BaseTopBarActivity implements PartySayH5Contract.View {
    @BindView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.myEmptyLayoutId)
    LinearLayout myEmptyLayoutId;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.iv_manage_img)
    ImageView ivManageImg;
    @BindView(R.id.tv_manage_name)
    TextView tvManageName;
    @BindView(R.id.tv_manage_time)
    TextView tvManageTime;
    @BindView(R.id.tv_manage_content)
    TextView tvManageContent;
    @BindView(R.id.ll_manager_img)
    LinearLayout llManagerImg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Created and attached in initUi, then detached and set to null in onDestroy.
     */
    private PartySayH5Presenter<PartySayH5Activity> mPresenter;
    /**
     * Id of the entry on screen. It is read from the "id" extra and passed to every load and to
     * delete.
     */
    private String nextId;
    private boolean loadFinish;

    /**
     * 点击删除，确认后删除当前条目
     */
    @Override
    protected void onRightCLick(View view) {
        PreferenceUtils.getInstance(this);
        // The dialog reports the chosen item's text, so the check below must match the first item
        // exactly. Any other choice, including "否", does nothing.
        String[] items = {"是", "否"};
        String title = "是否确认删除？";
        final SelectIdentityDialog dialog = SelectIdentityDialog.newInstance(title, items);
        dialog.show(getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
            @Override
            public void onSelected(String content) {
                if (content.equals("是")) {
                    // Deletes the entry whose id is currently in nextId. A successful delete
                    // arrives as deleteSuccess, which closes this screen.
                    mPresenter.delDetails(nextId);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_party_say_activity_h5;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("说给党听");
        // The error layout starts hidden. networkError shows it, and setData hides it again.
        myEmptyLayoutId.setVisibility(View.GONE);
        setRightImg(R.mipmap.ic_visitor_delete);
        // If the extra is missing, nextId is null and is passed to the presenter as it is.
        nextId = getIntent().getStringExtra("id");
        mPresenter = new PartySayH5Presenter<>();
        mPresenter.onAttach(this);
        mPresenter.getData(nextId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {
        myEmptyLayoutId.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because the presenter is set to null once it is detached.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires tv_refresh clicks to click().
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_refresh})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                loadFinish = false;
                // Retries loading the entry whose id is in nextId, typically after networkError
                // has shown the error layout.
                mPresenter.getData(nextId);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity directly and still passes the key on to the base
                // handler.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is reused with a new intent, the entry id is replaced and the entry
        // reloaded. An intent without an "id" extra requests null.
        nextId = intent.getStringExtra("id");
        mPresenter.getData(nextId);
    }

    @Override
    public void setData(PartySayH5Bean partySayH5Bean) {
        // Every result first hides the error layout and the reply block. The reply block comes
        // back only when the status is something other than "待解决".
        myEmptyLayoutId.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        // A null bean or null data leaves the previous content in place, with only those two
        // layouts hidden.
        if (partySayH5Bean != null && partySayH5Bean.getData() != null) {
            PartySayH5Bean.DataBean data = partySayH5Bean.getData();
            // Old image views are removed before new ones are added, so repeated loads from
            // refresh or a new intent do not pile up images.
            llImg.removeAllViews();
            llManagerImg.removeAllViews();
            if (!AndroidUtils.isEmpty(data.getUserPortrait())) {
                GlideUtil.loadHead(mContext, data.getUserPortrait(), ivImg);
            } else {
                // An empty or missing portrait URL falls back to the bundled default avatar.
                ivImg.setImageResource(R.drawable.ic_man);
            }
            tvName.setText(AndroidUtils.getText(data.getUserName()));
            tvTime.setText(AndroidUtils.getText(data.getUserCreateTime()));
            tvContent.setText(AndroidUtils.getText(data.getUserContent()));
            tvStatus.setText(AndroidUtils.getText(data.getStatus()));
            tvAddress.setText(AndroidUtils.getText(data.getLocation()));
            // The literal is compared first, so a null status takes the else branch: grey text
            // with the reply block visible.
            if ("待解决".equals(data.getStatus())) {
                tvStatus.setTextColor(Color.parseColor("#FE4332"));
            } else {
                tvStatus.setTextColor(getResources().getColor(R.color.black999));
                llBottom.setVisibility(View.VISIBLE);
            }
            // Creates one full-width ImageView per URL, each with a 5-pixel top margin. For three
            // URLs, llImg ends with three children.
            if (data.getUserImages() != null && data.getUserImages().size() > 0) {
                llImg.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getUserImages().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 5;
                    imageView.setLayoutParams(params);
                    // Glide loads each URL into its view asynchronously, tied to this activity's
                    // lifecycle.
                    Glide.with(this).load(data.getUserImages().get(i)).into(imageView);
                    llImg.addView(imageView);
                }
            } else {
                llImg.setVisibility(View.GONE);
            }
            tvManageName.setText(AndroidUtils.getText(data.getName()));
            tvManageTime.setText(AndroidUtils.getText(data.getCreateTime()));
            tvManageContent.setText(AndroidUtils.getText(data.getContent()));
            if (!AndroidUtils.isEmpty(data.getPortrait())) {
                GlideUtil.loadHead(mContext, data.getPortrait(), ivManageImg);
            } else {
                ivManageImg.setImageResource(R.drawable.ic_man);
            }
            // Reply images follow the same rule. A null or empty list hides the row.
            if (data.getImages() != null && data.getImages().size() > 0) {
                llManagerImg.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getImages().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 5;
                    imageView.setLayoutParams(params);
                    Glide.with(this).load(data.getImages().get(i)).into(imageView);
                    llManagerImg.addView(imageView);
                }
            } else {
                llManagerImg.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void deleteSuccess() {
        // A successful delete closes the screen and does nothing else.
        finish();
    }
}

/*
 * Shows one notice, passed as the serializable "notice" extra, on a detail screen. initData does
 * all the work. It fills in how long ago the notice was created, the poster's portrait, name,
 * title, description and first image, and the publisher label and full date. The other lifecycle
 * hooks are left empty.
 */
package com.peldavik.hmfsocial.module.community;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.text.ParseException;

@Route(path = "/community/noticeDetail")
public class NoticeDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date_last)
    TextView tvDateLast;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.iv_notice_photo)
    ImageView ivNoticePhoto;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Read from the intent in initData and used only there.
     */
    HomePageBean.DataBean.NoticesBean bean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("公告详情");
    }

    @Override
    protected void initData() {
        bean = (HomePageBean.DataBean.NoticesBean) getIntent().getSerializableExtra("notice");
        // Views are filled only when the check passes. Otherwise they keep their layout contents.
        if (AndroidUtils.checkNotNull(bean)) {
            //设置时间
            try {
                // Parses the creation time with the pattern yyyy-MM-dd HH:mm:ss and shows the time
                // since then. If parsing fails, only this field stays unset and the rest still
                // runs.
                tvDateLast.setText(HMFUtils.getIntervalTime(DateUtils.dateToTimeMillis(bean.getDateCreated(), "yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An empty portrait URL falls back to the bundled manager drawable. Otherwise the
            // image is loaded and cropped to a circle.
            if(TextUtils.isEmpty(bean.getUser().getPortrait())){
                ivManager.setImageResource(R.drawable.ic_property_manager);
            } else {
                Glide.with(getApplicationContext()).load(bean.getUser().getPortrait()).apply(RequestOptions.circleCropTransform()).into(ivManager);
            }
            tvName.setText(bean.getUser().getName());
            tvNoticeTitle.setText(bean.getTitle());
            tvNoticeContent.setText(bean.getDescription());
            // Only the first image is shown. An empty list leaves the view as laid out, and an
            // empty first entry hides it.
            if (bean.getImages().size() > 0) {
                String image = bean.getImages().get(0);
                if (TextUtils.isEmpty(image)){
                    ivNoticePhoto.setVisibility(View.GONE);
                } else {
                    // adjustViewBounds keeps the aspect ratio while the height is capped at the
                    // x200 dimension.
                    ivNoticePhoto.setAdjustViewBounds(true);
                    ivNoticePhoto.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.x200));
                    Glide.with(this).load(bean.getImages().get(0)).into(ivNoticePhoto);
                }
            }
            // Prefers the signature and falls back to the social name when the signature is empty.
            tvPublisher.setText(!TextUtils.isEmpty(bean.getSign()) ? bean.getSign() : bean.getSocialName());
            // Gets the same raw creation string that was parsed above.
            tvDate.setText(HMFUtils.dateConvertChinese(bean.getDateCreated()));
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void networkError() {

    }
}

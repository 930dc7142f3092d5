/*
 * Binds each face entry to a row showing its head image, or a default icon, and its name.
 */
package com.peldavik.hmfsocial.module.face;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class FaceInfoAdapter extends BaseQuickAdapter<FaceBean.DataBean, BaseViewHolder> {

  public FaceInfoAdapter() {
    super(R.layout.item_face_info);
  }
  @Override
  protected void convert(BaseViewHolder helper, FaceBean.DataBean item) {
    if (AndroidUtils.checkNull(item)) return;
    ImageView ic_head = helper.getView(R.id.ic_head);
    // Glide loads only when images is non-empty. An empty value shows the default ic_man.
    if (!HMFUtils.isEmpty(item.getImages())) {
      GlideUtil.loadHead(mContext, item.getImages(), ic_head);
    } else {
      // Clearing first cancels any Glide load still pending for a recycled row, so it cannot
      // overwrite the default icon.
      Glide.with(mContext).clear(ic_head);
      ic_head.setImageResource(R.drawable.ic_man);
    }
    helper.setText(R.id.tv_name, HMFUtils.getText(item.getName()));
  }
}

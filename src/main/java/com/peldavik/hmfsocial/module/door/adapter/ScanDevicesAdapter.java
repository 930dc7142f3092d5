/*
 * Renders scanned BluetoothBean entries with the item_discover_bluetooth layout, showing the name
 * and always hiding the selection mark.
 */
package com.peldavik.hmfsocial.module.door.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.door.bean.BluetoothBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class ScanDevicesAdapter extends BaseQuickAdapter<BluetoothBean, BaseViewHolder> {

  public ScanDevicesAdapter() {
    super(R.layout.item_discover_bluetooth);
  }

  @Override
  protected void convert(final BaseViewHolder helper, BluetoothBean item) {
    // For a null item nothing is set, so a recycled row keeps whatever it showed before.
    if (!AndroidUtils.checkNull(item)) {
      helper.setText(R.id.tv_device_name, HMFUtils.getText(item.getName()))
          .setVisible(R.id.iv_select, false);
    }
  }
}

package com.peldavik.hmfsocial.module.master;

/**
 * 未处理意见: the handled tab's list, screen and rows, filled with the advices not handled yet.
 */
public class UnDisposedFragment extends DisposedFragment {

    @Override
    protected void getAdvices() {
        mPresenter.getUnHandleAdvices();
    }
}

/*
 * Calls loadingData every time the fragment becomes visible through setUserVisibleHint, first time
 * included; isInit only records that this has happened at least once.
 */
package com.peldavik.hmfsocial.common.base;

public abstract class LazyFragment extends BaseFragment {
    //是否初始化
    private boolean isInit = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!isInit) {
                isInit = true;
            }
            loadingData();
        }
    }

    protected boolean isInit() {
        return isInit;
    }

    /**
     * 加载数据
     */
    protected abstract void loadingData();
}

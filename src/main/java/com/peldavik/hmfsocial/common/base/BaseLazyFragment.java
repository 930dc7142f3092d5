/*
 * Holds back the first data load until the fragment is both visible, through setUserVisibleHint as
 * in a view pager, and its UI is set up in onActivityCreated, whichever comes last. loadingData
 * runs once for that load; loadingRepeat, empty by default, runs on each later time it becomes
 * visible and on each resume once the first load was requested. Example: visible before the view
 * exists sets the flag, onActivityCreated then calls loadingData, and the next onResume also calls
 * loadingRepeat.
 */
package com.peldavik.hmfsocial.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BaseLazyFragment extends BaseFragment {
    //是否初始化UI
    private boolean isInitUi = false;
    //标记第一次初始化
    private boolean isFirstInit = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super, so initUi and setListener have already run.
        isInitUi = true;

        if (isFirstInit) {
            loadingData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The base onResume has already called initData, so loadingRepeat runs in addition to it.
        if (isFirstInit) {
            loadingRepeat();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // UI not ready yet: only marks the request, and onActivityCreated performs the load.
            if (!isInitUi) {
                isFirstInit = true;
            } else if (!isFirstInit) {
                isFirstInit = true;
                loadingData();
            } else {
                loadingRepeat();
            }
        }
    }


    protected void loadingRepeat() {

    }

    protected boolean isFirstInit() {
        return isFirstInit;
    }

    /**
     * 加载数据
     */
    protected abstract void loadingData();
}

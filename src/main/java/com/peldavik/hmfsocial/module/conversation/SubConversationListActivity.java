/*
 * Hosts RongIM's sub-conversation list fragment, fitted with a SubConversationListAdapterEx,
 * inside the rong_content container. It titles the screen from the "type" query parameter of the
 * launching intent's data URI.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;

public class SubConversationListActivity extends BaseTopBarActivity{
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rong;
    }

    @Override
    protected void initUi() {
        SubConversationListFragment listFragment = new SubConversationListFragment();
        SubConversationListAdapterEx adapterEx = new SubConversationListAdapterEx(RongContext.getInstance());
        listFragment.setAdapter(adapterEx);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is committed before the title checks, so the list still appears when the
        // intent has no URI or no type.
        transaction.add(R.id.rong_content, listFragment);
        transaction.commit();
        Intent intent = getIntent();
        if (intent.getData() == null) {
            return;
        }
        String type = intent.getData().getQueryParameter("type");
        if (type == null) {
            return;

        }
        // "group", "private", "discussion" and "system" each pick their own title, and any other
        // value gets the default one. A missing URI or parameter leaves the title unset.
        if (type.equals("group")) {
            setTopBarTitle(R.string.de_actionbar_sub_group );

        } else if (type.equals("private")) {
            setTopBarTitle(R.string.de_actionbar_sub_private );

        } else if (type.equals("discussion")) {
            setTopBarTitle(R.string.de_actionbar_sub_discussion );

        } else if (type.equals("system")) {
            setTopBarTitle(R.string.de_actionbar_sub_system);
        } else {
            setTopBarTitle(R.string.de_actionbar_sub_defult );
        }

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
    protected void onRightCLick(View v) {

    }

    @Override
    public void networkError() {

    }
}

/*
 * Hosts the IM kit's conversation list inside a tab and rebuilds it on demand. onCreateView
 * registers a broadcast receiver for the refresh action, and onViewCreated shows the list once.
 * Each broadcast swaps in a fresh ConversationListFragment, and onDestroyView unregisters the
 * receiver, so registration and removal are paired per view lifetime.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavik.hmfsocial.R;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息tab：融云会话列表，换账号连接后收到 REFRESH_CONVERSATION_LIST 时重新加载
 */
public class ConversationListTabFragment extends Fragment {

    /**
     * Any broadcast that matches the filter triggers a full rebuild; the intent's contents are not
     * read.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConversationList();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list_tab, container, false);
        // The receiver is registered on the host context, so it outlives the view until
        // onDestroyView removes it.
        getContext().registerReceiver(mRefreshReceiver, new IntentFilter("cn.hmf.hmfsocial.intent.REFRESH_CONVERSATION_LIST"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showConversationList();
    }

    private void showConversationList() {
        // replace keeps at most one list fragment in the container, and commitAllowingStateLoss
        // lets a broadcast that arrives after state was saved still commit instead of throwing.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_conversation_list, new ConversationListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(mRefreshReceiver);
    }
}

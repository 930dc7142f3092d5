/*
 * Subclasses the IM kit's conversation list adapter and only passes the context to its
 * constructor, adding no behaviour of its own.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 聚合会话列表的适配器
 */
public class SubConversationListAdapterEx extends ConversationListAdapter {

    public SubConversationListAdapterEx(Context context) {
        super(context);
    }
}

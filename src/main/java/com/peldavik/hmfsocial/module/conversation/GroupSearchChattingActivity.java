/*
 * Shows a chat-history summary for one conversation: the top bar title comes from the search
 * result extra, and a text view reports how many messages were passed in.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.view.View;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.conversation.presenter.SealSearchConversationResult;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

/**
 * 聊天记录：extras searchConversationResult（会话）、filterMessages（找到的消息）
 */
public class GroupSearchChattingActivity extends BaseTopBarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_search_chatting;
    }

    @Override
    protected void initUi() {
        // Both extras must be present; a missing searchConversationResult or filterMessages leaves
        // a null that fails on the next call.
        SealSearchConversationResult result = (SealSearchConversationResult) getIntent().getSerializableExtra("searchConversationResult");
        setTopBarTitle(result.getTitle());
        // An empty list shows "暂无聊天记录" (no chat records); three messages show "共3条聊天记录" (3 chat
        // records in total).
        ArrayList<Message> messages = getIntent().getParcelableArrayListExtra("filterMessages");
        ((TextView) findViewById(R.id.tv_search_result)).setText(messages.isEmpty() ? "暂无聊天记录" : "共" + messages.size() + "条聊天记录");
    }

    /**
     * These remaining hooks are empty because all the work happens in initUi from the intent
     * extras.
     */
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
    protected void onRightCLick(View view) {

    }

    @Override
    public void networkError() {

    }
}

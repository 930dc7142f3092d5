/** Stand-in for RongCloud IMKit 2.x (not served here): the chat screen that RongIM.startPrivateChat / startGroupChat /
 *  createDiscussionChat open (declared in the app's manifest). It shows the title and the portraits (names) of the
 *  connected user and, in a private chat or a discussion, of the other users, each tagged with its user id; a tap on
 *  one goes to the app's ConversationBehaviorListener.onUserPortraitClick. No messages are sent or shown. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity {

    static void start(Context context, Conversation.ConversationType type, String targetId, String title) {
        context.startActivity(new Intent(context, ConversationActivity.class)
                .putExtra("type", type).putExtra("targetId", targetId).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Conversation.ConversationType type =
                (Conversation.ConversationType) getIntent().getSerializableExtra("type");
        String targetId = getIntent().getStringExtra("targetId");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        List<String> userIds = new ArrayList<>();
        userIds.add(RongIM.getInstance().connectedUserId());
        if (type == Conversation.ConversationType.PRIVATE) {
            userIds.add(targetId);
        } else if (type == Conversation.ConversationType.DISCUSSION) {
            userIds.addAll(RongIM.getInstance().discussionUsers(targetId));
        }
        for (final String userId : userIds) {
            if (userId == null) {
                continue;
            }
            String name = RongIM.getInstance().userInfo(userId).getName();
            TextView portrait = new TextView(this);
            portrait.setText(TextUtils.isEmpty(name) ? userId : name);
            portrait.setTag(userId);
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().clickPortrait(ConversationActivity.this, type, userId);
                }
            });
            layout.addView(portrait);
        }
        setContentView(layout);
    }
}

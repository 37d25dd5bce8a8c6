/*
 * Chat with one user (extra "userId": their phone number, the chat user id; extra "token": their
 * token). The peer's name and head picture come from what DataBaseUtils stored before the chat was
 * opened; the conversation and the sending of text messages go through the chat service
 * (EMChatManager).
 */
package com.quaravel.banshengyuan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.util.DataBaseUtils;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SnackbarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */
public class ChatActivity extends SwipeBackBaseActivity {
    private Toolbar toolbar;
    private CircleImageView imgHead;
    private TextView tvName;
    private ListView lvChat;
    private EditText etMessage;
    private Button btnSend;
    private ArrayAdapter<String> adapter;
    /**
     * Backs the adapter. loadConversation clears and refills this same list, so the adapter never
     * needs a new one.
     */
    private List<String> messages = new ArrayList<String>();
    /**
     * The peer's chat user id (phone number).
     */
    private String userId;
    private String peerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Null when the extra is missing. peerName is then null too, and the toolbar falls back to
        // scr_chat_title.
        userId = getIntent().getStringExtra("userId");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etMessage = (EditText) findViewById(R.id.et_message);
        btnSend = (Button) findViewById(R.id.btn_send);
        // With no nickname the phone number stands in for the name.
        peerName = userId;
        // The peer is read from the local database, so a peer never stored there keeps the phone
        // number as name and the layout's own head image.
        UserEntity peer = DataBaseUtils.queryUserById(this, userId);
        if (peer != null) {
            if (!TextUtils.isEmpty(peer.getNickname())) {
                peerName = peer.getNickname();
            }
            // The stored picture path goes through HttpUrlUtils into a full URL. A failed load
            // shows iv_sample.
            Glide.with(this).load(HttpUrlUtils.getUrl(peer.getHead_picture()))
                    .error(R.drawable.iv_sample)
                    .centerCrop()
                    .into(imgHead);
        }
        setToolbar(toolbar, peerName == null ? getString(R.string.scr_chat_title) : peerName);
        tvName.setText(peerName);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        lvChat.setAdapter(adapter);
        // Runs after the adapter is set, because it notifies that adapter.
        loadConversation();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Shows the messages with this peer, oldest first, each as "name：text".
     */
    private void loadConversation() {
        messages.clear();
        // Messages sent from the peer's id get peerName; all others, including this user's own,
        // get the scr_me label.
        for (EMMessage message : EMChatManager.getInstance().getConversation(userId).getAllMessages()) {
            String from = userId != null && userId.equals(message.getFrom()) ? peerName : getString(R.string.scr_me);
            messages.add(from + "：" + message.getText());
        }
        adapter.notifyDataSetChanged();
    }

    private void send() {
        // The text is sent untrimmed; trim is used only to reject a blank message.
        String text = etMessage.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            SnackbarUtil.show(etMessage, "消息不能为空！", false);
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the input is cleared and the whole list is rebuilt from the
                // conversation rather than appended to.
                etMessage.setText("");
                loadConversation();
            }

            @Override
            public void onError(int code, String error) {
                // On failure the typed text is kept, so it can be sent again.
                SnackbarUtil.show(etMessage, "发送失败，请重新登录后再试！", false);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}

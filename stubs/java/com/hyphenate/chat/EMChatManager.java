// Stand-in for Hyphenate's EMChatManager (not served): a message sent to a joined chat room is
// delivered, with its attributes, to the message listeners registered in this process, on the
// main thread. After the room is left nothing more is delivered.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    //会话只存在于本进程中，没有需要加载的
    public void loadAllConversations() {
    }

    public void sendMessage(final EMMessage message) {
        if (message.getChatType() != EMMessage.ChatType.ChatRoom) {
            return;
        }
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!client.chatroomManager().isJoined(message.getTo())) {
                    return;
                }
                List<EMMessage> messages = Collections.singletonList(message);
                for (EMMessageListener listener : new ArrayList<>(listeners)) {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }
}

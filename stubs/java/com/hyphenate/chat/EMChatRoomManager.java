// Stand-in for Hyphenate's EMChatRoomManager (not served): the rooms joined in this process.
// Joining always works; a message sent to a room reaches listeners only while it is joined.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMChatRoomManager {

    private final EMClient client;
    private final Set<String> joinedRooms = new HashSet<>();
    private final List<EMChatRoomChangeListener> listeners = new ArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Joining never fails and contacts no server here, unlike Hyphenate, whose joinChatRoom can
     * report onError.
     */
    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        synchronized (joinedRooms) {
            joinedRooms.add(roomId);
        }
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new EMChatRoom(roomId));
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        synchronized (joinedRooms) {
            joinedRooms.remove(roomId);
        }
    }

    boolean isJoined(String roomId) {
        synchronized (joinedRooms) {
            return joinedRooms.contains(roomId);
        }
    }

    void leaveAll() {
        synchronized (joinedRooms) {
            joinedRooms.clear();
        }
    }

    /**
     * Listeners stored here are never called.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}

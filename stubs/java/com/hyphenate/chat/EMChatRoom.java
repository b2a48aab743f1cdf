// Stand-in for Hyphenate's EMChatRoom (not served): a room joined in this process.
package com.hyphenate.chat;

public class EMChatRoom {

    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }
}

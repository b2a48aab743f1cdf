/*
 * Callbacks a view implements to receive an OnlineLiveSearch detail, two chat-room join steps,
 * search errors as text, batches of received EMMessage items and a RoomListResponse.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.RoomListResponse;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.domain.OnlineLiveSearch;

import java.util.List;

/**
 * 直播的view
 *
 *
 */
public interface LiveView {
    void liveDetail(OnlineLiveSearch onlineLiveSearch);

    void joinChatRoom();

    void searchError(String s);

    void joinChatRoomSucess();

    void onMessageReceived(List<EMMessage> list);

    void returnLiveDetail(RoomListResponse response);
}

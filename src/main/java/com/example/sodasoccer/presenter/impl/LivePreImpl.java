/*
 * Presenter for a live-stream screen: it logs the user into the Hyphenate chat service, joins a
 * chat room, fetches live details from the HTTP backend and passes results to the LiveView it was
 * built with. A successful login (or error code 200) hands control to liveView.joinChatRoom(),
 * while joinChatRoom(String) here registers the message and room-change listeners only after the
 * server confirms the join. Chat callbacks are moved to the main thread with ThreadUtils before
 * they touch the view. HTTP results are passed to the view directly from the HttpLoader callbacks.
 */
package com.example.sodasoccer.presenter.impl;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.utils.ThreadUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.OnlineLiveSearch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePreImpl implements LivePresenter {

    private LiveView liveView;
    private String roomId;
    /**
     * Counts consecutive failed join attempts; it is reset to 0 only when a join succeeds, and it
     * is read and written only inside main-thread runnables.
     */
    private int joinRetryCount = 0;
    private String TAG = getClass().getSimpleName();

    public LivePreImpl(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void loginHX(String hxId, String hxName) {

        // The guard checks App.getHxId(), not the hxId argument, so with no stored id nothing is
        // sent and the view never hears back.
        if(!TextUtils.isEmpty(App.getHxId())){
            //登录聊天服务器
            EMClient.getInstance().login(hxId, hxName, new EMCallBack() {

                public void onSuccess() {

                    //获取群聊列表(群聊里包含自己加入的和别人给自己的邀请加入的)确保本地有群聊的信息
                    EMClient.getInstance().groupManager().loadAllGroups();
                    //确保本地有会话列表信息
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("main", "登录聊天服务器成功！");
                    // Called directly from the login callback, without the main-thread hop used in
                    // joinChatRoom.
                    liveView.joinChatRoom();

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(final int code, final String error) {
                    Log.d("main", "登录聊天服务器失败！"+error+"code===========>"+code);
                    // Error code 200 is handled like a successful login and still goes on to join
                    // the room; any other code is only logged.
                    if(code==200){
                        liveView.joinChatRoom();
                    }
                }
            });
        }
    }

    @Override
    public void joinChatRoom(final String roomId) {
        // Stored before the request, so the field holds the requested room even if joining fails.
        this.roomId=roomId;
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting here gives the next join a fresh retry budget.
                        joinRetryCount = 0;
                        // 在进入之前，要调用加入聊天室的方法，之后才可以收到此聊天室内的消息
                        EMClient.getInstance().chatManager().addMessageListener(msgListener);
                        // Both listeners are added only after the server confirms the join, so no
                        // message from this room reaches the view before joinChatRoomSucess.
                        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomChangeListener);
                        liveView.joinChatRoomSucess();
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each failure retries until the counter passes 5: the first failure sees
                        // 0 and retries, the failure that sees 5 retries once more, and the one
                        // that sees 6 shows the toast, so there are seven attempts in all. The
                        // counter is not reset on giving up, so a later joinChatRoom call that
                        // fails shows the toast at once.
                        if (joinRetryCount>5) {
                            Toast.makeText(App.application,
                                    "加入聊天室失败!",
                                    Toast.LENGTH_SHORT).show();
                        }else {
                            // Uses the final parameter captured by this callback, so every retry
                            // targets the same room.
                            joinChatRoom(roomId);
                        }
                        joinRetryCount++;
                    }
                });

            }
        });
    }

    @Override
    public void searchLiveDetail(String liveId) {
        Map<String, String> map = new HashMap<>();
        map.put("id",liveId);
        // Request code 95 is checked again in the callback even though this anonymous listener
        // serves only this one call.
        HttpLoader.post(API.URL_LIVE+"/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95,new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if (requestCode == 95) {
                    RoomListResponse datasBean = (RoomListResponse) response;
                    // A retCode other than "200" is dropped with no view callback, unlike
                    // searchLiveDetailByPsw, which reports it.
                    if("200".equals(datasBean.getRetCode())){
                        if (datasBean != null) {
                            liveView.returnLiveDetail(datasBean);
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtil.showToast("网络访问失败");
            }
        });
    }
    @Override
    public void searchLiveDetailByPsw(String psw) {
        Map<String, String> map = new HashMap<>();
        // Same endpoint as searchLiveDetail, but the live is looked up by the "live.pwd" form
        // field instead of "id".
        map.put("live.pwd",psw);
        HttpLoader.post(API.URL_LIVE+"/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if (requestCode == 95) {
                    RoomListResponse datasBean = (RoomListResponse) response;
                    if("200".equals(datasBean.getRetCode())){
                        if (datasBean != null) {
                            liveView.returnLiveDetail(datasBean);
                        }
                    }else {
                        if (datasBean != null) {
                            // The server's retMsg goes to the view so it can show why the password
                            // lookup failed.
                            liveView.searchError(datasBean.getRetMsg());
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtil.showToast("网络访问失败");
            }
        });
    }

    @Override
    public void isUserLiving() {
        // The request is sent only when App.getId() is neither 0 nor 1; for those ids the view
        // gets no callback.
        if (App.getId() != 1 && App.getId() != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("userId",""+App.getId());
            HttpLoader.post(API.URL_LIVE+"/video/vedio/mobLive_qryOnlineLive.htm" , params, OnlineLiveSearch.class, Constants.REQUEST_CODE_ONLINELIVESEARCH, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    OnlineLiveSearch onlineLiveSearch = (OnlineLiveSearch) response;
                    // 不为空时将数据返回给View层
                    if(onlineLiveSearch != null) {
                        liveView.liveDetail(onlineLiveSearch);
                    }
                }

                // Network errors are ignored, so the view is never told that this check failed.
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {

                }
            });
        }
    }

    /**
     * Registered with the chat manager in joinChatRoom; only onMessageReceived passes anything on
     * to the view.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {

            // Posted to the main thread so liveView.onMessageReceived can touch views; the same
            // list object is handed over.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "收到了文本消息");
                    liveView.onMessageReceived(messages);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            EMMessage emMessage = messages.get(0);
            EMCmdMessageBody cmdBody = (EMCmdMessageBody) emMessage.getBody();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }
        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };


    /**
     * Added in joinChatRoom next to msgListener; every callback is empty, so room destruction,
     * removal and member changes have no effect here.
     */
    private EMChatRoomChangeListener roomChangeListener = new EMChatRoomChangeListener() {

        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {

        }

        @Override
        public void onMemberJoined(String chatRoomId, final String participant) {

        }

        @Override
        public void onMemberExited(String chatRoomId, String roomName, final String participant) {

        }

        @Override
        public void onRemovedFromChatRoom(String roomId, String roomName, final String participant) {

        }
    };
}

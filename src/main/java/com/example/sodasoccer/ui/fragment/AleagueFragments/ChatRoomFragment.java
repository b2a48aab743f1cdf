/*
 * Shows a chat room's message list, filling it with older history fetched over HTTP page by page
 * and with live chat-room messages from the Hyphenate SDK. The room id and live details come in
 * through the arguments bundle that newInstance sets up. The first notifyMessageChange builds the
 * adapter and requests page one; each pull-to-refresh then requests the next page, and its rows go
 * to the top. joinChatRoom retries when it fails and, once the join succeeds, registers
 * msgListener, whose batches land in the shared messages list through receiveMatchEvent. exitRoom,
 * run from onDestroyView, leaves the room and removes both listeners. Text typed in the bottom
 * dialog is posted to the server rather than added to the list here.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.adapter.MessageAdapter4;
import com.example.sodasoccer.bean.ChatMessageResponse;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.RegistPreImpl;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.fragment.BaseRefreshFragment;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ThreadUtils;
import com.android.volley.VolleyError;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.dialog.XDialog;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomFragment extends BaseRefreshFragment implements RegistView, LiveView {

    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    private LivePresenter livePresenter;
    private String chatRoomId;
    private LiveDetailBean datasBean;
    /**
     * Set to true by jinyan() and by an incoming message whose attr1 is 10 and whose text starts
     * with this user's id; nothing here sets it back to false.
     */
    boolean is_jinyan = false;
    private PtrFrameLayout mRefresh;

    /**
     * Both the whole bean and its chat room id go into the arguments so that onCreateView can read
     * them back, including after the fragment is recreated; datasBean must not be null, because
     * getChatRoomId is called on it.
     */
    public static ChatRoomFragment newInstance(LiveDetailBean datasBean) {
        Bundle args = new Bundle();
        args.putSerializable("datasBean", datasBean);
        args.putString("chatRoomId", datasBean.getChatRoomId());
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must run before anything reads rvMessage, and notifyMessageChange at the end of
        // this method depends on it.
        ButterKnife.bind(this, rootView);
        SkinManager.getInstance().injectSkin(rootView);
        // chatRoomId has to be read before notifyMessageChange, because the history request it
        // starts sends this id.
        chatRoomId = getArguments().getString("chatRoomId");
        datasBean = (LiveDetailBean) getArguments().getSerializable("datasBean");

        mRefresh = (PtrFrameLayout) rootView.findViewById(R.id.refresh);
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while isRefresh is true and the list can still be pulled
                // down at its top, which is where older pages are inserted.
                return isRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After the 1000 ms delay, requestData fetches the next history page;
                // refreshComplete in either response handler ends the pull.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        });
        // The page is marked as loaded straight away, without waiting for a join or a history
        // response.
        setState(LoadingPage.PageState.STATE_SUCCESS);
        // This first call creates the adapter and starts the page-one history request.
        notifyMessageChange();
        return rootView;
    }

    /**
     * Left empty: loading runs through notifyMessageChange and requestData instead.
     */
    @Override
    public void getData() {

    }

    @Override
    public View getSuccessView() {
        return View.inflate(mActivity, R.layout.fragment_chat, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Picks the Hyphenate id from the user id. Ids 1 and 0 get "T" plus the IMEI with its colons
     * removed, and that id is also passed as the second argument. Any other id gets App.getId(),
     * an underscore and the same IMEI, with App.getUsername() as the second argument; for example
     * id 7 and IMEI "ab:cd" give "7_abcd". App.setHxId runs first because registToHx and
     * registSucess both read App.getHxId().
     */
    private void registEM() {
        RegistPreImpl registPre = new RegistPreImpl(this);
        if (UserInfo.get().id == 1 || UserInfo.get().id == 0) {
            App.setHxId("T" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getHxId());
        } else {
            App.setHxId(App.getId() + "_" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getUsername());
        }
    }

    /**
     * Resetting joinErrorCount lets the next join get its full retry budget. Both listeners are removed here
     * because joinChatRoom added them.
     */
    private void exitRoom() {
        joinErrorCount = 0;
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(roomChangeListener);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // exitRoom runs after unbinding. It leaves the room and removes msgListener, so no new
        // message batches reach receiveMatchEvent once rvMessage is gone.
        exitRoom();
    }

    /**
     * Login uses the same new id for both arguments, and the failure counter goes back to 0.
     */
    @Override
    public void registSucess() {
        livePresenter.loginHX(App.getHxId(), App.getHxId());
        repeat = 0;
    }

    /**
     * Counts consecutive registration failures; only registSucess resets it.
     */
    int repeat = 0;

    /**
     * The first failure makes repeat 1 and retries, the second makes it 2 and retries, and the
     * third makes it 3 and stops, so registration is tried three times in all.
     */
    @Override
    public void registFail() {
        repeat++;
        if (repeat < 3) {
            registEM();
        }
    }

    @Override
    public void jinyan() {
        is_jinyan = true;
    }

    private void liveEnd() {

    }

    /**
     * Runs inside msgListener's main-thread runnable. The parameter messages shadows the field, so
     * this.messages is the displayed list and messages is the incoming batch.
     */
    private void receiveMatchEvent(List<EMMessage> messages) {
        for (int j = 0; j < messages.size(); j++) {
            EMMessage emMessage = messages.get(j);
            LogUtils.e("test", "to=======>" + emMessage.getTo());
            // A message for another room is skipped; later messages in the batch are still
            // handled.
            if (!chatRoomId.equals(emMessage.getTo())) {
                continue;
            }
            try {
                // A message with a non-empty attr1 goes to showMatchEvent instead of the list. A
                // message with an empty attr1, or one whose attribute lookup throws
                // HyphenateException, is appended like plain chat, in the else branch or in the
                // catch below.
                if (!TextUtils.isEmpty(emMessage.getStringAttribute("attr1"))) {
                    String attribute = emMessage.getStringAttribute("attr1");
                    LogUtils.e("test", "attr1=======>" + attribute);
                    // Example: with attr1 "10", App.getId() 42 and the text "42 ...", indexOf
                    // returns 0 because the text starts with that id, so is_jinyan is set; with
                    // the text "x42" it returns 1 and the flag is left as it was.
                    int attr1 = Integer.parseInt(emMessage.getStringAttribute("attr1"));
                    EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
                    if (attr1 == 10 && body.getMessage().toString().indexOf(App.getId() + "") == 0) {
                        is_jinyan = true;
                    }
                    showMatchEvent(emMessage);
                } else {
                    // The message is appended first, then notifyMessageChange reports the last
                    // index as the inserted row.
                    this.messages.add(emMessage);
                    notifyMessageChange();
                    addToDanmu(messages.get(j));
                }
            } catch (HyphenateException e) {
                this.messages.add(emMessage);
                notifyMessageChange();
                addToDanmu(messages.get(j));
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts failed join attempts for the current join; onSuccess and exitRoom set it back to 0.
     */
    private int joinErrorCount = 0;
    /**
     * Every callback is empty; the listener is added after a successful join and removed in
     * exitRoom.
     */
    private EMChatRoomChangeListener roomChangeListener = new EMChatRoomChangeListener() {
        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
        }

        @Override
        public void onRemovedFromChatRoom(String roomId, String roomName, String participant) {
        }
    };
    /**
     * Added only after a successful join. Both non-empty callbacks hand their work to
     * ThreadUtils.runOnMainThread, because that is where the list and the adapter are changed.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first message of the batch is logged; receiveMatchEvent handles all
                    // of them.
                    Log.e(TAG, "收到了文本消息" + messages.get(0).toString());
                    receiveMatchEvent(messages);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Only the first message of a command batch is read, and liveEnd runs once per batch
            // whatever the content.
            final EMMessage text = messages.get(0);
            EMCmdMessageBody body = (EMCmdMessageBody) text.getBody();
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    liveEnd();

                }
            });
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
        }
    };

    private void showMatchEvent(EMMessage emMessage) {
    }

    private void addToDanmu(EMMessage emMessage) {
    }

    /**
     * The join is asynchronous, and both outcomes are handled on the main thread. Listeners are
     * added only in onSuccess, so a room that never joins never delivers messages here.
     */
    @Override
    public void joinChatRoom() {
        //加入聊天室，调用异步方法
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setState(LoadingPage.PageState.STATE_SUCCESS);
                        joinErrorCount = 0;
                        EMClient.getInstance().chatManager().addMessageListener(msgListener);
                        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomChangeListener);
                        // Joining appends no message, so only a first call, which builds the
                        // list, has work here.
                        if (messageAdapter == null) {
                            notifyMessageChange();
                        }
                    }
                });

            }

            @Override
            public void onError(final int error, String errorMsg) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // joinErrorCount grows after the check, so errors at counts 0..5 retry and
                        // the error at count 6 shows the error page. That is 7 join attempts in all.
                        if (joinErrorCount > 5) {//如果加入本地失败的事件大于5次 -就显示加入失败，否则就再次加入
                            setState(LoadingPage.PageState.STATE_ERROR);
                        } else {
                            // The retry starts before joinErrorCount++ runs, but its callback
                            // arrives later and is posted again to the main thread, so it sees the
                            // incremented count.
                            joinChatRoom();
                        }
                        joinErrorCount++;
                    }
                });
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void joinChatRoomSucess() {
    }

    @Override
    public void liveDetail(OnlineLiveSearch obj) {
    }

    @Override
    public void returnLiveDetail(RoomListResponse datasBean) {
    }

    @Override
    public void searchError(String retMsg) {
    }


    /**
     * Shared by the adapter, the history loader and receiveMatchEvent. Rows are only ever added:
     * history at index 0, live messages and the marker at the end.
     */
    public ArrayList<EMMessage> messages = new ArrayList<>();
    /**
     * Null until the first notifyMessageChange; whether it is null decides if a call builds the
     * list or reports one appended row.
     */
    MessageAdapter4 messageAdapter = null;

    /**
     * Callers must append to the end of messages before calling, because the update path reports
     * only index size-1 and scrolls there. When rvMessage is null, the first call still creates
     * the adapter and requests history but attaches nothing, and later calls report nothing.
     */
    public void notifyMessageChange() {
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter4(messages, datasBean,getActivity());
            if (rvMessage != null) {
                rvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
                rvMessage.setAdapter(messageAdapter);
            }
            // History is requested here only once, when the adapter is created; later pages come
            // from requestData.
            searchChattingRecords();
        } else {
            if (rvMessage != null) {
                messageAdapter.notifyItemInserted(messages.size() - 1);
                rvMessage.smoothScrollToPosition(messages.size() - 1);
            }
        }
    }

    /**
     * The next history page to request, starting at 1; it moves on only after a page that returned
     * rows.
     */
    private int curr_chatmsg_index = 1;
    private int pageSize = 20;
    /**
     * Sent as t with every history request. It starts at construction time and is replaced by the
     * server's t from each response whose retCode is "200".
     */
    private long lastTime = System.currentTimeMillis();

    private void searchChattingRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("chatRoomId", chatRoomId);
        map.put("msgType", "0");
        map.put("apiVersion", "1.0");
        map.put("pageNo", curr_chatmsg_index + "");
        map.put("pageSize", pageSize + "");
        map.put("t", lastTime + "");
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_getChatMsg.htm", map, ChatMessageResponse.class, 123, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // The pull ends in both the success and error handlers, whatever retCode comes
                // back.
                mRefresh.refreshComplete();
                if (response instanceof ChatMessageResponse) {
                    ChatMessageResponse chatMessageResponse = (ChatMessageResponse) response;
                    if ("200".equals(chatMessageResponse.getRetCode())) {
                        lastTime = chatMessageResponse.getT();
                        if (messages != null) {
                            if (chatMessageResponse.getDatas() != null && chatMessageResponse.getDatas().size() > 0) {
                                for (int j = 0; j < chatMessageResponse.getDatas().size(); j++) {
                                    ChatMessageResponse.DatasBean datasBean = chatMessageResponse.getDatas().get(j);
                                    EMMessage message = EMMessage.createTxtSendMessage(datasBean.getMsg(), datasBean.getChatRoomId());
                                    message.setChatType(EMMessage.ChatType.ChatRoom);
                                    message.setMsgTime(datasBean.getCreatedTime());
                                    message.setAttribute("sendUserName", datasBean.getUserName());
                                    message.setAttribute("headUrl", datasBean.getHeadUrl());
                                    // Each record is inserted at index 0, so a page [A, B, C] ends
                                    // up as C, B, A above the rows already there.
                                    messages.add(0, message);
                                    //如果不是第一页，就进行刷新
                                    if (curr_chatmsg_index != 1 && rvMessage != null) {
                                        messageAdapter.notifyItemInserted(0);
                                        rvMessage.smoothScrollToPosition(0);
                                    }
                                }
                                // Page one is reported as one range. The zhi_bo_ti_shi marker is
                                // then appended at the end and reported through
                                // notifyMessageChange's append path.
                                if (curr_chatmsg_index == 1) {
                                    // The first page's rows went in above without a notice.
                                    messageAdapter.notifyItemRangeInserted(0, chatMessageResponse.getDatas().size());
                                    EMMessage zhi_bo_ti_shi = EMMessage.createTxtSendMessage("zhi_bo_ti_shi", chatRoomId);
                                    zhi_bo_ti_shi.setAttribute("sendUserName", "zhi_bo_ti_shi");
                                    messages.add(messages.size(), zhi_bo_ti_shi);
                                    notifyMessageChange();
                                }
                                curr_chatmsg_index++;
                            } else {
                                // An empty response adds the marker only for page one while no
                                // messages exist yet; an empty later page, or a list that already
                                // holds live messages, adds nothing.
                                if (curr_chatmsg_index == 1 && messages.isEmpty()) {
                                    EMMessage zhi_bo_ti_shi = EMMessage.createTxtSendMessage("zhi_bo_ti_shi", chatRoomId);
                                    zhi_bo_ti_shi.setAttribute("sendUserName", "zhi_bo_ti_shi");
                                    messages.add(messages.size(), zhi_bo_ti_shi);
                                    notifyMessageChange();
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError response) {
                mRefresh.refreshComplete();

            }
        }, false);
    }

    /**
     * Posts the text to the server only, and nothing is added to messages here. Empty text is
     * ignored; a retCode of "200" posts task 11 to TaskCenterManager.
     */
    private void sendMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            map.put("msgType", "0");
            map.put("username", App.getUsername());
            map.put("chatRoomId", chatRoomId);
            map.put("headUrl", App.getUserHead());
            map.put("userId", App.getHxId());
            map.put("msg", content);
            map.put("apiVersion", "2.1");
            HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_sendChatRoomMsg.htm", map, LiveBaseBean.class, 122, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    if (response instanceof LiveBaseBean) {
                        if ("200".equals(((LiveBaseBean) response).getRetCode())) {
                            TaskCenterManager.postTask(11);
                        }
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError response) {
                    LogUtils.e("test", "发送失败");
                }
            });
        }
    }

    /**
     * When registration is needed, it also runs only if App.getHxId() itself is non-empty.
     */
    private void searchRoomState() {
        //再次判断是否是为同一个用户；如果是同一个用户就可以不用进行注册，可以直接进入
        String currentUser = EMClient.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(currentUser) || !currentUser.equals(App.getHxId())) {
            if (!TextUtils.isEmpty(App.getHxId())) {//环信帐号不为空
                registEM();
            }
        }
    }

    private XDialog xDialog;

    /**
     * Each call builds a new XDialog, shown at the bottom with no dimming; initView skins the
     * inflated layout and wires up the input box.
     */
    public void showEdit() {
        xDialog = new XDialog();
        xDialog.setLayoutId(R.layout.layout_inputdialog2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0f)
                .setViewListener(new XDialog.ViewListener() {
                    @Override
                    public void initView(View v) {
                        SkinManager.getInstance().injectSkin(v);
                        initListener(v);
                    }
                }).show(getChildFragmentManager());
    }

    private void initListener(View v) {
        final EditText messageTextView = (EditText) v.findViewById(R.id.et_message);
        //延时弹出输入框，显示键盘
        messageTextView.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageTextView, 0);
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Text is trimmed before sending, and the box is cleared only when something was
                // sent.
                if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(messageTextView.getText().toString().trim())) {//键盘动作为发送时
                    sendMessage(messageTextView.getText().toString().trim());
                    messageTextView.setText("");
                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void requestData() {
        searchChattingRecords();
    }

    private String TAG = getClass().getSimpleName();

    private boolean isRefresh = true;

    /**
     * Lets the host turn pull-to-refresh on or off; checkCanDoRefresh reads this flag on every
     * pull.
     */
    public void isRefresh(boolean b) {
        isRefresh = b;
    }
}

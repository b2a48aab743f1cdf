package com.example.live_library.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.SystemUtils;
import com.example.b_common.base.BaseActivity;
import com.example.b_common.domain.LiveEndBean;
import com.example.b_common.utils.ShareUtil;
import com.example.live_library.R;
import com.example.live_library.past.InputTextDialog;
import com.example.live_library.ui.adapter.MatchLiveMessageAdapter;
import com.example.live_library.utils.Strings;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.bean.ChatMessageResponse;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.presenter.impl.RegistPreImpl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间（推流 / 拉流共用）：主播信息、比分、聊天室、分享、结束页
 * extras: "datas" 直播详情 LiveDetailBean，"anchor" 1 主播 / 2 观众
 */
public abstract class LiveRoomActivity extends BaseActivity implements LiveView, RegistView, View.OnClickListener {
    public static final int ANCHOR = 1;// 主播
    public static final int AUDIENCE = 2;// 观众
    // LiveFinishActivity 的 params_live_type
    public static final int TYPE_ANCHOR = 0;
    public static final int TYPE_CLIENT = 1;
    // 比分、直播状态的刷新间隔
    private static final long REFRESH_TIME = 30 * 1000;

    protected LiveDetailBean datasBean;
    protected String chatRoomId;
    protected LivePresenter livePresenter;
    protected long enterTime = System.currentTimeMillis();
    protected boolean mDestroyed;

    private ImageView ivAnchorsHead;
    private TextView tvName;
    private TextView tvLiveName;
    private TextView tvScore;
    private RecyclerView rvMessage;
    private MatchLiveMessageAdapter messageAdapter;
    private ArrayList<EMMessage> messages = new ArrayList<>();
    private InputTextDialog inputTextDialog;
    private boolean isJinyan = false;
    private int repeat = 0;
    private Handler mHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLiveDetail();
            mHandler.postDelayed(this, REFRESH_TIME);
        }
    };

    /**
     * 开始推流或拉流
     */
    protected abstract void initLive();

    /**
     * 关闭按钮与返回键
     */
    protected abstract void closeLive();

    /**
     * 刷新得到的最新直播详情（状态、比分）
     */
    protected void onLiveDetail(LiveDetailBean bean) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");
        chatRoomId = datasBean.getChatRoomId();

        ivAnchorsHead = (ImageView) findViewById(R.id.iv_anchorshead);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLiveName = (TextView) findViewById(R.id.tv_live_name);
        tvScore = (TextView) findViewById(R.id.tv_score);
        rvMessage = (RecyclerView) findViewById(R.id.rv_message);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);

        showLiveInfo();
        initLive();
        initChat();
        mHandler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    private void showLiveInfo() {
        tvName.setText(datasBean.getChatRoomOwnerName());
        tvLiveName.setText(datasBean.getLiveName());
        Glide.with(this)
                .load(datasBean.getChatRoomOwnerURL())
                .transform(new CircleTransform(this))
                .error(R.drawable.common_ic_head_default)
                .into(ivAnchorsHead);
        // 有对阵时显示比分，未开赛显示 VS
        if (!TextUtils.isEmpty(datasBean.getHomeName()) && !TextUtils.isEmpty(datasBean.getAwayName())) {
            String score = TextUtils.isEmpty(datasBean.getMatchSorce()) ? "VS" : datasBean.getMatchSorce();
            tvScore.setText(datasBean.getHomeName() + "  " + score + "  " + datasBean.getAwayName());
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    protected void refreshLiveDetail() {
        livePresenter.searchLiveDetail(datasBean.getId());
    }

    @Override
    public void returnLiveDetail(RoomListResponse response) {
        if (mDestroyed || response.getDatas() == null || response.getDatas().isEmpty()) {
            return;
        }
        LiveDetailBean bean = response.getDatas().get(0);
        bean.setSystemTime("" + response.getT());
        datasBean = bean;
        showLiveInfo();
        onLiveDetail(bean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            closeLive();
        } else if (id == R.id.iv_share) {
            share();
        } else if (id == R.id.tv_input) {
            showInput();
        }
    }

    @Override
    public void onBackPressed() {
        closeLive();
    }

    /**************************************** 聊天室 ****************************************/

    private void initChat() {
        messageAdapter = new MatchLiveMessageAdapter(this, messages);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
        livePresenter = new LivePreImpl(this);
        searchChattingRecords();
        registToHx(new RegistPreImpl(this));
    }

    /**
     * 注册环信帐号：游客用 "T" + IMEI，登录用户用 "id_IMEI"
     */
    static void registToHx(RegistPreImpl registPre) {
        if (App.getId() == 1 || App.getId() == 0) {
            App.setHxId("T" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getHxId());
        } else {
            App.setHxId(App.getId() + "_" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getUsername());
        }
    }

    @Override
    public void registSucess() {
        repeat = 0;
        livePresenter.loginHX(App.getHxId(), App.getHxId());
    }

    @Override
    public void registFail() {
        repeat++;
        if (repeat < 3 && !mDestroyed) {
            registToHx(new RegistPreImpl(this));
        }
    }

    @Override
    public void jinyan() {
        isJinyan = true;
    }

    @Override
    public void joinChatRoom() {
        if (!mDestroyed) {
            livePresenter.joinChatRoom(chatRoomId);
        }
    }

    @Override
    public void joinChatRoomSucess() {
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        if (mDestroyed) {
            return;
        }
        String currentUser = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : list) {
            // 其他聊天室的消息、自己发出的消息（发送时已加入列表）不显示
            if (!chatRoomId.equals(message.getTo()) || (currentUser != null && currentUser.equals(message.getFrom()))) {
                continue;
            }
            try {
                // 带 attr1 的是比赛事件：10 为禁言，其他刷新比分
                String attr1 = message.getStringAttribute("attr1");
                if (!TextUtils.isEmpty(attr1)) {
                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                    if (ConstantUtils.parseInt(attr1) == 10) {
                        if (body.getMessage().indexOf(App.getId() + "") == 0) {
                            isJinyan = true;
                        }
                    } else {
                        refreshLiveDetail();
                    }
                    continue;
                }
            } catch (HyphenateException e) {
                // 普通聊天消息
            }
            addMessage(message);
        }
    }

    private void addMessage(EMMessage message) {
        messages.add(message);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        rvMessage.scrollToPosition(messages.size() - 1);
    }

    /**
     * 聊天记录第一页，之后追加"直播提示"
     */
    private void searchChattingRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("chatRoomId", chatRoomId);
        map.put("msgType", "0");
        map.put("apiVersion", "1.0");
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        map.put("t", System.currentTimeMillis() + "");
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_getChatMsg.htm", map, ChatMessageResponse.class, 123, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                ChatMessageResponse chatMessageResponse = (ChatMessageResponse) response;
                int count = 0;
                if ("200".equals(chatMessageResponse.getRetCode()) && chatMessageResponse.getDatas() != null) {
                    // 服务器按时间倒序返回，依次插到最前面
                    for (ChatMessageResponse.DatasBean bean : chatMessageResponse.getDatas()) {
                        EMMessage message = EMMessage.createTxtSendMessage(bean.getMsg(), chatRoomId);
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        message.setMsgTime(bean.getCreatedTime());
                        message.setAttribute("sendUserName", bean.getUserName());
                        message.setAttribute("headUrl", bean.getHeadUrl());
                        messages.add(0, message);
                        count++;
                    }
                }
                addTip(count);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                addTip(0);
            }
        }, false);
    }

    private void addTip(int index) {
        if (mDestroyed) {
            return;
        }
        EMMessage tip = EMMessage.createTxtSendMessage("zhi_bo_ti_shi", chatRoomId);
        tip.setAttribute("sendUserName", "zhi_bo_ti_shi");
        messages.add(index, tip);
        messageAdapter.notifyDataSetChanged();
        rvMessage.scrollToPosition(messages.size() - 1);
    }

    private void showInput() {
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog(this, R.style.SlideBottomDialog);
            inputTextDialog.setmOnTextSendListener(new InputTextDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean danmuOpen) {
                    sendMessage(msg);
                }
            });
            Window window = inputTextDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        inputTextDialog.show();
    }

    /**
     * 消息交给服务器保存转发；成功后加入自己的列表，并发到本聊天室
     */
    private void sendMessage(final String content) {
        if (isJinyan) {
            Tcore.toast("您已被禁言");
            return;
        }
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
                if (mDestroyed) {
                    return;
                }
                if ("200".equals(((LiveBaseBean) response).getRetCode())) {
                    EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomId);
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    message.setAttribute("sendUserName", App.getUsername());
                    message.setAttribute("headUrl", App.getUserHead());
                    addMessage(message);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    TaskCenterManager.postTask(11);
                } else {
                    Tcore.toast("发送失败");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                Tcore.toast("发送失败");
            }
        });
    }

    @Override
    public void liveDetail(OnlineLiveSearch onlineLiveSearch) {
    }

    @Override
    public void searchError(String s) {
    }

    /**************************************** 分享、结束 ****************************************/

    private void share() {
        String shareTitle = datasBean.getLiveName() + "正在直播中!";
        String shareMessage = datasBean.getLiveName() + "正在示例应用进行直播，快来一起围观~";
        new ShareUtil.Builder()
                .setActivity(this)
                .setTitle(shareTitle)
                .setMessage(shareMessage)
                .setUrl(shareUrl(datasBean))
                .setImage(new UMImage(this, R.drawable.common_ic_applogo))
                .builde()
                .shareToAll();
    }

    static String shareUrl(LiveDetailBean bean) {
        return API.URL_H5 + "/newapp/live_details.html?videoId=" + bean.getId();
    }

    /**
     * 直播时长：从直播开始时间算起，取不到时从进入本页算起
     */
    static String liveLong(LiveDetailBean bean, long enterTime) {
        long now = System.currentTimeMillis();
        long start = ConstantUtils.parseLong(bean.getLiveStartTime());
        if (start <= 0 || start > now) {
            start = enterTime;
        }
        return Strings.millisToString(now - start);
    }

    /**
     * 打开直播结束页（LiveFinishActivity），type 为 TYPE_ANCHOR 或 TYPE_CLIENT
     */
    static void openLiveFinish(LiveDetailBean bean, int type, long enterTime) {
        LiveEndBean liveEndBean = new LiveEndBean();
        liveEndBean.params_anchor_name = bean.getChatRoomOwnerName();
        liveEndBean.params_anchor_headurl = bean.getChatRoomOwnerURL();
        liveEndBean.params_live_long = liveLong(bean, enterTime);
        liveEndBean.params_share_title = bean.getLiveName() + "的精彩回放已上线!";
        liveEndBean.params_share_message = bean.getLiveName() + "的回放视频已上线，来示例应用重温一下吧";
        liveEndBean.params_share_url = shareUrl(bean);
        liveEndBean.params_match_id = bean.getMatchId();
        liveEndBean.params_live_id = bean.getId();
        liveEndBean.params_live_type = type;
        ARouter.getInstance().build("/app/LiveFinishActivity").withSerializable("liveEndBean", liveEndBean).navigation();
    }

    /**
     * 主播结束直播：状态改为 3（已结束），成功后回调
     */
    static void updateLiveEnd(LiveDetailBean bean, final Runnable onEnd) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        //直播状态  1：直播中  2：等待中  3：已结束
        map.put("live.liveStatus", "3");
        map.put("t", "" + System.currentTimeMillis());
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm", map, RoomListResponse.class, 96, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                RoomListResponse roomListResponse = (RoomListResponse) response;
                if ("error".equals(roomListResponse.getRetCode())) {
                    Tcore.toast(roomListResponse.getRetMsg());
                } else {
                    onEnd.run();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                Tcore.toast("请求网络失败，请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (inputTextDialog != null && inputTextDialog.isShowing()) {
            inputTextDialog.dismiss();
        }
        if (chatRoomId != null) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
        }
        super.onDestroy();
    }
}

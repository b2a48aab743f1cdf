/*
 * Shows a live-stream reminder built from an OnlineLiveSearch object passed in the intent: the
 * owner's avatar, name, and either the two team names or the stream name. The continue button
 * opens a definition picker. Choosing a level for a stream whose status is "1" asks a LivePreImpl
 * to fetch the live details. The result reaches openLiveRoom, which routes the room owner to the
 * matching live screen through ARouter, and for non-amateur streams it first posts the chosen
 * definition to the server. The back key is intercepted so it does not leave this screen.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.ui.widget.ChooseLiveDefinitionDialog;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.widget.dialog.XDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReminderUserToLiveActivity extends BaseActivity {
    private LiveDetailBean liveDetaile;
    private XDialog xDialog;
    /**
     * Holds the level picked in the dialog; openLiveRoom and httpSendDefinition read it later.
     */
    String live_dif = "";

    @Override
    protected int getLayoutId() {
        // Window flags are set here, before the layout id is returned: translucent status on
        // KitKat, and on Lollipop and later full screen combined with force-not-fullscreen.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT&&Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return R.layout.activity_reminderuserlive;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires the "liveResponse" serializable extra; the server time from getT is copied onto
        // the bean as a string.
        OnlineLiveSearch response = (OnlineLiveSearch) getIntent().getExtras().getSerializable("liveResponse");
        liveDetaile=response.getObj();
        liveDetaile.setSystemTime(""+response.getT());

        TextView tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        TextView tv_match_name = (TextView)findViewById(R.id.tv_match_name);
        Glide.with(this).load(liveDetaile.getChatRoomOwnerURL()).transform(new CircleTransform(this)).error(R.drawable.sodacat6_0).into((ImageView) findViewById(R.id.iv_user_head));

        tv_user_name.setText(liveDetaile.getChatRoomOwnerName());
        // A live type of "1" shows "home VS away"; any other type shows the stream name.
        if ("1".equals(liveDetaile.getLiveType())) {
            tv_match_name.setText(liveDetaile.getHomeName()+" VS "+liveDetaile.getAwayName());
        }else {
            tv_match_name.setText(liveDetaile.getLiveName());
        }
        findViewById(R.id.cd_continuelive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLiveDefinition();
            }
        });
    }
    private void chooseLiveDefinition(){
        ChooseLiveDefinitionDialog dialog = new ChooseLiveDefinitionDialog();
        dialog.setOnDefinitionChooseListener(new ChooseLiveDefinitionDialog.OnDefinitionChooseListener() {
            @Override
            public void definitionLevel(String level) {
                live_dif = level;
                // A request is made only when a level was chosen and the stream's live status is
                // "1"; otherwise the choice is just stored.
                if (!TextUtils.isEmpty(live_dif) && "1".equals(liveDetaile.getLiveStatus())) {
                    // Of the LiveView callbacks, only returnLiveDetail does anything.
                    final LivePresenter livePresenter = new LivePreImpl(new LiveView() {
                        @Override
                        public void joinChatRoom() {
                        }

                        @Override
                        public void onMessageReceived(List<EMMessage> message) {
                        }

                        @Override
                        public void joinChatRoomSucess() {
                        }

                        @Override
                        public void liveDetail(OnlineLiveSearch data) {

                        }

                        @Override
                        public void returnLiveDetail(RoomListResponse response) {
                            openLiveRoom(response);
                        }

                        @Override
                        public void searchError(String msg) {

                        }
                    });
                    livePresenter.searchLiveDetail(liveDetaile.getId());
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }
    private void openLiveRoom(RoomListResponse response){
        // Only the first item of getDatas is used; an empty list shows a network-failure toast.
        if (response.getDatas().size()>0) {
            LiveDetailBean liveDetailBean = response.getDatas().get(0);
            liveDetailBean.setSystemTime("" + response.getT());

            boolean isFinish = false;
            Intent intent=null;
            if ("1".equals(liveDetailBean.getLiveStatus())) {
                if ("1".equals(liveDetailBean.getLiveType())) {//业余直播
                    // Only the room owner is routed; for anyone else nothing happens and the
                    // screen stays open. The owner id string must parse as an int.
                    if (App.getId() == Integer.parseInt(liveDetailBean.getChatRoomOwnerId())) {//是否是房主
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_dif", live_dif).withString("live_id", liveDetailBean.getId()).navigation();
                        finish();
                    }
                } else {
                    if (App.getId() == Integer.parseInt(liveDetailBean.getChatRoomOwnerId())) {//是否是房主
                        // The definition is posted before navigating to the push screen; its
                        // result is not awaited.
                        httpSendDefinition(liveDetailBean.getId());
                        ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas", liveDetailBean).withInt("anchor", 1).withString("live_dif", live_dif).navigation();
                        finish();
                    }
                }
                if (isFinish) {
                    startActivity(intent);
                    finish();
                }
            }
        }
        else ToastUtil.showToast("网络访问失败");
    }
    private void httpSendDefinition(String id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",id);
        params.put("livePpi",live_dif);
        // 83 is the request code passed to HttpLoader; both callbacks are empty.
        HttpLoader.post(API.URL_LIVE +"/video/vedio/mobLive_updateLivePpi.htm", params, RBResponse.class, 83, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the superclass's handling of the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Opens a live room from a list item. It asks LivePreImpl for the room's details, by id or by the
 * password variant, through a LiveView whose callbacks are mostly empty. When details arrive,
 * turnTolive picks a screen from the live status, the live type and whether the current user owns
 * the room. Owners who may broadcast go through a permission check and a definition dialog.
 * enterLivePush then marks the room as live on the server before opening the push screen.
 */
package com.ixmevia.news.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.ui.widget.ChooseLiveDefinitionDialog;
import com.drarevo.app.Tcore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveUtils {


    /**
     * Only returnLiveDetail and searchError react; the other LiveView callbacks are deliberately
     * empty. The result arrives asynchronously, so this method returns before any navigation
     * happens.
     */
    public static void liveItemClick(Activity context, String id, FragmentManager manager) {
        LiveView liveView = new LiveView() {
            @Override
            public void joinChatRoom() {

            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void joinChatRoomSucess() {

            }

            @Override
            public void liveDetail(OnlineLiveSearch obj) {

            }

            @Override
            public void returnLiveDetail(RoomListResponse obj) {
                turnTolive(context, obj, manager);
            }

            @Override
            public void searchError(String msg) {
                // The server's msg is ignored and a fixed string resource is shown instead.
                ToastUtil.showToast(Tcore.getString(R.string.passwordnotmatch));
            }
        };
        LivePreImpl livePresenter = new LivePreImpl(liveView);
        // Concatenating with "" turns a null id into the text "null" instead of throwing.
        livePresenter.searchLiveDetail("" + id);
    }
    /**
     * Same as liveItemClick except that the lookup goes through searchLiveDetailByPsw; both share
     * the same navigation and the same error toast.
     */
    public static void liveItemClickByPsw(Activity context, String id, FragmentManager manager) {
        LiveView liveView = new LiveView() {
            @Override
            public void joinChatRoom() {

            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void joinChatRoomSucess() {

            }

            @Override
            public void liveDetail(OnlineLiveSearch obj) {

            }

            @Override
            public void returnLiveDetail(RoomListResponse obj) {
                turnTolive(context, obj, manager);
            }

            @Override
            public void searchError(String msg) {
                ToastUtil.showToast(Tcore.getString(R.string.passwordnotmatch));
            }
        };
        LivePreImpl livePresenter = new LivePreImpl(liveView);
        livePresenter.searchLiveDetailByPsw("" + id);
    }

    /**
     * Only the first element of getDatas() is used, and an empty list throws
     * IndexOutOfBoundsException. Per enterLivePush's comment, status "3" is ended, "2" is waiting
     * and "1" is live; any other status does nothing. The owner test parses getChatRoomOwnerId
     * with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    private static void turnTolive(final Activity context, final RoomListResponse roomListResponse, FragmentManager manager) {
        final LiveDetailBean datasBean = roomListResponse.getDatas().get(0);
        datasBean.setSystemTime("" + roomListResponse.getT());
        // Ended rooms never reach the owner check: type "1" opens the amateur screen by id, and
        // every other type needs audit approval before the replay opens.
        if ("3".equals(datasBean.getLiveStatus())) {

            //跳转到直播结束界面,即回放界面
            if ("1".equals(datasBean.getLiveType())) {
                //业余赛播放
                ARouter.getInstance()
                        .build("/amateur_match/AmateurMatchActivity")
                        .withString("live_id", datasBean.getId())
                        .navigation();
            } else {

                // The receiver is getAuditSucc(), so it must be non-null here, unlike the
                // constant-first equals calls elsewhere in this method.
                if (datasBean.getAuditSucc().equals("Y")) {
                    ARouter.getInstance()
                            .build("/amateur_match/PlayActivity")
                            .withSerializable("datas", datasBean)
                            .navigation();
                } else {
                    ToastUtil.showToast("等待回放文件生成");
                }
            }
        } else if ("2".equals(datasBean.getLiveStatus())) {

            //判断该用户是不是房主
            if (App.getId() == Integer.parseInt(datasBean.getChatRoomOwnerId())) {

                //判断时间,距开播30分钟内才可开播
                if (Long.parseLong(datasBean.getLiveStartTime()) - System.currentTimeMillis() <= 30 * 60 * 1000) {

                    // Reached only by the owner within the start window. All three of camera,
                    // audio and storage must be granted. The request in the else branch also asks
                    // for READ_PHONE_STATE, which this check does not test. After asking, this
                    // method returns and does not open the dialog.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                        //赋予权限就可以录像
                        ChooseLiveDefinitionDialog chooseLiveDefinitionDialog = new ChooseLiveDefinitionDialog();
                        chooseLiveDefinitionDialog.setOnDefinitionChooseListener(new ChooseLiveDefinitionDialog.OnDefinitionChooseListener() {
                            @Override
                            public void definitionLevel(String definition) {
                                // A null or empty definition means nothing was chosen, so no
                                // status update and no navigation happen.
                                if (!TextUtils.isEmpty(definition)) {
                                    enterLivePush(context, definition, roomListResponse);
                                }
                            }
                        });
                        // The dialog is shown through the FragmentManager passed in from the
                        // caller.
                        chooseLiveDefinitionDialog.show(manager);
                    } else {
                        //若无权限，向用户请求
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                                0);
                    }

                } else {

                    // Reached when the start time is more than 1,800,000 ms away. For example, a
                    // start 40 minutes ahead gives 2,400,000 ms, which is over the limit; a start
                    // 10 minutes ahead, or one already past, is negative or smaller and passes.
                    ToastUtil.showToast("直播时间未到,请稍后!");
                }

            } else {
                // A non-owner of a waiting room can only watch: the amateur type goes by id, a
                // room with a live identifier opens as a news page, and anything else gets a
                // not-started toast.
                if ("1".equals(datasBean.getLiveType())) {
                    //业余赛播放
                    ARouter.getInstance()
                            .build("/amateur_match/AmateurMatchActivity")
                            .withString("live_id", datasBean.getId())
                            .navigation();
                } else if (!TextUtils.isEmpty(datasBean.getLiveIdentify())) {
                    // This is the only branch that uses a plain Intent instead of ARouter. The
                    // whole bean is passed as an extra next to its identifier.
                    Intent intent = new Intent(context, ColumnNewsActivity.class);
                    intent.putExtra("newsId", datasBean.getLiveIdentify());
                    intent.putExtra("datas", datasBean);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast("主播还没有开播！");
                }
            }
        } else if ("1".equals(datasBean.getLiveStatus())) {

            //直播中

            //判断该用户是不是房主
            if (App.getId() == Integer.parseInt(datasBean.getChatRoomOwnerId())) {
                // While live, the owner skips the 30-minute window check and goes straight to the
                // same permission check and definition dialog.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    //赋予权限就可以录像
                    ChooseLiveDefinitionDialog chooseLiveDefinitionDialog = new ChooseLiveDefinitionDialog();
                    chooseLiveDefinitionDialog.setOnDefinitionChooseListener(new ChooseLiveDefinitionDialog.OnDefinitionChooseListener() {
                        @Override
                        public void definitionLevel(String definition) {
                            if (!TextUtils.isEmpty(definition)) {
                                enterLivePush(context, definition, roomListResponse);
                            }
                        }
                    });
                    chooseLiveDefinitionDialog.show(manager);
                } else {
                    //若无权限，向用户请求
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                            0);
                }
            } else {

                // A non-owner of a live room gets the amateur screen for type "1", and otherwise
                // the pull player with the whole bean.
                if ("1".equals(datasBean.getLiveType())) {
                    //业余赛播放
                    ARouter.getInstance()
                            .build("/amateur_match/AmateurMatchActivity")
                            .withString("live_id", datasBean.getId())
                            .navigation();
                } else {
                    //跳转到pull直播
                    ARouter.getInstance()
                            .build("/amateur_match/PullLiveActivity")
                            .withSerializable("datas", datasBean)
                            .navigation();
                }
            }
        }
    }

    /**
     * Reads the first element of the response again and restamps its system time. It then posts
     * id, live.liveStatus=1 and a millisecond timestamp t. Navigation happens only after the
     * server accepts the update, and level travels on as "live_dif".
     */
    private static void enterLivePush(final Activity context, final String level, RoomListResponse roomresponse) {
        final LiveDetailBean liveDetailBean = roomresponse.getDatas().get(0);
        liveDetailBean.setSystemTime("" + roomresponse.getT());
        //更新直播状态
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + liveDetailBean.getId());
        //直播状态  1：直播中  2：等待中  3：已结束
        map.put("live.liveStatus", "1");
        map.put("t", "" + System.currentTimeMillis());
        // The request code is handed back to the listener as requestCode, which neither callback
        // reads.
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm", map, RoomListResponse.class, Constants.REQUEST_CODE_LIVE_STATE, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                // The cast relies on the result being the RoomListResponse type requested in the
                // post call. A null retCode would throw on the equals call below.
                RoomListResponse roomListResponse = (RoomListResponse) result;
                if (roomListResponse.getRetCode().equals("error")) {
                    ToastUtil.showToast(roomListResponse.getRetMsg());
                } else {
                    //跳转到直播录像界面
                    liveDetailBean.setLiveStatus("1");

                    // The local copy is set to status "1" first, so the next screen receives the
                    // bean already marked live.
                    if ("1".equals(liveDetailBean.getLiveType())) {
                        //业余赛播放
                        ARouter.getInstance()
                                .build("/amateur_match/AmateurMatchActivity")
                                .withString("live_dif", level)
                                .withString("live_id", liveDetailBean.getId())
                                .navigation();
                    } else {
                        //进入直播界面
                        ARouter.getInstance()
                                .build("/amateur_match/PushLiveActivity")
                                .withString("live_dif", level)
                                .withSerializable("datas", liveDetailBean)
                                .navigation();
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Any Volley error gives the same generic toast; the room status is left unchanged
                // and no screen opens.
                ToastUtil.showToast("请求网络失败，请检查网络");
            }
        });
    }
}

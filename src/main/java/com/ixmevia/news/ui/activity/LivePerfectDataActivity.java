/*
 * Lets a user record and correct the events of one match: it loads the two teams, their lineups,
 * the score and the event list, then adds, edits or deletes events and uploads a match image.
 * initData reads the match and live ids from the intent and starts three requests. The lineup
 * reply fills the team and player choice lists and stores the club, competition, season and stage
 * ids that later requests send. Each option list holds CustomLivePerfectData entries whose isCheck
 * flag marks the chosen one, and getId reads that flag when an event is submitted. After an add,
 * edit or delete the score is fetched again so the header stays current.
 */
package com.ixmevia.news.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.AliyunOSSUtils;
import com.ixmevia.news.domain.Common;
import com.ixmevia.news.domain.CustomLivePerfectData;
import com.ixmevia.news.domain.LivePerfectEvent;
import com.ixmevia.news.domain.LivePerfectEventAdd;
import com.ixmevia.news.domain.LivePerfectStarting;
import com.ixmevia.news.domain.LiveUpdataPeriod;
import com.ixmevia.news.ui.adapter.LivePerfectDataAdapter;
import com.ixmevia.news.ui.adapter.LivePerfectEventAdapter;
import com.ixmevia.news.ui.adapter.LivePerfectStartingAdapter;
import com.ixmevia.news.ui.widget.ActionSheetDialog;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.dialog.PickerDialog;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened by route path, and reads the match_id and live_id string extras from its intent. It
 * serves as the listener for the goal/card radio group, for the team grid's item changes and for
 * edit and delete requests from the event list.
 */
@Route(path = "/app/LivePerfectDataActivity")
public class LivePerfectDataActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LivePerfectDataAdapter.OnItemChanageListener, LivePerfectEventAdapter.OnEventListener {

    /**
     * Main event list. The inflated header that holds every input control is added to its adapter
     * as a header view, so the form scrolls together with the events.
     */
    private RecyclerView mRvList;
    /**
     * The four header grids show, in order, the two teams, the goal-type or card options, the
     * players of the chosen team and the match stages. All four use two columns.
     */
    private RecyclerView mRvQd;
    private RecyclerView mRvJqfsHhp;
    private RecyclerView mRvQy;
    private RecyclerView mRvBsjd;

    /**
     * Shows the score as home and away separated by a colon; httpRequestScore rewrites it.
     */
    private TextView mTvScore;

    private RadioGroup mRg;
    /**
     * Label above the shared goal/card grid; onCheckedChanged switches its text along with the
     * grid contents.
     */
    private TextView mTvjqfsHhp;
    /**
     * Event time typed in minutes; httpRequestAdd converts it to seconds before sending.
     */
    private EditText mEtTime;


    private LivePerfectEventAdapter mEventAdapter;
    private LivePerfectDataAdapter mQdAdapter;
    private LivePerfectDataAdapter mJqfsHhpAdapter;
    private LivePerfectDataAdapter mQyAdapter;
    private LivePerfectDataAdapter mBsjdAdapter;

    /**
     * Events shown in the list. parserDataEvent fills it with uncancelled rows only, and
     * httpRequestDel removes from it.
     */
    private List<LivePerfectEvent.RowsBean> mEventDatas = new ArrayList<>();

    /**
     * Always two entries, home first and away second. Several methods rely on position 0 meaning
     * home and position 1 meaning away.
     */
    private List<CustomLivePerfectData> mQdDatas = new ArrayList<>();
    /**
     * Full lineups of each side. They are kept so the player grid can be refilled when the team
     * changes, and so edit dialogs can map a picked position back to a player id.
     */
    private List<CustomLivePerfectData> mHomeDatas = new ArrayList<>();
    private List<CustomLivePerfectData> mAwayDatas = new ArrayList<>();
    /**
     * Backing list of mQyAdapter. It is refilled in place with clear and addAll, then the adapter
     * is notified, so the list object itself is never replaced.
     */
    private List<CustomLivePerfectData> mPlayerDatas = new ArrayList<>();
    /**
     * Fixed option lists. mJqfsHhpDatas receives the same entry objects, so a check made through
     * the shared grid also sets isCheck on the entry held here.
     */
    private List<CustomLivePerfectData> mJqfsDatas = new ArrayList<>();
    private List<CustomLivePerfectData> mHhpDatas = new ArrayList<>();
    /**
     * Contents of the shared middle grid. It holds either the goal options or the card options,
     * depending on the radio button.
     */
    private List<CustomLivePerfectData> mJqfsHhpDatas = new ArrayList<>();
    /**
     * Stage options. The checked entry's id is sent as the period of a new event.
     */
    private List<CustomLivePerfectData> mStageDatas = new ArrayList<>();

    /**
     * Sent with every match request. The lineup endpoint calls the key match_id, while the event
     * endpoints call it matchId.
     */
    private String mMatchId;
    private String mLiveId;
    /**
     * Set from matchInfo in the lineup reply and null until that reply arrives. The team ids
     * resolve team positions, and the other three are sent by httpRequestUpdateAll.
     */
    private String mHomeId;
    private String mAwayId;
    private String mCompId;
    private String mSeason;
    private String mStage;

    private MultiStateView mStateView;
    private ImageView mIvRight;
    /**
     * The content view is shown only when both flags are true. Either request failing switches the
     * view to the error state.
     */
    private boolean isRequestDataSuccess;
    private boolean isRequestEventSuccess;

    /**
     * Shared by both picker sheet items and checked again in onActivityResult.
     */
    public static final int TAKE_PICTURE_REQUEST_CODE = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_perfect_data;
    }

    @Override
    protected boolean isTranStateBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right-hand title action starts the two-step finish: a period update, followed by the
        // all-update request.
        initTitle("数据").setRightText("完成").setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpRequestUpdatePeriod();
            }
        });
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mEventAdapter = new LivePerfectEventAdapter(mEventDatas);
        mEventAdapter.setOnEventListener(this);
        mRvList.setAdapter(mEventAdapter);
        // The header is inflated without a parent, so the skin is injected here, before the header
        // is attached to the list.
        View view = View.inflate(this, R.layout.layout_perfect_data_head, null);
        SkinManager.getInstance().injectSkin(view);
        // Clicks on the left photo and the add button are routed to onClick(View) below.
        view.findViewById(R.id.iv_left_photo).setOnClickListener(this);
        mIvRight = (ImageView) view.findViewById(R.id.iv_right_photo);
        mEtTime = (EditText) view.findViewById(R.id.et_time);
        mRg = (RadioGroup) view.findViewById(R.id.rg);
        view.findViewById(R.id.tv_add_data).setOnClickListener(this);
        mRg.setOnCheckedChangeListener(this);

        mTvScore = (TextView) view.findViewById(R.id.tv_score);
        mTvjqfsHhp = (TextView) view.findViewById(R.id.tv_jqfs_hhp);
        mRvQd = (RecyclerView) view.findViewById(R.id.rv_qd);
        mRvJqfsHhp = (RecyclerView) view.findViewById(R.id.rv_jqfs_hhp);
        mRvQy = (RecyclerView) view.findViewById(R.id.rv_qy);
        mRvBsjd = (RecyclerView) view.findViewById(R.id.rv_bsjd);


        mRvQd.setLayoutManager(new GridLayoutManager(this, 2));
        mRvJqfsHhp.setLayoutManager(new GridLayoutManager(this, 2));
        mRvQy.setLayoutManager(new GridLayoutManager(this, 2));
        mRvBsjd.setLayoutManager(new GridLayoutManager(this, 2));

        // Added only after every header view has been looked up and configured.
        mEventAdapter.addHeaderView(view);

        // The picker is a shared instance, so these settings apply to every later launch: single
        // selection, no camera entry and no crop. As a result, onActivityResult reads just the
        // first returned item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        // Retry reruns all three requests. The score request never changes the view state; only
        // the lineup and event requests do.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
                httpRequestScore();
                httpRequestEvent();
            }
        });

    }

    @Override
    protected void initData() {
        // The ids must be read before the requests below, because every request body includes
        // them.
        mMatchId = getIntent().getStringExtra("match_id");
        mLiveId = getIntent().getStringExtra("live_id");

        // Only the team grid gets an item-change listener, so only a team change refills the
        // player grid.
        mQdAdapter = new LivePerfectDataAdapter(mQdDatas);
        mQdAdapter.setOnItemChanageListener(this);
        mRvQd.setAdapter(mQdAdapter);

        // initJqfsDatas also loads the goal options into the shared list, so the middle grid
        // starts on goals. initHhpDatas only prepares the card list for later.
        initJqfsDatas();
        initHhpDatas();
        mJqfsHhpAdapter = new LivePerfectDataAdapter(mJqfsHhpDatas);
        mRvJqfsHhp.setAdapter(mJqfsHhpAdapter);


        // Empty until the lineup reply arrives and parserData fills mPlayerDatas.
        mQyAdapter = new LivePerfectDataAdapter(mPlayerDatas);
        mRvQy.setAdapter(mQyAdapter);

        initBsjdDatas();
        mBsjdAdapter = new LivePerfectDataAdapter(mStageDatas);
        mRvBsjd.setAdapter(mBsjdAdapter);


        // The three requests run independently. The view state is settled by whichever of the
        // lineup and event replies arrives second.
        httpRequest();
        httpRequestScore();

        httpRequestEvent();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_photo:
                showPickerPhoto();
                break;
            case R.id.tv_add_data:
                httpRequestAdd();
                break;
        }
    }

    /**
     * Loads the match info and lineups, and hands the reply to parserData, which sets the success
     * flag. A network error marks the lineup request as failed and shows the error state.
     */
    private void httpRequest() {
        HttpParams params = new HttpParams();
        params.put("match_id", "" + mMatchId);
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/lineup/appinit.action").params(params).execute(new JsonCallback<LivePerfectStarting>() {
            @Override
            public void onSuccess(LivePerfectStarting data) {
                parserData(data);
            }

            @Override
            public void onError(int code, String msg) {
                isRequestDataSuccess = false;
                if (!isRequestDataSuccess || !isRequestEventSuccess) {
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }

    /**
     * Loads the recorded events with a GET request; parserDataEvent filters the rows and labels
     * them.
     */
    private void httpRequestEvent() {
        HttpParams params = new HttpParams();
        params.put("matchId", "" + mMatchId);
        OkGo.get(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/eventRecord.action").params(params).execute(new JsonCallback<LivePerfectEvent>() {
            @Override
            public void onSuccess(LivePerfectEvent data) {
                parserDataEvent(data);
            }

            @Override
            public void onError(int code, String msg) {
                isRequestEventSuccess = false;
                if (!isRequestDataSuccess || !isRequestEventSuccess) {
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }

    /**
     * Reads only matchInfo from the reply to refresh the score. Failures are ignored, and the view
     * state is left alone.
     */
    private void httpRequestScore() {
        HttpParams params = new HttpParams();
        params.put("match_id", "" + mMatchId);
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/lineup/appmatchInfo.action").params(params).execute(new JsonCallback<LivePerfectStarting>() {
            @Override
            public void onSuccess(LivePerfectStarting data) {
                if (data.result != null && data.result.matchInfo != null) {
                    // For example, h_score 2 and a_score 1 are shown as "2 : 1".
                    mTvScore.setText(data.result.matchInfo.h_score + " : " + data.result.matchInfo.a_score);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The progress dialog is shown here and handed to httpRequestUpdateAll, which dismisses it.
     * Every path that stops here also dismisses it.
     */
    private void httpRequestUpdatePeriod() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.show();
        HttpParams params = new HttpParams();
        params.put("matchId", mMatchId);
        params.put("period", "8");
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/updatePeriod.action").params(params).execute(new JsonCallback<LiveUpdataPeriod>() {
            @Override
            public void onSuccess(LiveUpdataPeriod data) {
                if (data.period == null) {
                    Tcore.toast("服务器异常");
                    dialog.dismiss();
                } else {
                    // The reply must echo the period that was sent. Any other value ends the flow
                    // with a failure toast, and the second request is not made.
                    if (data.period.m_period_id != 8) {
                        Tcore.toast("操作失败");
                        dialog.dismiss();
                    } else {
                        httpRequestUpdateAll(dialog);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                Tcore.toast(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the competition, season and stage ids taken from the last lineup reply. Success is
     * judged by the reply's result field being "200".
     */
    private void httpRequestUpdateAll(final ProgressDialog dialog) {
        HttpParams params = new HttpParams();
        params.put("matchId", mMatchId);
        params.put("compId", "" + mCompId);
        params.put("season", "" + mSeason);
        params.put("m_stage", "" + mStage);
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/createFile/allupdate.action").params(params).execute(new JsonCallback<Common>() {
            @Override
            public void onSuccess(Common data) {
                dialog.dismiss();
                if ("200".equals(data.result)) {
                    Tcore.toast("操作完成");
                } else {
                    Tcore.toast("操作失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends an edit of one event. The local row is changed only when retCode is "200", and then
     * the list and the score are refreshed. The dialog is handed to the callback instead of being
     * shown here.
     */
    private void httpRequestUpdata(HttpParams params, final int position, final LivePerfectEventAdapter.TYPE type, final LivePerfectEvent.RowsBean item, final String name, final String eventId, final String sourceId, final String playId) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在提交请稍后...");
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/updateEvent.action").params(params).execute(new JsonCallback<Common>(this, dialog) {
            @Override
            public void onSuccess(Common data) {
                if ("200".equals(data.retCode)) {
                    Tcore.toast("修改成功");
                    item.event_id = eventId;
                    item.source_id = sourceId;
                    if (type == LivePerfectEventAdapter.TYPE.QD) {
                        // Position 0 of the team picker is the home team, because mQdDatas is
                        // always built home first.
                        item.club_id = position == 0 ? mHomeId : mAwayId;
                        item.club_name_chn2 = name;
                    } else if (type == LivePerfectEventAdapter.TYPE.QY) {
                        item.play_name_chn2 = name;
                        item.play_id = playId;
                    } else if (type == LivePerfectEventAdapter.TYPE.SJ) {
                        item.event_name_chn = name;
                    }
                    mEventAdapter.notifyDataSetChanged();
                    httpRequestScore();
                } else {
                    Tcore.toast("修改失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Tcore.toast(msg);
            }
        });
    }


    /**
     * Saves the uploaded image's url for the match. On retCode "200" it loads the image into the
     * right photo view by prefixing a fixed image host.
     */
    private void httpUploadUrl(final String url) {
        HttpParams params = new HttpParams();
        params.put("matchId", "" + mMatchId);
        params.put("image_url", "" + url);
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/updateMatchImage.action").params(params).execute(new JsonCallback<Common>() {
            @Override
            public void onSuccess(Common data) {
                if ("200".equals(data.retCode)) {
                    Glide.with(LivePerfectDataActivity.this).load("http://images.example/" + url).crossFade().into(mIvRight);
                    Tcore.toast("上传成功");
                } else {
                    Tcore.toast("上传失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Tcore.toast(msg);
            }
        });
    }


    /**
     * Builds a new event from the header's checked options. It stops with a toast if the time is
     * empty or not a number, or if either side has no kept players.
     */
    private void httpRequestAdd() {
        String time = mEtTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            Tcore.toast("请输入时间");
        } else if (mHomeDatas.size() == 0 || mAwayDatas.size() == 0) {
            Tcore.toast("没有球员无法添加或修改数据");
        } else {
            // The field is entered in minutes and sent in seconds, so "12" becomes "720". Text
            // that does not parse is rejected and nothing is sent. The
            // product is an int, so values above 35791394 wrap around.
            try {
                Integer minutes = Integer.valueOf(time);
                time = String.valueOf(minutes * 60);
            } catch (Exception e) {
                Tcore.toast("请输入时间");
                return;
            }

            // Every id below is taken from the checked entry of its grid. getId returns "" when no
            // entry is checked.
            String clubId = getId(mQdDatas);
            String eventId = "";
            String sourceId = "";
            //进球
            if (mRg.getCheckedRadioButtonId() == R.id.rb_jq) {
                sourceId = getId(mJqfsHhpDatas);
                if (TextUtils.isEmpty(getId(mJqfsHhpDatas))) {
                    eventId = "14";
                } else {
                    eventId = "1";
                }
            }
            //红黄牌
            else {
                // For a card, the event id is the checked card's id ("8" for yellow and "9" for
                // red, per initHhpDatas), and sourceId is "0".
                eventId = getId(mJqfsHhpDatas);
                sourceId = "0";
            }


            // For example, with the second-half stage checked, period is "4".
            String playId = getId(mPlayerDatas);
            String period = getId(mStageDatas);
            HttpParams params = new HttpParams();
            params.put("matchId", "" + mMatchId);
            params.put("playId", playId);
            // Empty ids are left out of the request instead of being sent as blank values.
            if (!TextUtils.isEmpty(eventId)) {
                params.put("eventId", eventId);
            }
            if (!TextUtils.isEmpty(sourceId)) {
                params.put("sourceId", sourceId);
            }
            params.put("clubId", clubId);
            params.put("eTime", "" + time);
            params.put("period", period);
            params.put("outcome", "1");
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在提交请稍后...");
            OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/saveEvent.action").params(params).execute(new JsonCallback<LivePerfectEventAdd>(this, dialog) {
                @Override
                public void onSuccess(LivePerfectEventAdd data) {
                    // On statecode "200", the time field is cleared, the live data status is
                    // flagged and the event list is reloaded. The server message and a score
                    // refresh follow whatever the statecode was.
                    if ("200".equals(data.statecode)) {
                        mEtTime.setText("");
                        httpRequestStatus();
                        httpRequestEvent();

                    }
                    Tcore.toast(data.message);
                    httpRequestScore();
                }

                @Override
                public void onError(int code, String msg) {
                    Tcore.toast(msg);
                }
            });
        }
    }

    /**
     * Cancels an event by its ld_id. The row is removed from the local list only on statecode
     * "200", and the server message is shown either way.
     */
    private void httpRequestDel(final LivePerfectEvent.RowsBean item) {
        HttpParams params = new HttpParams();
        params.put("matchId", item.match_id);
        params.put("ldId", item.ld_id);
        params.put("eventId", "" + item.event_id);
        OkGo.post(API.URL_AMATEUR_SL + "/sodasocceramateur/produce/cancelEvent.action").params(params).execute(new JsonCallback<Common>() {
            @Override
            public void onSuccess(Common data) {
                if ("200".equals(data.statecode)) {
                    mEventDatas.remove(item);
                    mEventAdapter.notifyDataSetChanged();
                    httpRequestScore();
                }
                Tcore.toast(data.message);
            }

            @Override
            public void onError(int code, String msg) {
                Tcore.toast(msg);
            }
        });
    }


    private void httRequestXml(String url) {
        OkGo.post(url).execute(new JsonCallback<Common>() {
            @Override
            public void onSuccess(Common common) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * A reply with no result counts as a lineup failure. Otherwise the lineup is marked loaded,
     * and the content view is shown once events are also loaded.
     */
    private void parserData(LivePerfectStarting data) {
        if (data.result == null) {
            isRequestDataSuccess = false;
            if (!isRequestDataSuccess || !isRequestEventSuccess) {
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else {
            isRequestDataSuccess = true;
            if (isRequestDataSuccess && isRequestEventSuccess) {
                mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
            // The stored ids and the team grid are updated only when the reply carries matchInfo.
            if (data.result.matchInfo != null) {
                mHomeId = data.result.matchInfo.homeId;
                mAwayId = data.result.matchInfo.awayId;
                mCompId = data.result.matchInfo.compId;
                mSeason = data.result.matchInfo.season;
                mStage = data.result.matchInfo.m_stage;
                initQdDatas(data);
            }
            // The player grid is filled with home players, matching the home team that initQdDatas
            // checks by default. The away list is kept ready for a team switch.
            if (data.result.homeLineupList != null && data.result.homeLineupList.size() > 0) {
                initQyDatas(mHomeDatas, data.result.homeLineupList);
                mPlayerDatas.clear();
                mPlayerDatas.addAll(mHomeDatas);
                mQyAdapter.notifyDataSetChanged();
            }
            if (data.result.awayLineupList != null && data.result.awayLineupList.size() > 0) {
                initQyDatas(mAwayDatas, data.result.awayLineupList);
            }


        }
    }

    /**
     * Marks events as loaded even when there are no rows. A null or empty row list leaves the
     * current list unchanged.
     */
    private void parserDataEvent(LivePerfectEvent data) {
        isRequestEventSuccess = true;
        if (isRequestDataSuccess && isRequestEventSuccess) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        if (data.rows != null && data.rows.size() > 0) {
            mEventDatas.clear();
            for (int i = 0; i < data.rows.size(); i++) {
                // Rows whose e_canceled value is anything other than "0" are dropped.
                if ("0".equals(data.rows.get(i).e_canceled)) {
                    LivePerfectEvent.RowsBean item = data.rows.get(i);
                    // Replaces the display name for known event and source pairs. For example,
                    // event "1" with source "5" is shown as 点球, and event "8" with an empty or "0"
                    // source is shown as 黄牌. Other pairs keep the name sent by the server.
                    if ("1".equals(item.event_id) && "1".equals(item.source_id)) {
                        item.event_name_chn = "进球";
                    } else if ("1".equals(item.event_id) && "6".equals(item.source_id)) {
                        item.event_name_chn = "乌龙球";
                    } else if ("1".equals(item.event_id) && "5".equals(item.source_id)) {
                        item.event_name_chn = "点球";
                    } else if ("14".equals(item.event_id) && (TextUtils.isEmpty(item.source_id) || "0".equals(item.source_id))) {
                        item.event_name_chn = "互罚";
                    } else if ("8".equals(item.event_id) && (TextUtils.isEmpty(item.source_id) || "0".equals(item.source_id))) {
                        item.event_name_chn = "黄牌";
                    } else if ("9".equals(item.event_id) && (TextUtils.isEmpty(item.source_id) || "0".equals(item.source_id))) {
                        item.event_name_chn = "红牌";
                    }
                    mEventDatas.add(item);
                }

            }
            mEventAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_jq:
                clearCheck(mJqfsDatas);
                for (int i = 0; i < mJqfsDatas.size(); i++) {
                    if (i == 0) {
                        mJqfsDatas.get(i).isCheck = true;
                    }
                }
                mJqfsHhpDatas.clear();
                mJqfsHhpDatas.addAll(mJqfsDatas);
                mJqfsHhpAdapter.notifyDataSetChanged();
                mTvjqfsHhp.setText("进球方式");
                break;
            case R.id.rb_hhp:
                clearCheck(mHhpDatas);
                for (int i = 0; i < mHhpDatas.size(); i++) {
                    if (i == 0) {
                        mHhpDatas.get(i).isCheck = true;
                    }
                }
                mJqfsHhpDatas.clear();
                mJqfsHhpDatas.addAll(mHhpDatas);
                mJqfsHhpAdapter.notifyDataSetChanged();
                mTvjqfsHhp.setText("红黄牌");
                break;
        }

    }

    @Override
    public void itemChangeClick(LivePerfectDataAdapter adapter, int position, CustomLivePerfectData item) {
        if (adapter.equals(mQdAdapter)) {
            if (position == 0) {
                clearCheck(mHomeDatas);
                for (int i = 0; i < mHomeDatas.size(); i++) {
                    if (i == 0) {
                        mHomeDatas.get(i).isCheck = true;
                    }
                }
                mPlayerDatas.clear();
                mPlayerDatas.addAll(mHomeDatas);
            } else {
                clearCheck(mAwayDatas);
                for (int i = 0; i < mAwayDatas.size(); i++) {
                    if (i == 0) {
                        mAwayDatas.get(i).isCheck = true;
                    }
                }
                mPlayerDatas.clear();
                mPlayerDatas.addAll(mAwayDatas);
            }
            mQyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showUpdataEvent(final LivePerfectEventAdapter.TYPE type, final LivePerfectEvent.RowsBean item) {
        final PickerDialog dialog = new PickerDialog();
        final List<String> datas = new ArrayList<>();
        final HttpParams params = new HttpParams();
        params.put("matchId", item.match_id);
        params.put("ldId", item.ld_id);
        if (type == LivePerfectEventAdapter.TYPE.QD) {
            for (int i = 0; i < mQdDatas.size(); i++) {
                CustomLivePerfectData qdItem = mQdDatas.get(i);
                datas.add(qdItem.name);
            }
            dialog.initTitle("球队");
            dialog.setDatas(datas);
        } else if (type == LivePerfectEventAdapter.TYPE.QY) {
            // The player choices come from the same side as the event's current club, so the
            // picked position indexes into that same list in confirm.
            if (item.club_id.equals(mHomeId)) {
                for (int i = 0; i < mHomeDatas.size(); i++) {
                    CustomLivePerfectData qdItem = mHomeDatas.get(i);
                    datas.add(qdItem.name);
                }
            } else {
                for (int i = 0; i < mAwayDatas.size(); i++) {
                    CustomLivePerfectData qdItem = mAwayDatas.get(i);
                    datas.add(qdItem.name);
                }
            }
            dialog.initTitle("球员");
            dialog.setDatas(datas);
        } else if (type == LivePerfectEventAdapter.TYPE.SJ) {
            // Only the ordinary-goal and penalty labels are offered. Picker positions 0 and 1
            // therefore line up with the first two entries of mJqfsDatas.
            for (int i = 0; i < mJqfsDatas.size(); i++) {
                if ("普通进球".equals(mJqfsDatas.get(i).name) || "点球".equals(mJqfsDatas.get(i).name)) {
                    datas.add(mJqfsDatas.get(i).name);
                }
            }
            dialog.initTitle("事件");
            dialog.setDatas(datas);
        }

        dialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void confirm(int position) {
                // A request is sent only when the picked label does not contain the current value.
                // For example, with a current event name of 进球, picking 普通进球 contains 进球, so
                // nothing is sent. For any other type, the check is skipped.
                if (type == LivePerfectEventAdapter.TYPE.QD ? !datas.get(position).contains(item.club_name_chn2) : type == LivePerfectEventAdapter.TYPE.QY ? !datas.get(position).contains(item.play_name_chn2) : type == LivePerfectEventAdapter.TYPE.SJ ? !datas.get(position).contains(item.event_name_chn) : true) {
                    String eventId = "";
                    String sourceId = "";
                    String playId = "";
                    if (type == LivePerfectEventAdapter.TYPE.QD) {
                        // A team change keeps the event's player, event id and source id, and only
                        // swaps the club.
                        params.put("clubId", position == 0 ? mHomeId : mAwayId);
                        params.put("playId", item.play_id);
                        if (!TextUtils.isEmpty(item.event_id)) {
                            params.put("eventId", "" + item.event_id);
                        }
                        if (!TextUtils.isEmpty(item.source_id)) {
                            params.put("sourceId", "" + item.source_id);
                        }
                        eventId = item.event_id;
                        sourceId = item.source_id;
                    } else if (type == LivePerfectEventAdapter.TYPE.QY) {
                        // For a player change, the club stays the same and the player id comes
                        // from that side's list at the picked position.
                        if (item.club_id.equals(mHomeId)) {
                            playId = mHomeDatas.get(position).id;
                        } else {
                            playId = mAwayDatas.get(position).id;
                        }
                        params.put("clubId", item.club_id);
                        params.put("playId", playId);
                        if (!TextUtils.isEmpty(item.event_id)) {
                            params.put("eventId", "" + item.event_id);
                        }
                        if (!TextUtils.isEmpty(item.source_id)) {
                            params.put("sourceId", "" + item.source_id);
                        }
                        eventId = item.event_id;
                        sourceId = item.source_id;
                    } else if (type == LivePerfectEventAdapter.TYPE.SJ) {
                        params.put("clubId", item.club_id);
                        params.put("playId", item.play_id);
                        // Position 0 maps to the goal id "1", so eventId is "1" and sourceId is
                        // "1". Position 1 maps to "5", so eventId is "1" and sourceId is "5".
                        if (position < mJqfsDatas.size() - 1) {
                            if (TextUtils.isEmpty(mJqfsDatas.get(position).id)) {
                                eventId = "14";
                            } else {
                                eventId = "1";
                            }
                            sourceId = mJqfsDatas.get(position).id;
                            if (!TextUtils.isEmpty(eventId)) {
                                params.put("eventId", "" + eventId);
                            }
                            if (!TextUtils.isEmpty(sourceId)) {
                                params.put("sourceId", "" + sourceId);
                            }
                        } else if (position >= mJqfsDatas.size()) {
                            eventId = mHhpDatas.get(position - mJqfsDatas.size()).id;
                            sourceId = "0";
                            if (!TextUtils.isEmpty(eventId)) {
                                params.put("eventId", "" + eventId);
                            }
                            if (!TextUtils.isEmpty(sourceId)) {
                                params.put("sourceId", "" + sourceId);
                            }
                        }
                    }
                    // Renames the local label to match the names parserDataEvent gives. For
                    // example, 普通进球 is stored as 进球.
                    String name = datas.get(position);
                    if (name.equals("普通进球")) {
                        name = "进球";
                    } else if (name.equals("互罚点球")) {
                        name = "互罚";
                    }

                    // For team and player edits, eventId and sourceId carry the event's current
                    // values, so writing them back in httpRequestUpdata leaves them unchanged.
                    httpRequestUpdata(params, position, type, item, name, eventId, sourceId, playId);
                }

            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager());

    }

    @Override
    public void deleteEvent(final LivePerfectEvent.RowsBean item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                httpRequestDel(item);
            }
        }).setNegativeButton("取消", null);
        builder.create().show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_CODE_ITEMS is handled. Any other result, including a cancel, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
//添加图片返回
            if (data != null && requestCode == TAKE_PICTURE_REQUEST_CODE) {
                // Only the first picked image is uploaded. The picker runs in single mode, so one
                // item is expected.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ImageItem item = images.get(0);
                uploadAliyun(item.path);
            } else {

                Toast.makeText(LivePerfectDataActivity.this, "没有数据", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Uploads the local file through the upload helper under a progress dialog. On success, the
     * dialog closes and the returned url is saved with httpUploadUrl; on error, the message is
     * shown.
     */
    private void uploadAliyun(String path) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在上传请稍后...");
        dialog.show();
        AliyunOSSUtils oss = new AliyunOSSUtils();
        oss.requestAliyunOSS(mActivity, path, new AliyunOSSUtils.CallbackListener() {
            @Override
            public void success(String url) {
                dialog.dismiss();
                httpUploadUrl(url);
            }

            @Override
            public void error(String msg) {
                Tcore.toast(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择头像
     */
    private void showPickerPhoto() {
        // Both sheet items open the same picker grid with the same request code. The first one
        // also sets the TAKE extra.
        new ActionSheetDialog(this)
                .builder()
                .setTitle("选择您的头像")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
                            }
                        }).addSheetItem("从本地相册上传", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(mActivity, ImageGridActivity.class);
                        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
                    }
                }).show();
    }

    /**
     * 初始化球队数据
     */
    public void initQdDatas(LivePerfectStarting data) {
        // Rebuilt on each lineup reply. The home team is entry 0 and starts checked, and the away
        // team is entry 1.
        mQdDatas.clear();
        CustomLivePerfectData homeItem = new CustomLivePerfectData();
        homeItem.id = data.result.matchInfo.homeId;
        homeItem.name = data.result.matchInfo.homeName;
        homeItem.isCheck = true;
        mQdDatas.add(homeItem);
        CustomLivePerfectData awayItem = new CustomLivePerfectData();
        awayItem.id = data.result.matchInfo.awayId;
        awayItem.name = data.result.matchInfo.awayName;
        mQdDatas.add(awayItem);
        mQdAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化球员数据
     */
    public void initQyDatas(List<CustomLivePerfectData> datas, List<LivePerfectStarting.LineupListBean> lineupList) {
        // Only starters and substitutes are kept. Names longer than 5 characters are
        // cut to the first 4, so a 6-character name shows 4 characters and a 5-character name
        // stays whole. Any exception falls back to the full name.
        datas.clear();
        for (int i = 0; i < lineupList.size(); i++) {
            // Only the two lineup statuses defined on LivePerfectStartingAdapter are kept. Each
            // kept entry stores the player's play_id as its id.
            if (lineupList.get(i).l_status == LivePerfectStartingAdapter.STATUS_SF || lineupList.get(i).l_status == LivePerfectStartingAdapter.STATUS_TB) {
                CustomLivePerfectData playerItem = new CustomLivePerfectData();
                playerItem.id = lineupList.get(i).play_id;
                try {

                    if (lineupList.get(i).play_name.length() > 5) {
                        playerItem.name = lineupList.get(i).play_name.substring(0, 4);


                    } else {
                        playerItem.name = lineupList.get(i).play_name;
                    }
                } catch (Exception e) {
                    playerItem.name = lineupList.get(i).play_name;
                }

                datas.add(playerItem);
                // Runs after every add, so whenever at least one player is kept, entry 0 ends up
                // checked.
                datas.get(0).isCheck = true;
            }
        }
    }

    /**
     * 初始化比赛进度
     */
    public void initBsjdDatas() {
        // Five fixed stages, each with the id sent as the event period. The first half starts
        // checked.
        mStageDatas.clear();
        CustomLivePerfectData item1 = new CustomLivePerfectData();
        item1.id = "2";
        item1.isCheck = true;
        item1.name = "上半场";
        mStageDatas.add(item1);

        CustomLivePerfectData item2 = new CustomLivePerfectData();
        item2.name = "下半场";
        item2.id = "4";
        mStageDatas.add(item2);

        CustomLivePerfectData item3 = new CustomLivePerfectData();
        item3.name = "加时上半场";
        item3.id = "5";
        mStageDatas.add(item3);

        CustomLivePerfectData item4 = new CustomLivePerfectData();
        item4.name = "加时下半场";
        item4.id = "6";
        mStageDatas.add(item4);

        CustomLivePerfectData item5 = new CustomLivePerfectData();
        item5.name = "点球大战";
        item5.id = "7";
        mStageDatas.add(item5);
    }

    /**
     * 初始化进球方式
     */
    public void initJqfsDatas() {
        // Four fixed goal types. The last one has an empty id, which the add and edit code turn
        // into event "14". The list is also copied into the shared grid so goals show first.
        mJqfsDatas.clear();
        CustomLivePerfectData item1 = new CustomLivePerfectData();
        item1.id = "1";
        item1.isCheck = true;
        item1.name = "普通进球";
        mJqfsDatas.add(item1);

        CustomLivePerfectData item2 = new CustomLivePerfectData();
        item2.name = "点球";
        item2.id = "5";
        mJqfsDatas.add(item2);

        CustomLivePerfectData item3 = new CustomLivePerfectData();
        item3.name = "乌龙球";
        item3.id = "6";
        mJqfsDatas.add(item3);

        CustomLivePerfectData item4 = new CustomLivePerfectData();
        item4.name = "互罚点球";
        item4.id = "";
        mJqfsDatas.add(item4);
        mJqfsHhpDatas.clear();
        mJqfsHhpDatas.addAll(mJqfsDatas);
    }

    public void initHhpDatas() {
        // Two fixed cards, yellow "8" and red "9", with yellow checked first.
        mHhpDatas.clear();
        CustomLivePerfectData item1 = new CustomLivePerfectData();
        item1.id = "8";
        item1.isCheck = true;
        item1.name = "黄牌";
        mHhpDatas.add(item1);

        CustomLivePerfectData item2 = new CustomLivePerfectData();
        item2.name = "红牌";
        item2.id = "9";
        mHhpDatas.add(item2);
    }


    /**
     * Unchecks every entry. It is called before a list's first entry is checked again.
     */
    public void clearCheck(List<CustomLivePerfectData> datas) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isCheck = false;
        }
    }

    /**
     * Returns the id of the first checked entry. An empty list, or a list with no checked entry,
     * gives "".
     */
    public String getId(List<CustomLivePerfectData> datas) {
        String id = "";
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck) {
                id = datas.get(i).id;
                break;
            }
        }
        return id;
    }

    /**
     * Flags the live entry's data status with stype "0". On success, it posts an empty
     * LivePerfectStarting on the default EventBus as a signal to subscribers; failures are
     * ignored.
     */
    private void httpRequestStatus() {
        HttpParams params = new HttpParams();
        params.put("liveId", "" + mLiveId);
        params.put("stype", "0");
        OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_updateDataStatus.htm").params(params).execute(new JsonCallback<Common>() {
            @Override
            public void onSuccess(Common common) {
                EventBus.getDefault().post(new LivePerfectStarting());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Image loader for the picker. Both the grid and the preview load the local path as a file Uri
     * through Glide, and clearing the memory cache does nothing.
     */
    class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}

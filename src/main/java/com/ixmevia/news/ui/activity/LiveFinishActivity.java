/*
 * Shows the screen that follows a finished live stream, with one layout for the anchor and another
 * for viewers, chosen by the live type in the LiveEndBean passed in the launching intent. initView
 * binds the widgets and listeners, and then initData reads the bean and starts the requests for
 * that role. The anchor path loads the online-user curve into the chart. The viewer path loads the
 * viewer's existing score and the evaluation tags. The star bar, the tag selections and the text
 * box fill shared fields (currentLiveScoreId, myLiveScoredatas) that the submit request reads
 * later. Share buttons use the bean's title, message and URL.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.example.b_common.domain.LiveEndBean;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.live_library.domain.MyliveScoreResponse;
import com.example.sodasoccer.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.AndroidBug5497Workaround;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.QRYEVAWORDS;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.eventBusEvent.Qryliveusercurve;
import com.ixmevia.news.ui.widget.EvaluationTagView;
import com.ixmevia.news.ui.widget.LineChartView;
import com.drarevo.app.loader.CircleTransform;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.StarLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path; callers must put a serializable LiveEndBean under the
 * key "liveEndBean", or initData leaves the screen with only its layout defaults.
 */
@Route(path = "/app/LiveFinishActivity")
public class LiveFinishActivity extends BaseActivity implements StarLayout.OnChangeListener {
    public static final String USER_TYPE = "user_type";
    /**
     * Request code for the login screen opened by httpRequestCommitComment; onActivityResult
     * matches it to reload the user.
     */
    public static final int REQUESTCODE_LOGIN = 101;
    /**
     * 0 主播
     * 1 客户端
     */
    public static final int TYPE_ANCHOR = 0;
    public static final int TYPE_CLIENT = 1;
    private EditText editText;
    private ImmersionBar mImmersionBar;
    private ImageButton mIbClose;
    /**
     * Starts as the viewer type and is replaced by params_live_type in initData; both the layout
     * choice and the bottom button's action branch on it.
     */
    private int mUserType = TYPE_CLIENT;
    private LinearLayout mLayoutClient;
    private TextView mTvClick;
    private ImageView iv_head;
    private TextView tv_long;
    private TextView tv_max_num;
    private TextView tv_name;
    private LineChartView mLcvView;
    private RelativeLayout mRlAnchor;
    private EvaluationTagView mEtvView;
    private StarLayout mStarLayout;
    private TextView mTvStar;
    private String mShareTitle;
    private String mShareMsg;
    private String mShareUrl;
    private LiveEndBean liveEndBean;
    private String match_id;
    private String live_id;
    /**
     * Stays -1 until a server score entry matches or the user taps a star, and is sent as the "id"
     * parameter on submit, so an untouched value goes out as "-1".
     */
    private int currentLiveScoreId = -1;
    /**
     * Score entries from the server, indexed by star count minus one in change(); null until the
     * score response arrives, and change() ignores taps until then.
     */
    private ArrayList<MyliveScoreResponse.Datas> myLiveScoredatas;
    /**
     * Initial star count, replaced by the grade of the entry whose id equals the server's current
     * score id.
     */
    private int currentLiveGrade = 3; // 默认3星
    private UserInfo userInfo;
    private ScrollView mScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 让软件顶住虚拟按键
        AndroidBug5497Workaround.assistActivity(this);
        LogUtils.e("onInitView");
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mIbClose = (ImageButton) findViewById(R.id.ib_close);
        mTvClick = (TextView) findViewById(R.id.tv_click);

        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        editText = (EditText) findViewById(R.id.editText);

        findViewById(R.id.iv_wxfx).setOnClickListener(this);
        findViewById(R.id.iv_pyqfx).setOnClickListener(this);
        findViewById(R.id.iv_wbfx).setOnClickListener(this);
        findViewById(R.id.iv_qqfx).setOnClickListener(this);
        findViewById(R.id.iv_qqzonefx).setOnClickListener(this);
        mTvClick.setOnClickListener(this);
        mIbClose.setOnClickListener(this);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_long = (TextView) findViewById(R.id.tv_long);
        tv_max_num = (TextView) findViewById(R.id.tv_max_num);
        mLcvView = (LineChartView) findViewById(R.id.lcv);
        mRlAnchor = (RelativeLayout) findViewById(R.id.rl_anchor);
        mEtvView = (EvaluationTagView) findViewById(R.id.etv_view);


        // The tag view calls this to label each checkbox; only Evawords items get their name, and
        // any other item is left without text here.
        mEtvView.setOnEvaluationTagListener(new EvaluationTagView.OnEvaluationTagListener() {
            @Override
            public void displayEvaluationTag(Object item, CheckBox cb) {
                if (item instanceof QRYEVAWORDS.Evawords) {
                    cb.setText(((QRYEVAWORDS.Evawords) item).getName());
                }
            }
        });

        mStarLayout = (StarLayout) findViewById(R.id.star_view);
        mLayoutClient = (LinearLayout) findViewById(R.id.ll_client);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        // Star taps come back to change(), which maps the tapped count to a score entry.
        mStarLayout.setOnChangeListener(this);
    }

    @Override
    protected void initData() {
        userInfo = UserInfo.get();
        // Null when the extra is missing, and then no request is sent and the role stays the
        // viewer default.
        liveEndBean = (LiveEndBean) getIntent().getSerializableExtra("liveEndBean");
        if (liveEndBean != null) {
            tv_name.setText(liveEndBean.params_anchor_name);
            tv_long.setText("时长：" + liveEndBean.params_live_long);
            Glide.with(mActivity)
                    .load(liveEndBean.params_anchor_headurl)
                    .transform(new CircleTransform(mActivity))
                    .error(com.example.b_common.R.drawable.common_sodacat6_0)
                    .into(iv_head);

            mShareTitle = liveEndBean.params_share_title;
            mShareMsg = liveEndBean.params_share_message;
            mShareUrl = liveEndBean.params_share_url;
            match_id = liveEndBean.params_match_id;
            live_id = liveEndBean.params_live_id;
            mUserType = liveEndBean.params_live_type;

            // The anchor gets the close button, the chart section and a button that opens data
            // completion. The viewer gets the rating section and a button that submits the review.
            if (mUserType == TYPE_ANCHOR) {
                mIbClose.setVisibility(View.VISIBLE);
                mRlAnchor.setVisibility(View.VISIBLE);
                mLayoutClient.setVisibility(View.GONE);
                mTvClick.setText("完善数据");
                httpRequestOnlineNum();
            } else {
                mRlAnchor.setVisibility(View.GONE);
                mLayoutClient.setVisibility(View.VISIBLE);
                mTvClick.setText("提交评价");
                httpRequestMyLiveSocre();
                httpRequestCommentTag();
            }
        }
    }

    /**
     * Sends liveId, plus userId only when the user's id is above 1, and passes the reply to
     * showLiveMark. Errors are ignored, so the stars keep their default count.
     */
    private void httpRequestMyLiveSocre() {
        Map<String, String> params = new HashMap<>();
        if (userInfo.id > 1)
            params.put("userId", String.valueOf(userInfo.id));
        params.put("liveId", live_id);
        OkGo.<MyliveScoreResponse>post(com.ixmevia.news.common.API.URL_LIVE +
                "/video/vedio/mobLive_qryMySocre.htm")
                .params(params)
                .execute(new JsonCallback<MyliveScoreResponse>() {
                    @Override
                    public void onSuccess(MyliveScoreResponse myliveScoreResponse) {
                        showLiveMark(myliveScoreResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Saves the score list for change(), then scans every entry for the id equal to obj's current
     * score id; the loop does not break, so with duplicate ids the last one wins. Example: entries
     * with ids 5, 6 and 7 and grades 1, 2 and 3, and a current id of 6, give 2 stars,
     * currentLiveScoreId 6 and that entry's score in the label.
     */
    private void showLiveMark(MyliveScoreResponse myliveScoreResponse) {
        MyliveScoreResponse.Obj obj = myliveScoreResponse.getObj();
        myLiveScoredatas = myliveScoreResponse.getDatas();
        // With no entries the method returns before using obj, and currentLiveScoreId stays -1.
        if (myLiveScoredatas == null || myLiveScoredatas.isEmpty()) return;
        MyliveScoreResponse.Datas myliveScoreBean = null;

        for (int i = 0; i < myLiveScoredatas.size(); i++) {
            MyliveScoreResponse.Datas datas = myLiveScoredatas.get(i);
            if (obj.getCurrScoreId() == datas.getId()) {
                myliveScoreBean = datas;
                currentLiveGrade = datas.getGrade();
                currentLiveScoreId = datas.getId();
            }
        }

        // When no entry matches, the star bar and the label keep their previous state.
        if (myliveScoreBean != null) {
            mStarLayout.setmCount(currentLiveGrade);
            mTvStar.setText(myliveScoreBean.getScore() + "分 ");
        }
    }

    /**
     * Sends no parameters; a null or empty tag list leaves the tag view without data.
     */
    private void httpRequestCommentTag() {
        OkGo.<QRYEVAWORDS>post(com.ixmevia.news.common.API.URL_LIVE +
                "/video/vedio/mobLive_qryEvaWords.htm")
                .execute(new JsonCallback<QRYEVAWORDS>() {
                    @Override
                    public void onSuccess(QRYEVAWORDS qryevawords) {
                        ArrayList<QRYEVAWORDS.Evawords> datas = qryevawords.getDatas();
                        if (datas == null || datas.isEmpty()) {
                            return;
                        }
                        mEtvView.setData(datas);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Skipped when live_id is empty. The request is tagged with this activity so it can be found
     * by that tag.
     */
    private void httpRequestOnlineNum() {
        if (TextUtils.isEmpty(live_id)) return;
        Map<String, String> map = new HashMap<>();
        map.put("liveId", live_id);
        OkGo.<Qryliveusercurve>post(com.ixmevia.news.common.API.URL_LIVE + "/video/vedio/mobLive_qryLiveUserCurve.htm")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<Qryliveusercurve>() {
                    @Override
                    public void onSuccess(Qryliveusercurve qryliveusercurve) {
                        if (qryliveusercurve != null) {
                            // The peak count is shown from getObj() as returned.
                            tv_max_num.setText("Max:" + qryliveusercurve.getObj() + "人");
                            ArrayList<Qryliveusercurve.OnlineNum> datas = qryliveusercurve.getDatas();
                            if (datas != null) {
                                // Copies each point's total in order into a float array for the
                                // chart; totals 3, 8 and 5 become [3.0, 8.0, 5.0]. A null list
                                // leaves the chart unchanged.
                                float[] list = new float[datas.size()];
                                for (int i = 0; i < datas.size(); i++) {
                                    list[i] = datas.get(i).getTotalNum();
                                }
                                mLcvView.setData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.iv_wxfx: //微信分享
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_pyqfx: //微信朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_wbfx: //微博
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_qqfx: //qq
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_qqzonefx:// qq空间
                share(SHARE_MEDIA.QZONE);
                break;
            // The same button does different things by role, so mUserType must already be set by
            // initData.
            case R.id.tv_click:
                if (mUserType == TYPE_ANCHOR) {
                    gotoCompleteData();
                } else {
                    httpRequestCommitComment();
                }
                break;

            default:
                break;
        }

    }

    private void httpRequestCommitComment() {
        // An id of 1 or less opens login for a result and submits nothing; the user has to tap
        // again after logging in.
        if (userInfo.id <= 1) {
            ARouter.getInstance().build("/app/login").navigation(this, REQUESTCODE_LOGIN);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userInfo.id);
            params.put("userName", userInfo.username);
            params.put("liveId", live_id);
            params.put("id", "" + currentLiveScoreId);
            // Trimmed text is sent as "content" only when it is not blank.
            String et_suggest = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(et_suggest)) {
                params.put("content", et_suggest);
            }

            // Joins the ids of the selected tags with commas in the map's iteration order;
            // selected ids 4 and 9 give "4,9". With no selection the "ids" parameter is left out.
            Map<Integer, Object> integerObjectMap = mEtvView.getmMapSelectDatas();
            String ids = "";
            for (Object value : integerObjectMap.values()) {
                if (value instanceof QRYEVAWORDS.Evawords) {
                    if (TextUtils.isEmpty(ids)) {
                        ids += ((QRYEVAWORDS.Evawords) value).getId();
                    } else {
                        ids = ids + "," + ((QRYEVAWORDS.Evawords) value).getId();
                    }
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                params.put("ids", ids);
            }
            ((PostRequest) OkGo.<LiveBaseBean>post(com.ixmevia.news.common.API.URL_LIVE +
                    "/video/vedio/mobLive_userEvaluate.htm")
                    .params(params))
                    .tag(this)
                    .execute(new JsonCallback<LiveBaseBean>() {
                        @Override
                        public void onSuccess(LiveBaseBean body) {
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On failure the screen stays open, so the user can retry with the
                            // same input.
                            Toast.makeText(LiveFinishActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after success and after error alike; the screen closes only on
                        // success, and an error keeps the typed review.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    /**
     * Opens the data-completion screen with the live and match ids, then finishes, so going back
     * from there skips this summary.
     */
    private void gotoCompleteData() {
        ARouter.getInstance().build("/app/LivePerfectDataActivity")
                .withString("live_id", live_id)
                .withString("match_id", match_id)
                .navigation();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar helper created in initView.
        mImmersionBar.destroy();
    }

    /**
     * Builds a new ShareUtil on each tap from the bean's title, URL and message, with the app logo
     * as the image. Only a successful share reports task 12 to TaskCenterManager; failure and
     * cancel do nothing. The local map is not used.
     */
    private void share(SHARE_MEDIA share_media) {
        HashMap<String, String> map = new HashMap<>();
        UMImage image = new UMImage(this, R.drawable.common_ic_applogo);
        ShareUtil shareUtil = new ShareUtil.Builder()
                .setActivity((FragmentActivity) mActivity)
                .setTitle(mShareTitle)
                .setUrl(mShareUrl)
                .setMedia(share_media)
                .setMessage(mShareMsg)
                .setNeedCallBack(new ShareUtil.ShareResult() {
                    @Override
                    public void shareSuccess() {
                        TaskCenterManager.postTask(12);
                    }

                    @Override
                    public void shareFail() {
                    }

                    @Override
                    public void shareCancle() {
                    }
                })
                .setImage(image)
                .builde();
        shareUtil.share();
    }

    /**
     * The tapped count picks entry count - 1; tapping 3 stars selects the third entry, whose id
     * becomes currentLiveScoreId and whose score is shown in the label.
     */
    @Override
    public void change(int count) {
        if (myLiveScoredatas == null || myLiveScoredatas.isEmpty()) return;
        currentLiveScoreId = myLiveScoredatas.get(count - 1).getId();
        mTvStar.setText(myLiveScoredatas.get(count - 1).getScore() + "分");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login request reloads the user; the review is not sent
        // until submit is tapped again.
        if (requestCode == REQUESTCODE_LOGIN && resultCode == RESULT_OK) {
            userInfo = UserInfo.get();
        }
    }
}

/*
 * Shows one post with its images and comments, and lets the user comment on it, reply to a
 * comment, collect, share or delete it. onResume asks a StateDetailePreImpl to load the post named
 * by the intent's dynamicId. requestSucess stores the post, its comments and the whole response,
 * then fills the header, the comment list and the collect icon from them. Commenting shares
 * pinglunparams across two steps: tapping the comment box or a comment creates the map with a
 * rootId and opens the bottom input, and its send button calls sendComment, which completes the
 * map for CendComentPre. Deletion asks for confirmation and ends in deleteSucess.
 */
package com.example.sodasoccer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.View.activity.DetailView;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.adapter.ImageViewAdapter;
import com.example.sodasoccer.adapter.NewsCommentEmptyAdapter;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.ConmmentSucess;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.bean.StateDetailResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.CendComentPre;
import com.example.sodasoccer.presenter.DetailPresenter;
import com.example.sodasoccer.presenter.impl.StateDetailePreImpl;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.MikyouCommonDialog;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;
import com.squareup.picasso.Picasso;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.dialog.XDialog;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态的详情
 */
public class StateDetailActicity extends BaseActivity implements DetailView, CommentView {


    @Bind(R.id.news_lv_commend)
    ChildListView newsLvCommend;
    private AllCommentAdapter allCommentAdapter;
    @Bind(R.id.iv_cllocet)
    View ivCllocet;
    @Bind(R.id.news_et_comment)
    TextView newsEtComment;
    @Bind(R.id.news_iv_commentnum)
    ImageView newsIvCommentnum;
    @Bind(R.id.tv_commentnum)
    TextView tvCommentnum;
    @Bind(R.id.news_iv_collect)
    ImageView newsIvCollect;
    @Bind(R.id.news_iv_share)
    ImageView newsIvShare;
    @Bind(R.id.lab_message)
    TextView labMessage;
    @Bind(R.id.but_action)
    Button butAction;
    @Bind(R.id.news_rl_netfail)
    RelativeLayout newsRlNetfail;
    @Bind(R.id.news_rl_loading)
    RelativeLayout newsRlLoading;
    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.childgv)
    ChildGridView childgv;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    private List<CommentsBean> comments;
    @Bind(R.id.iv_loadingcat)
    ImageView ivLoadingcat;
    @Bind(R.id.rl_container1)
    RelativeLayout rlContainer1;
    @Bind(R.id.column_detail_ll_comment1)
    LinearLayout columnDetailLlComment1;
    private XDialog xDialog;
    private DetailPresenter detailPresenter;
    /**
     * Post id read from the intent in onResume. It is -1 when the extra is missing, and it is sent
     * as-is in the load, collect, delete and comment requests.
     */
    private int dynamicId;
    /**
     * Comment request parameters, created with rootId when the input is opened and completed in
     * sendComment.
     */
    private HashMap<String, String> pinglunparams;
    private DynamicBean dynamicsBean;
    /**
     * Last loaded response. It stays null until the first requestSucess, which is why the collect
     * handler checks it.
     */
    private StateDetailResponse response1;
    /**
     * Set on the first collect tap while logged in, so later taps in this activity instance only
     * toast and send no second request.
     */
    private boolean collect = false;
    /**
     * Index of the comment being replied to, set by the list's item click and read for the reply
     * hint.
     */
    private int commentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statedetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitle("动态详情");
        llButton.setVisibility(View.GONE);
        detailPresenter = new StateDetailePreImpl(this);
        Glide.with(this).load(R.drawable.loadingcat1).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoadingcat);
        App.umStatistics("D_", "动态");

        // Sending from the bottom input routes the typed text to sendComment.
        mBetlView = (BottomEditTextLayout) findViewById(R.id.betl_view);
        mBetlView.setIgnoreRecommendHeight(true);
        mBetlView.setListener(this, new BottomEditTextLayout.OnButtonClickListener() {
            @Override
            public void sendMessage(String message) {
               sendComment(message);
            }
        });
    }


    @Override
    protected boolean isTranStateBar() {
        return false;
    }

    /**
     * Acts only when the input is hidden, so a tap while it is open neither re-shows it nor
     * changes its hint.
     */
    private void initCommentListener(boolean commentUser) {
        if (mBetlView.getVisibility() != View.VISIBLE) {
            // Inside this branch the view is never VISIBLE, so the expression yields VISIBLE.
            mBetlView.setVisibility(mBetlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBetlView.getEditText().setHint("发表伟大评论");
            if (commentUser) {
                // For a reply, the default hint is replaced by one naming the author of
                // comments[commentPosition]. The item click sets commentPosition just before this
                // runs.
                mBetlView.getEditText().setHint("回复" + comments.get(commentPosition).getUserName() + "的评论");
            }
        }
    }

    private BottomEditTextLayout mBetlView;
    /**
     * Gives the bottom input the first chance at each key event; only events it does not consume
     * reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mBetlView.keyDown(event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Reloads the post on every resume, so coming back from login or from the all-comments screen
     * shows fresh data. commentSucess also calls this directly to refresh after posting.
     */
    @Override
    public void onResume() {
        super.onResume();
        dynamicId = getIntent().getIntExtra("dynamicId", -1);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dynamicId", "" + dynamicId);
        hashMap.put("userId", "" + App.getId());
        requestData(hashMap);
    }

    private void requestData(HashMap<String, String> hashMap) {
        detailPresenter.requestDate(hashMap);
    }

    @Override
    @OnClick({R.id.news_et_comment, R.id.news_iv_commentnum, R.id.news_iv_collect, R.id.news_iv_share, R.id.tv_delete, R.id.pop_comment_rl, R.id.column_detail_comment_cancle, R.id.column_detail_comment_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_et_comment:
                // Starts a top-level comment, marked by an empty rootId. When logged out,
                // isUserLogin opens the login screen instead and no map is created.
                if (isUserLogin()) {
                    showCommentPop(false);
                    pinglunparams = new HashMap<>();
                    pinglunparams.put("rootId", "");

                }
                break;
            case R.id.news_iv_commentnum:
                LookAllComment();
                break;
            case R.id.news_iv_collect:
                // Collecting needs the server's collect flag from the loaded response, so taps
                // before the first successful load do nothing.
                if (response1 == null) {
                    break;
                }
                // "0" means not yet collected; any other value only shows the already-collected
                // toast.
                if ("0".equals(response1.getData().get(0).getIsCollecter())) {
                    if (isUserLogin()) {
                        if (!collect) {
                            // The request runs on a plain background thread and its result is
                            // never read, so the icon and toast change right away. For example,
                            // the first tap posts and sets collect; a second tap before a reload
                            // only toasts.
                            new Thread() {
                                @Override
                                public void run() {
                                    String params = "id=" + dynamicId + "&userId=" + App.getId() + "&type=dyanmic";
                                    LogUtils.d("test", params);
                                    HttpUtil.post(API.URL + "/api/v1/user_collection", params);
                                }
                            }.start();
                            newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
                            ToastUtil.showToast("收藏成功");
                        } else {
                            ToastUtil.showToast("已经收藏");
                        }
                        collect = true;
                    }
                } else {
                    ToastUtil.showToast("已经收藏");
                }
                break;
            case R.id.news_iv_share:
                // Uses the bundled image unless the post has images, in which case the first
                // image's URL is used. The content falls back to an empty string, and nothing is
                // shared before the post has loaded.
                UMImage image = new UMImage(App.application, R.drawable.shareimg);
                if (dynamicsBean != null) {
                    String title = dynamicsBean.getUserName() + "在搜达足球发布了动态，快来一起围观~";
                    String content = "";
                    String url = "https://app.soccerapp.example/apphtml/amateur/newapp/comment.html?newsId=" + dynamicsBean.getId() + "&dynamicId=" + "120";
                    if (dynamicsBean.getImages() != null && dynamicsBean.getImages().size() > 0) {
                        image = new UMImage(App.application, dynamicsBean.getImages().get(0).getImageUrl());
                    }
                    if (!TextUtils.isEmpty(dynamicsBean.getContent())) {
                        content = dynamicsBean.getContent();
                    }

                    new ShareUtil.Builder().setActivity(this)
                            .setTitle(dynamicsBean.getUserName() + "在搜达足球发布了动态，快来一起围观~")
                            .setStatisticsStateId(dynamicId + "")
                            .setMessage(content)
                            .setImage(image)
                            .setUrl(url)
                            .builde()
                            .shareToAll();
                }
                break;
            case R.id.tv_delete:
                deleteState();
                break;
            case R.id.pop_comment_rl:
                closeConmentPop();
                break;
            case R.id.column_detail_comment_cancle:
                closeConmentPop();
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button sends dynamicId to the presenter, whose answer arrives in
     * deleteSucess or delteFail; the negative button does nothing.
     */
    private void deleteState() {
        final MikyouCommonDialog dialog = new MikyouCommonDialog(this, "确定要删除这条动态吗?", "", "确定", "取消");
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                Map map = new HashMap<String, String>();
                map.put("dynamicId", "" + dynamicId);
                detailPresenter.deleteState(map);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * Passes dynamicId as a String extra, unlike the int this activity reads, so
     * AllCommentsActivity must read it as a string.
     */
    private void LookAllComment() {
        Intent intent = new Intent(this, AllCommentsActivity.class);
        intent.putExtra("dynamicId", "" + dynamicId);
        startActivity(intent);
    }

    /**
     * Empty text only shows a toast. Otherwise the map already holding rootId gets the post id,
     * user id, source type 4, the text, the device IMEI with colons removed and the stored phone,
     * then goes to a new CendComentPre.
     */
    private void sendComment(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast("内容不能为空");
        } else {
            LogUtils.e("test", "newsId===================>" + dynamicId);
            pinglunparams.put("newid", "" + dynamicId);
            pinglunparams.put("userid", "" + App.getId());
            pinglunparams.put("sourceType", "" + 4);
            pinglunparams.put("comments", msg);
            pinglunparams.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
            String phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
            pinglunparams.put("phone", phone);
            new CendComentPre(this).sendComment(pinglunparams);
        }
    }


    @Override
    public void requestSucess(StateDetailResponse response) {
        // rlContainer1 is hidden once a load finishes, whether it succeeded or failed.
        if (rlContainer1 != null) {
            rlContainer1.setVisibility(View.GONE);
        }
        dynamicsBean = response.getData().get(0).getDynamic();
        comments = response.getData().get(0).getComments();
        response1 = response;
        initDetail();
        initComment();
        initColect();
    }

    /**
     * Turns the icon to collected only for "1" and never resets it, so a collected icon stays for
     * the life of the activity.
     */
    private void initColect() {
        if ("1".equals(response1.getData().get(0).getIsCollecter())) {
            newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
        }
    }

    /**
     * A null or empty list gets NewsCommentEmptyAdapter. Otherwise each load builds a fresh
     * AllCommentAdapter and a new item listener.
     */
    private void initComment() {
        if (comments != null && comments.size() > 0) {
            allCommentAdapter = new AllCommentAdapter(comments, App.getId(), this);
            newsLvCommend.setAdapter(allCommentAdapter);
            newsLvCommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Starts a reply: the position is kept for the hint, and a new map gets that
                    // comment's id as rootId plus the stored phone before the input opens.
                    commentPosition = position;
                    if (isUserLogin()) {
                        pinglunparams = new HashMap<>();
                        CommentsBean bean = comments.get(commentPosition);
                        pinglunparams.put("rootId", bean.getCommentId() + "");
                        String phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
                        pinglunparams.put("phone", phone);
                        showCommentPop(true);
                    }
                }
            });

        } else {
            newsLvCommend.setAdapter(new NewsCommentEmptyAdapter(0));
        }

    }

    /**
     * The delete action shows only when the current user owns the post, and later loads never hide
     * it again.
     */
    private void initDetail() {
        if (App.getId() == dynamicsBean.getUserId()) {
            tvDelete.setVisibility(View.VISIBLE);
        }
        tvName.setText(dynamicsBean.getUserName() + "");
        // Only an exact empty string hides the content; a null content falls to the else branch
        // and stays visible.
        if ("".equals(dynamicsBean.getContent())) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText(dynamicsBean.getContent());
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicsBean.getContent());
        }
        tvMinute.setText(dynamicsBean.getPublishTime());
        tvCommentnum.setText(dynamicsBean.getCommentNum() + "");
        //发送广播，通知动态界面更新评论数
        EventBus.getDefault().post(new ConmmentSucess(dynamicsBean.getCommentNum()));

        String headUrl = dynamicsBean.getUserHead();
        // The avatar loads only for a non-empty URL. It is cropped into a circle, and the
        // placeholder drawable is shown if loading fails.
        if (headUrl != null && !headUrl.equals("")) {
            ivHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(headUrl).transform(new CircleTransformation()).error(R.drawable.zhanweitu).into(ivHead);
        }
        List<DynamicBean.ImagesBean> imagesBeen = dynamicsBean.getImages();
        childgv.setAdapter(new ImageViewAdapter(this, imagesBeen));
    }

    @Override
    public void requestFail() {
        if (rlContainer1 != null) {
            rlContainer1.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSucess() {
        ToastUtil.showToast("删除成功");
        // Posts a DynamicNotification on the default EventBus, then closes this screen.
        EventBus.getDefault().post(new DynamicNotification());
        finish();
    }

    @Override
    public void delteFail() {
        ToastUtil.showToast("删除失败");
    }

    /**
     * 验证用户是否登录
     *
     * @return true 已登录，false未登录
     */
    @Override
    public boolean isUserLogin() {
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            return false;
        }
        return true;
    }

    private void enterActivityForComment(Class<LoginActivity> act) {
        Intent intent = new Intent(this, act);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    private void showCommentPop(boolean commentUser) {
        initCommentListener(commentUser);

    }


    @Override
    public void commentSucess(AddCommentResponse response) {
        // "200" is success: subscribers get the loaded count plus one, the input closes and
        // onResume reloads the post, and initDetail then posts the server's count again. "203"
        // keeps the input open so the text can be edited; "202" and every other code close it.
        if ("200".equals(response.getStatusCode())) {
            ToastUtil.showToast("评论成功");
            //发送广播，通知动态界面。评论数+1
            EventBus.getDefault().post(new ConmmentSucess(dynamicsBean.getCommentNum() + 1));
            closeConmentPop();
            onResume();
        } else if ("202".equals(response.getStatusCode())) {
            ToastUtil.showToast("当前账号已被系统冻结");
            closeConmentPop();
        } else if ("203".equals(response.getStatusCode())) {
            ToastUtil.showToast("评论涉嫌违规，请重新编辑");
        } else {
            ToastUtil.showToast("发送评论失败，请检查网络");
            closeConmentPop();
        }
    }

    /**
     * Only hides the input; pinglunparams keeps its values until the next opening replaces the
     * map.
     */
    private void closeConmentPop() {
        mBetlView.setVisibility(View.GONE);
    }

    @Override
    public void commentFail(String msg) {
        // Shows the presenter's message as given and leaves the input open.
        ToastUtil.showToast(msg);
    }
}

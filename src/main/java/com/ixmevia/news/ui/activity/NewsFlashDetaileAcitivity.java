/*
 * Shows one news flash, identified by an id passed in the launching Intent, with its comment list,
 * and lets the user like, share and comment on it. Data flows from one POST request into
 * parserDetailSearch, which stores the flash in flashDetail, fills the counters and builds the
 * comment adapter once, with a header view made from the same flash. The shared objects list feeds
 * both the adapter and its click handlers. Each later event (pull to refresh, error reload, posted
 * comment, user info change) simply repeats the request, which refills the list and counters in
 * place.
 */
package com.ixmevia.news.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.NewsFlashDianZan;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.CendComentPre;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.BitmapUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.NewsFlashDetail;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.adapter.CommentAdapter;
import com.ixmevia.news.ui.widget.ImagePagePopWindow;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.XGlide;
import com.drarevo.utils.DateUtils;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.MultiStateView;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFlashDetaileAcitivity extends BaseActivity implements CommentView {
    /**
     * Intent extra key that initView reads to get the flash id sent with each detail request.
     */
    public static final String NEWSFLASHID = "newsflashid";

    /**
     * Stays empty when the extra is absent, and is then still sent as flashId.
     */
    private String newsflashId = "";
    private MultiStateView multiStateView;
    private PtrFrameLayout mRefresh;
    private DialogLoading dialogLoading;
    private RecyclerView recyclerView;

    private TextView tv_zan_num;
    private TextView tv_share_num;
    private TextView tv_comment_num;
    private PriseView iv_dianzan;
    /**
     * Holds the last loaded flash; null until the first non-empty response, and every action
     * (like, comment, share) checks it before use.
     */
    private NewsFlashDetail.ObjBean flashDetail;
    /**
     * First image of the flash, set by getHeaderView and also read by playGif; it stays null when
     * there are no image urls.
     */
    private NewsFlashDetail.ImageBean iamgeBean;
    private CommentAdapter commentAdapter;
    private BottomEditTextLayout mBetlView;
    private ImageView iv_image;
    /**
     * All image urls of the flash, in order, handed to the full-screen image pager when the header
     * image is tapped.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Backing list of the comment adapter, shared with the click handlers: it holds either the
     * CommentsBean rows or one placeholder String when there are none.
     */
    ArrayList<Object> objects = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Registration happens here because getLayoutId runs during setup; onDestroy unregisters,
        // and onEvent is the subscriber method.
        EventBus.getDefault().register(this);
        return R.layout.activity_newsflash_detaile;
    }

    @Override
    protected boolean isTranStateBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras give null here, replacing the empty-string default.
        newsflashId = getIntent().getStringExtra(NEWSFLASHID);
        initTitle();
        multiStateView = (MultiStateView) findViewById(R.id.msv);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        tv_share_num = (TextView) findViewById(R.id.tv_share_num);
        tv_zan_num = (TextView) findViewById(R.id.tv_zan_num);
        tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
        iv_dianzan = (PriseView) findViewById(R.id.iv_dianzan);

        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(NewsFlashDetaileAcitivity.this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Pull-down is allowed only when the content is scrolled to its top; a refresh waits 1000
        // ms and then reloads, and the header is released in the request's onFinish.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });

        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_dianzan).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);

        iv_dianzan.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
            @Override
            public void onClick(boolean currrentState) {
                // The flag is the view's current liked state: an unliked flash sends the like
                // request, an already liked one only shows a toast.
                if (!currrentState)
                     clickNewsFlashPrise();
                else
                    ToastUtil.showToast("已赞");
            }
        });

        mBetlView = (BottomEditTextLayout) findViewById(R.id.betl_view);
        mBetlView.setIgnoreRecommendHeight(true);
        // Text sent from the bottom input goes to sendComment, which uses replayType to decide
        // between a reply and a new comment.
        mBetlView.setListener(NewsFlashDetaileAcitivity.this, new BottomEditTextLayout.OnButtonClickListener() {
            @Override
            public void sendMessage(String message) {
                sendComment(message);
            }
        });
    }
    /**
     * 0 means a comment on the flash itself, 1 a reply to commentsBean; set by the comment button
     * and by tapping a comment row.
     */
    int replayType = 0;
     CommentsBean commentsBean ;
    /**
     * Empty text only shows a toast, and nothing is sent until flashDetail has loaded. A reply
     * with no selected comment returns silently. The result comes back through commentSucess or
     * commentFail.
     */
    private void sendComment(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast("内容不能为空");
        } else if (flashDetail!=null) {
            HashMap<String, String> pinglunparams ;
            if(replayType==1){
                //回复某条评论
                if (commentsBean==null){
                    return;
                }
                pinglunparams = new HashMap<>();
                String sourceType = commentsBean.getSourceType();
                // For sourceType "4" the reply root is the comment's weibo id; for any other
                // source type it is the numeric comment id.
                if(!"4".equals(sourceType)){//  4:足秀新闻 ,8 正常文章 其他都是活动  同时rootid 代表评论id，扫码两种情况 ，非新闻 replyed 所评论的的相对评论id，
                    pinglunparams.put("rootId", commentsBean.getCommentId() + "");
                }else{
                    pinglunparams.put("rootId", commentsBean.getWeiboId());
                }
                pinglunparams.put("sourceType", sourceType);
                String  phone =  getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone","");
                pinglunparams.put("phone",phone );
            }else{
                //评论文章
                pinglunparams = new HashMap<>();
                // A top-level comment always uses source type "8" with an empty rootId.
                pinglunparams.put("sourceType", "8");
                pinglunparams.put("rootId", "");//评论者的id，他的对应的评论内容的id
            }
            pinglunparams.put("newid", flashDetail.getId() + "");
            pinglunparams.put("userid", App.id + "");
            pinglunparams.put("comments", message);
            // The device IMEI, with any colons removed, goes along as the mobile id.
            pinglunparams.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
            //评论时把手机号带过去
            String phone=getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
            // Overwrites the phone value any reply branch already put, with the same preference
            // value.
            pinglunparams.put("phone", phone); //添加评论接口多加一个手机号
            // A new presenter per send; it reports back to this activity as the CommentView.
            CendComentPre cendComentPre = new CendComentPre(this);
            cendComentPre.sendComment(pinglunparams);
        }
    }

    @Override
    protected void initData() {
        httpRequestNewsFlashDetail();
    }

    /**
     * Each refresh, reload and post-comment update goes through here, and the response is rendered
     * by parserDetailSearch.
     */
    private void httpRequestNewsFlashDetail() {
        HttpParams params = new HttpParams();
        // The user id is sent only when App.id is neither 0 nor 1; otherwise the request carries
        // just the flash id.
        if(App.id!=0&&App.id!=1)
        params.put("userId", App.id);
        params.put("flashId", newsflashId);
        OkGo.post(API.URL + "/api/news/flash/qryFlashId")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<NewsFlashDetail>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after error, so the pull-to-refresh header always
                        // closes.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(NewsFlashDetail data) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        parserDetailSearch(data);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the error view's reload repeats the whole load through
                        // initData.
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
                            @Override
                            public void reload() {
                                initData();
                            }
                        });
                    }
                });
    }

    /**
     * Counters and like state are refreshed on every successful response, while the adapter,
     * header and listeners are created only on the first one, so the header keeps the first
     * response's content.
     */
    private void parserDetailSearch(NewsFlashDetail newsFlashDetail) {
        // A null response or a null obj leads to the EMPTY state, and the previous flashDetail is kept.
        if(newsFlashDetail!=null&&newsFlashDetail.getObj()!=null){
            flashDetail = newsFlashDetail.getObj();
            tv_zan_num.setText(flashDetail.getPraiseNum());
            tv_comment_num.setText(flashDetail.getCommentNum());
            tv_share_num.setText(flashDetail.getShareNum());
            // Only the string "1" counts as liked; any other value, or null, shows the flash as
            // not liked.
            iv_dianzan.setCurrentState("1".equals(flashDetail.getIsPraise()));
            if (commentAdapter == null) {
                 commentAdapter = new CommentAdapter(objects);
                 // getHeaderView reads flashDetail, so it must run after flashDetail is assigned above.
                 commentAdapter.addHeaderView(getHeaderView());
                recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                recyclerView.setAdapter(commentAdapter);
                commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Unlike the praise listener below, this lookup uses the position directly
                        // as an index into objects, with no header offset.
                        Object o = objects .get(position);
                        if(o instanceof CommentsBean){
                            // A tap on a real comment while logged in turns the next send into a
                            // reply to that comment and opens the input; taps on the placeholder
                            // row do nothing.
                            if(isUserLogin()){
                                replayType = 1;
                                commentsBean = (CommentsBean) o;
                                showCommentLayout();
                            }
                        }
                    }
                });
                commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the avatar child view opens the commenter's profile, passing the
                        // user id as a string.
                        if(view.getId() == R.id.item_iv_icon){
                            Object o = objects .get(position);
                            if(o instanceof CommentsBean){
                                Bundle mBundle = new Bundle();
                                mBundle.putString("open_user_id", ((CommentsBean) o).getUserId() + "");
                                enterActivityWithBundle(OtherAccountActivity.class, mBundle);
                            }

                        }
                    }
                });
                commentAdapter.setOnPriseClickListener(new CommentAdapter.OnPriseClickListener() {
                    @Override
                    public void onClick(int position,boolean currentState) {
                        if (!currentState){
                            if (isUserLogin()){
                                // Here position counts the header row, so the comment is at
                                // position-1 in objects while notifyItemChanged uses position
                                // itself; e.g. adapter row 1 is objects[0].
                                final CommentsBean commentsBean = (CommentsBean) objects.get(position-1);
                                final String zaiparams = "commentId=" + commentsBean.getCommentId() + "&userId=" + App.id + "&ctype=0";
                                    // The praise request runs on a plain background thread and its
                                    // result is never read; the count below goes up at once.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            HttpUtil.post(API.URL + "/api/v2/comment_praise", zaiparams);
                                        }
                                    }.start();
                                commentsBean.setPraistCount( commentsBean.getPraistCount() + 1);
                                // Sets ctype to "0", the value the praise request sends, so the
                                // row is then shown as already praised.
                                commentsBean.setCtype("0");
                                commentAdapter.notifyItemChanged(position);
                                TaskCenterManager.postTask(7);
                            }
                        }else {
                            Tcore.toast("已赞");
                        }
                    }
                });
            }

            // The list is always cleared and refilled, so a reload never adds duplicate rows; an
            // empty or null list leaves one placeholder String row.
            if (newsFlashDetail.getRows()!=null&&!newsFlashDetail.getRows().isEmpty()){
                objects .clear();
                objects .addAll(newsFlashDetail.getRows());
            }else{
                objects .clear();
                objects .add(new String("空布局"));
            }
            // Still needed on the first load too, since the adapter was built on the list before
            // it was filled.
            if(commentAdapter!=null)
                commentAdapter.notifyDataSetChanged();
        }else{
            // An empty response shows the empty state but keeps any earlier flash and comments in
            // memory.
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

    }


    /**
     * Here position is an index into objects, so the adapter row updated is position + 1 to skip
     * the header.
     */
    private void clickReplayPrise(final int position, View view) {
        if (!objects .isEmpty()){
            Object o = objects .get(position);
            if (o instanceof CommentsBean){
                if (isUserLogin()){
                    final CommentsBean commentsBean = (CommentsBean) o;
                    final String zaiparams = "commentId=" + commentsBean.getCommentId() + "&userId=" + App.id + "&ctype=0";
                    new Thread() {
                        @Override
                        public void run() {
                            HttpUtil.post(API.URL + "/api/v2/comment_praise", zaiparams);
                        }
                    }.start();
                    ((CommentsBean) objects .get(position)).setPraistCount(((CommentsBean) objects .get(position)).getPraistCount() + 1);
                    ((CommentsBean) objects .get(position)).setCtype("0");
                    commentAdapter.notifyItemChanged(position + 1);
                    TaskCenterManager.postTask(7);
                }
            }
        }

    }


    /**
     * 快讯文章点赞
     */
    private void clickNewsFlashPrise() {
        // The like button click and the PriseView both land here; nothing is sent before the flash
        // loads or when isUserLogin is false.
        if (flashDetail!=null&&isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("flashId", flashDetail.getId() + "");
            params.put("userId", App.id + "");

            OkGo.post(API.URL + "/api/news/flash/prise")
                    .params(params)
                    .tag(this)
                    .execute(new JsonCallback<NewsFlashDianZan>() {
                        @Override
                        public void onSuccess(NewsFlashDianZan newsFlashDianZan) {
                            // The UI changes only on a positive retCode; a response with a false
                            // retCode changes nothing and shows no message.
                            if(newsFlashDianZan!=null&&newsFlashDianZan.isRetCode()){
                                flashDetail.setIsPraise("1");
                                iv_dianzan.setCurrentState(true);
                                changePriseNum();
                                // Other screens are told about the new like through the flash id
                                // and the ZAN kind.
                                EventBus.getDefault().post(new RefreshDataCount(newsflashId,RefreshDataCount.ZAN));
                                TaskCenterManager.postTask(14);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showToast("点赞失败");
                            // Resets the button so the user can try again.
                            iv_dianzan.setCurrentState(false);
                        }
                    });
        }

    }

    /**
     * Builds the list header from flashDetail, so it must only be called after flashDetail is set;
     * it also stores the image view in iv_image for later clicks, playGif and onDestroy.
     */
    public View getHeaderView() {
        View view = View.inflate(this, R.layout.layout_newsflashdetail_head, null);
        SkinManager.getInstance().injectSkin(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_publishtime = (TextView) view.findViewById(R.id.tv_publishtime);
        TextView tv_title = (TextView) view.findViewById(com.example.b_common.R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        final ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        iv_image = (ImageView) view.findViewById(R.id.iv_iamge);

        // The tag info selects the team name and logo and the handler for a logo tap through
        // ConstantUtils.BallLogo.
        final   String tagInfo = flashDetail.getTagInfo();
        tv_name.setText(ConstantUtils.BallLogo.ballName(tagInfo));
        String imageUrl =ConstantUtils.BallLogo.ballLogo(tagInfo);
            int resResId = R.drawable.sodacat3_0;
            // Placeholder choice by catImage: "0", "1" and "2" map to their own drawables, while
            // empty or any other value uses sodacat3_0; e.g. "2" gives sodacat2_0.
            if(TextUtils.isEmpty(flashDetail.catImage)){
                resResId = R.drawable.sodacat3_0;
            }else if("0".equals(flashDetail.catImage)){
                resResId = R.drawable.sodacat0_0;
            }else if("1".equals(flashDetail.catImage)){
                resResId = R.drawable.sodacat1_0;
            }else if("2".equals(flashDetail.catImage)){
                resResId = R.drawable.sodacat2_0;
            }else{
                resResId = R.drawable.sodacat3_0;
            }
            // The same drawable is used while loading and on failure; only the transformed image
            // is kept in the disk cache.
            Glide.with(this).load(imageUrl).placeholder(resResId).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).error(resResId).into(iv_logo);
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConstantUtils.BallLogo.ballClick(tagInfo);
                }
            });
        String  publishTime ="";
        // Any exception from formatting leaves the time label empty instead of failing the header.
        try{
            publishTime=  DateUtils.formatDateLong(flashDetail.getPublishTime(),"MM-dd HH:mm");
        }catch (Exception e){

        }
        tv_publishtime.setText(publishTime);
        tv_title.setText(flashDetail.getTitle());
        // Only color "0" changes the title color, to black; other values keep the layout's color.
        if("0".equals(flashDetail.getColor())){
            tv_title.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
        }
        tv_content.setText(flashDetail.getContent());
        // Image type "0" hides the image outright; any other type shows the first url if one
        // exists.
        if("0".equals(flashDetail.getImageType())){
            iv_image.setVisibility(View.GONE);
        }else{
            if(flashDetail.getImageUrls()!=null&&!flashDetail.getImageUrls().isEmpty()){
                iamgeBean = flashDetail.getImageUrls().get(0);
                mImageUrls.clear();
                for (int i = 0; i < flashDetail.getImageUrls().size(); i++) {
                    // Collects every url, not just the first, so the pager can page through all
                    // images.
                    mImageUrls.add(flashDetail.getImageUrls().get(i).imageUrl);
                }
            }

            if(iamgeBean==null){
                iv_image.setVisibility(View.GONE);
            }else{
                iv_image.setOnClickListener(this);
                // Gif urls get an extra loading placeholder; both paths skip loading when the
                // "is_not_img" preference is true.
                if (!TextUtils.isEmpty(iamgeBean.imageUrl)&& iamgeBean.imageUrl.endsWith(".gif")){
                    XGlide.with(this)
                            .load(iamgeBean.imageUrl)
                            .placeholder(R.drawable.newsimg)
                            .error(R.drawable.newsimg)
                            .isNoLoad(PrefUtils.getBoolean("is_not_img",false))//==true is no load img
                            .into(iv_image);
                }else if(!TextUtils.isEmpty(iamgeBean.imageUrl)){
                    XGlide.with(this)
                            .load(iamgeBean.imageUrl)
                            .error(R.drawable.newsimg)
                            .isNoLoad(PrefUtils.getBoolean("is_not_img",false))//==true is no load img
                            .into(iv_image);
                }else{
                    iv_image.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * Loads the first image's original data, cached at the source, into the header view, keeping a
     * loading dialog from load start until the image is ready.
     */
    private void playGif() {
        if (iamgeBean!=null&&!TextUtils.isEmpty(iamgeBean.imageUrl)) {
            Glide.with(this)
                    .load(iamgeBean.imageUrl)
                    .error(R.drawable.newsimg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(iv_image) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            dialogLoading = new DialogLoading(NewsFlashDetaileAcitivity.this);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    private void dismissLoadingDialog() {
        // Dismisses only a dialog that is showing while the activity is not finishing, and drops
        // it so a second call does nothing.
        if (dialogLoading != null && dialogLoading.isShowing() && !isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // One handler serves the share, like and comment buttons and the header image.
            case R.id.rl_share:
                share();
                break;
            case R.id.rl_dianzan:
                clickNewsFlashPrise();
                break;
            case R.id.rl_comment:
                if(isUserLogin()) {
                    // Resets to a top-level comment, so an earlier reply target is no longer used
                    // for the next send.
                    replayType = 0;
                    showCommentLayout();
                }
                break;
            case R.id.iv_iamge:
                // Opens the full-screen pager over all collected image urls, sized with fixed top
                // and bottom bar heights in dp.
                ImagePagePopWindow popupwindow = new ImagePagePopWindow(this);
                popupwindow.setTopHeight(Tcore.dip2px(45));
                popupwindow.setBottomHeight(Tcore.dip2px(32));
                popupwindow.setDatas(mImageUrls);
                popupwindow.show();
                break;
        }
    }

    /**
     * Shares an image drawn from the flash's title and content, not a link; when the bitmap is
     * null nothing is shared, and only a log line is written.
     */
    private void share() {
        if(flashDetail!=null) {
            Bitmap bitmap = BitmapUtils.getBitmapByView3(flashDetail.getTitle(), flashDetail.getContent());
            if (bitmap != null) {
                UMImage image = new UMImage(this, bitmap);
                // The flash id is passed for share statistics, and a successful share adds one to
                // the visible share count.
                ShareUtil shareUtil = new ShareUtil.Builder().setActivity(this).setImage(image).setStatisticsNewsFlashId(flashDetail.getId() + "").setNeedCallBack(new ShareUtil.ShareResult() {
                    @Override
                    public void shareSuccess() {
                        LogUtils.e("分享成功");
                        changeShareNum();

                    }

                    @Override
                    public void shareFail() {
                    }

                    @Override
                    public void shareCancle() {
                        LogUtils.e("分享取消");
                    }
                }).builde();
                shareUtil.shareToAll();
            } else {
                Log.i("CACHE_BITMAP", "DrawingCache=null");

            }
        }
    }

    /**
     * Adds one to the number already shown rather than reloading: "12" becomes "13". Text that is
     * not an integer makes parseInt throw.
     */
    private void changeShareNum() {
        if (tv_share_num!=null){
            tv_share_num.setText((Integer.parseInt((String) tv_share_num.getText())+1)+"");
        }
    }

    /**
     * Same increment for the like count, run after a liked response; e.g. "0" becomes "1".
     */
    private void changePriseNum() {
        if (tv_zan_num!=null){
            tv_zan_num.setText((Integer.parseInt((String) tv_zan_num.getText())+1)+"");
        }
    }


    /**
     * Only ever shows the input bar; once it is visible, this call does nothing and never hides
     * it.
     */
    private void showCommentLayout() {
        if (mBetlView.getVisibility() != View.VISIBLE) {
            mBetlView.setVisibility(mBetlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in getLayoutId, cancels requests tagged with this activity,
        // and frees the header image load and any loading dialog.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        if (iv_image!=null)
            Glide.clear(iv_image);
        dismissLoadingDialog();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is first offered to the input bar; if it does not consume the key the activity
        // finishes. Back always reports handled, other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mBetlView.keyDown(event)) {
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void commentSucess(AddCommentResponse commentResponse) {
        // Other screens get a MSG count update for this flash, then the whole detail reloads,
        // which refreshes the comment list and counters.
        EventBus.getDefault().post(new RefreshDataCount(newsflashId, RefreshDataCount.MSG));
        initData();
    }

    @Override
    public void commentFail(String msg) {
        ToastUtil.showToast(msg);
    }
    /**
     * EventBus delivers a user info change here by this method name, and the page reloads so
     * user-dependent fields such as the like state are requested again.
     */
    public void onEvent(UserInfoChangeEvent event) {
        initData();
    }
}

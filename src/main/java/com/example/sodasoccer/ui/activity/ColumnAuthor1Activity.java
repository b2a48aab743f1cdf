/*
 * Shows one columnist's profile and article feed. Intent extras seed the name, head, description
 * and id, and initData posts a page-zero request. The success handler fills the shared news list,
 * builds the adapter and header view on the first load, and sets up follow state and follower
 * heads. Request code 46 marks load-more pages, which append to the same list. A follow or
 * unfollow that succeeds posts a DarenAttentionEvent, which this activity also receives to update
 * the checkbox, follower list and count, while a scroll listener fades the title bar in over the
 * first 150 dp.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.adapter.UserHeadAdapter;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.FollowResponse;
import com.example.sodasoccer.bean.NewColumnAuthorResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.example.sodasoccer.ui.widget.FollowPopupWindow;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//认证作者
public class ColumnAuthor1Activity extends BaseActivity implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView iv_head;
    private TextView tv_author_name;
    private TextView tv_interduce;
    private CheckBox check_follow;
    @Bind(R.id.lv_author_news)
    RecyclerView lvAuthorNews;
    private String authorName;
    private String authorHead;
    private String authorDes;
    /**
     * Next page to request. initData resets it to 0, and it is incremented only when a load-more
     * response brings at least one article, so it stays put after an empty page.
     */
    private int currentPageIndex = 0;
    /**
     * Backing list shared with hotNewsAdapter. Full loads clear and refill it, load-more appends
     * to it, and onEvent changes its items in place.
     */
    private List<NewsBean> news = new ArrayList<>();
    private NewHotNewsAdapter hotNewsAdapter;
    @Bind(R.id.state_view)
    MultiStateView mStateView;
    /**
     * Running sum of every dy the listener has seen, so it tracks how far the list sits below its
     * top.
     */
    private int mOverallYScroll;
    /**
     * Guards against adding a second scroll listener when initData runs again through an error
     * reload or a user change.
     */
    private boolean scrollListenerAdded;
    private int height;
    private ImageView iv_background;
    private RelativeLayout rl_number_follow;
    private TextView tv_follow_num;
    private ChildGridView gv_follow_head;
    private UserHeadAdapter userHeadAdapter;
    private List<String> listUser;
    /**
     * Follow flag kept as a string: "0" means followed, and any other value is treated as not
     * followed.
     */
    private String isFocu;
    private String id;
    public int lastItem;
    private String Focu;
    private String noFocu;
    private String background;
    private View view1;
    /**
     * Follower count shown in tv_follow_num, changed locally by one on each attention event.
     */
    private int number;
    private String userHead;
    /**
     * Last full-load response, kept so attention events can write the changed follower count back
     * into it.
     */
    private NewColumnAuthorResponse response1;
    /**
     * Base of the share link; the columnist id is appended to form shareurl.
     */
    private String url = "https://app.footballapp.example/apphtml/newapp/expert_details.html?columnistId=";
    private String shareurl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_author1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first: lvAuthorNews and mStateView used below are the bound fields and would
        // otherwise be null.
        ButterKnife.bind(this);
        mTitleBar = TitleBar.Bulider(this)
                .setLeftImageBtn(R.drawable.fanhui)
                .setRightImageBtn(R.drawable.fx)
                .setBackgroundColor(Tcore.getColor(R.color.white))
                .setTranStateBar(true)
                .setTitleTextColor(Tcore.getColor(R.color.text_color_black))
                .setTitleTextTag("skin:text_color_black:textColor")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareToAll();
                    }
                })
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .builder();
        lvAuthorNews.setLayoutManager(new LinearLayoutManager(this));
        // A failed full load shows the error state, and its reload reruns the whole page-zero
        // request.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        PushAgent.getInstance(ColumnAuthor1Activity.this).onAppStart();
        // Needed for the three onEvent handlers to be called, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // These extras only seed the screen until the first successful response overwrites head,
        // name, description and id. authorName is also the key sent with every feed request.
        authorName = getIntent().getStringExtra("authorName");
        authorHead = getIntent().getStringExtra("authorHead");
        authorDes = getIntent().getStringExtra("authorDes");
        id = getIntent().getStringExtra("id");
        mTitleBar.setTitleText(authorName);
    }

    /**
     * Builds one ShareBean per platform, all with the same title, avatar image and link. WeChat
     * and QQ use the description plus a suffix as the body, and the rest repeat the title.
     * shareurl is set by the first successful full load.
     */
    private void shareToAll() {
        UMImage imagehead = new UMImage(App.application, Constants.IMAGE_HEAD + authorHead);
        Map<SHARE_MEDIA, ShareBean> shareBeanMap = new HashMap<>();
        shareBeanMap.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, "搜达足球扔给你一个达人号：" + authorName, authorDes + "(分享自搜达足球App)", imagehead, shareurl));
        shareBeanMap.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, "搜达足球扔给你一个达人号：" + authorName, "搜达足球扔给你一个达人号：" + authorName, imagehead, shareurl));
        shareBeanMap.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, "搜达足球扔给你一个达人号：" + authorName, "搜达足球扔给你一个达人号：" + authorName, imagehead, shareurl));
        shareBeanMap.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, "搜达足球扔给你一个达人号：" + authorName, authorDes + "(分享自搜达足球App)", imagehead, shareurl));
        shareBeanMap.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, "搜达足球扔给你一个达人号：" + authorName, "搜达足球扔给你一个达人号：" + authorName, imagehead, shareurl));
        new ShareUtil.Builder().setActivity(this).setShareMap(shareBeanMap).builde().shareToAll();
    }

    private void initListner() {
        // mutate() gives this background its own state, so setting alpha 0 doesn't change other
        // views that share the drawable.
        mTitleBar.getRootView().getBackground().mutate().setAlpha(0);
        lvAuthorNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fade distance in pixels: 150 dp converted for the screen density.
                height = Tcore.dip2px(150);
                mOverallYScroll = mOverallYScroll + dy;
                // At or above the top: transparent bar, light icons and a hidden title.
                if (mOverallYScroll<=0){
                    mTitleBar.getRootView().setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhui);
                    mTitleBar.getRightBtn().setImageResource(R.drawable.fx);
                    mTitleBar.getMiddleTextView().setVisibility(View.INVISIBLE);
                }else if (mOverallYScroll > 0 && mOverallYScroll <= height) {
                    // Example: on a 3x screen height is 450 px, so a 225 px scroll gives scale
                    // 0.5, alpha 127.5, cast to 127.
                    float scale = (float) mOverallYScroll / height;
                    float alpha = (255 * scale);
                    // With the default skin the bar fades toward white and the icons switch to
                    // dark ones. Under a changed skin it fades toward a dark color and the icons
                    // are left as they are.
                    if (!SkinManager.getInstance().needChangeSkin()) {
                        mTitleBar.getRootView().setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhuiblack);
                        mTitleBar.getRightBtn().setImageResource(R.drawable.fxblack);
                    } else {
                        mTitleBar.getRootView().setBackgroundColor(Color.argb((int) alpha, 27, 26, 30));
                    }
                    mTitleBar.getMiddleTextView().setVisibility(View.INVISIBLE);

                } else {
                    // Past the fade distance the bar is fully opaque and the title appears.
                    if (!SkinManager.getInstance().needChangeSkin()) {
                        mTitleBar.getRootView().setBackgroundColor(Color.argb(255, 255, 255, 255));
                        mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhuiblack);
                        mTitleBar.getRightBtn().setImageResource(R.drawable.fxblack);
                    } else {
                        mTitleBar.getRootView().setBackgroundColor(Color.argb(255, 27, 26, 30));
                    }
                    mTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Called only on the first full load, after hotNewsAdapter exists. Adding the header makes
     * getHeaderLayoutCount 1, which the insert offset in onGetResponseSuccess and the count in
     * onLoadMoreRequested depend on.
     */
    private void initHeadView() {
        View view = View.inflate(this, R.layout.author_head, null);
        iv_head = (ImageView) view.findViewById(R.id.iv_author_head);
        iv_background = (ImageView) view.findViewById(R.id.iv_background);
        tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
        check_follow = (CheckBox) view.findViewById(R.id.check_follow);
        tv_interduce = (TextView) view.findViewById(R.id.tv_interduce);
        rl_number_follow = (RelativeLayout) view.findViewById(R.id.rl_number_follow);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_follow_num = (TextView) view.findViewById(R.id.tv_number_follow);
        gv_follow_head = (ChildGridView) view.findViewById(R.id.gv_follow_head);
        view1 = view.findViewById(R.id.view1);
        // Round avatar, with a placeholder image if loading fails.
        Glide.with(this)
                .load(Constants.IMAGE_HEAD + authorHead)
                .transform(new BitmapTransformation[]{new CircleTransform(this)})
                .error(R.drawable.zhanweitu)
                .into(iv_head);
        tv_author_name.setText(authorName);
        tv_interduce.setText(authorDes);
        // 注册
        SkinManager.getInstance().injectSkin(view);
        hotNewsAdapter.addHeaderView(view);
    }

    @Override
    protected void initData() {
        // The user's own head URL, used to find the user among the follower heads. It is reread
        // here, so a user change that reloads the page also picks up the new head.
        userHead = App.application.getSharedPreferences("userInfo", MODE_PRIVATE).getString("userHead", "");
        Map<String, String> map = new HashMap<>();
        currentPageIndex = 0;
        map.put("pageIndex", "" + currentPageIndex);
        map.put("author", authorName);
        // Id 1 is treated as logged out in this class, so userId is sent only for a logged-in
        // user.
        if (App.getId() != 1) {
            map.put("userId", "" + App.getId());
        }
        // Sent with code 45; any success whose code is not 46 goes to the full-load branch.
        HttpLoader.post(API.URL + "/api/v5/news_author", map, NewColumnAuthorResponse.class, 45, this, false);
        lvAuthorNews.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (!scrollListenerAdded) {
            scrollListenerAdded = true;
            initListner();
        }
        //友盟统计
        App.umStatistics("L3_", "达人号_" + authorName);
    }

    private RelativeLayout rl_content;

    @Override
    public void onGetResponseSuccess(int requestCode, final RBResponse response) {
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (requestCode == 46) {
            // A zero delay still runs the append as a later main-thread message, after this
            // callback returns, not inside it.
            Tcore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewColumnAuthorResponse response1 = (NewColumnAuthorResponse) response;
                    // This local news shadows the field, which is why the field is reached below
                    // through ColumnAuthor1Activity.this.
                    List<NewsBean> news = response1.getData().get(0).getNews();
                    if (news == null || news.size() == 0) {
                        // An empty page ends load-more and shows the end footer, with no further
                        // requests.
                        hotNewsAdapter.loadMoreEnd(false);
                    } else {
                        currentPageIndex++;
                        // The offset must be computed before addAll. Example: 1 header plus 20
                        // articles inserts the new rows from position 21.
                        int start = hotNewsAdapter.getHeaderLayoutCount() + ColumnAuthor1Activity.this.news.size();
                        ColumnAuthor1Activity.this.news.addAll(news);
                        hotNewsAdapter.notifyItemRangeInserted(start, news.size());
                        hotNewsAdapter.loadMoreComplete();
                    }
                }
            }, 0);
        } else {
            response1 = (NewColumnAuthorResponse) response;
            // For any other status code nothing below runs, and the previous list and header stay
            // as they were.
            if ("200".equals(response1.getStatusCode())) {
                news.clear();
                news.addAll(response1.getData().get(0).getNews());
                NewColumnAuthorResponse.DataBean.ColumnistBean columnist = response1.getData().get(0).getColumnist();
                // Server values replace the intent extras, so later requests and sharing use the
                // server's name, head and id.
                authorHead = columnist.getHeadUrl();
                authorName = columnist.getUserName();
                authorDes = columnist.getUserExplain();
                id = String.valueOf(columnist.getId());
                shareurl = url + id;

                if (news == null || news.size() == 0) {
                    // An empty first page shows the empty placeholder over the list.
                    llEmpty.setVisibility(View.VISIBLE);
                }
                // The first load creates the adapter, load-more footer and header. Later full
                // loads reuse it with setNewData and turn load-more back on, since an earlier
                // empty page may have ended it.
                if (hotNewsAdapter == null) {
                    hotNewsAdapter = new NewHotNewsAdapter(this, news, 0);
                    hotNewsAdapter.setOnLoadMoreListener(this, lvAuthorNews);
                    hotNewsAdapter.setLoadMoreView(new CustomLoadMoreView());
                    lvAuthorNews.setAdapter(hotNewsAdapter);
                    initHeadView();
                } else {
                    hotNewsAdapter.setNewData(news);
                    hotNewsAdapter.setEnableLoadMore(true);
                }
                isFocu = response1.getData().get(0).getColumnist().getIsFocu();
                number = response1.getData().get(0).getFocuNum();
                id = "" + response1.getData().get(0).getColumnist().getId();
                background = response1.getData().get(0).getColumnist().getBaseImage();
                // The background is loaded only when the server sends a non-empty path, so the
                // layout's default stays otherwise.
                if (background != null && !"".equals(background)) {
                    Picasso.with(this).load(Constants.IMAGE_HEAD + background).error(R.drawable.zlbg).into(iv_background);
                }
                Focu = "stype=0&userId=" + App.getId() + "&columnistId=" + response1.getData().get(0).getColumnist().getId();
                noFocu = "stype=1&userId=" + App.getId() + "&columnistId=" + response1.getData().get(0).getColumnist().getId();
                listUser = response1.getData().get(0).getFocuUser();
                // initHead needs listUser and number, and initClick needs isFocu; all three are
                // set just above.
                initHead();
                initClick();
            }
        }
    }

    /**
     * With no followers, the grid, divider and count row are hidden. The count text is set either
     * way.
     */
    private void initHead() {
        if (listUser == null || listUser.size() == 0) {
            gv_follow_head.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rl_number_follow.setVisibility(View.GONE);
        } else {
            // Moves the current user's head to the front of the shown list. Each
            // matching entry is inserted at 0, so several matches end up in reverse order.
            List<String> followerHeads = new ArrayList<>();
            for (int i = 0; i < listUser.size(); i++) {
                // Example: [a, me, b] becomes [me, a, b].
                if (userHead.equals(listUser.get(i))) {
                    followerHeads.add(0, listUser.get(i));
                } else {
                    followerHeads.add(listUser.get(i));
                }
            }
            view1.setVisibility(View.VISIBLE);
            rl_number_follow.setVisibility(View.VISIBLE);
            gv_follow_head.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so every attention event rebuilds the grid from
            // listUser.
            userHeadAdapter = new UserHeadAdapter(this, followerHeads);
            gv_follow_head.setAdapter(userHeadAdapter);
        }
        tv_follow_num.setText("" + number);
    }

    /**
     * Only events of type 3 with a non-empty matching id raise the comment count by one. The loop
     * checks every item, so repeated copies of one article are all raised.
     */
    public void onEvent(RefreshDataCount event) {
        for (int i = 0; i < news.size(); i++) {
            NewsBean customListNewsBean = news.get(i);
            if (!TextUtils.isEmpty(event.newsId) && event.newsId.equals(String.valueOf(customListNewsBean.getId())) && event.type == 3) {
                customListNewsBean.setCommentNum(customListNewsBean.getCommentNum() + 1);
            }
        }
        // Events can arrive before the first successful load, when there is still no adapter.
        if (hotNewsAdapter != null) {
            hotNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed load-more shows the footer's retry state and keeps the list. A failed full load
        // switches to the error view.
        if (requestCode == 46) {
            hotNewsAdapter.loadMoreFail();
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Bind(R.id.iv_comment)
    ImageView ivComment;
    private TitleBar mTitleBar;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The checkbox starts from isFocu. On a click, the choice between follow and unfollow also
     * uses isFocu, not the box's new checked state.
     */
    private void initClick() {
        if ("0".equals(isFocu)) {
            check_follow.setChecked(true);
        } else {
            check_follow.setChecked(false);
        }
        check_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before this listener runs, so a logged-out user's box
                // is forced back to unchecked before opening login.
                if (App.getId() == 1) {
                    ToastUtil.showToast("请先登录");
                    enterActivity(LoginActivity.class);
                    check_follow.setChecked(false);
                } else {
                    if ("0".equals(isFocu)) {
                        // stype "1" unfollows and "0" follows. Both go to the same endpoint with
                        // the follow request code.
                        requestNoFollow("1", "" + App.getId(), id);
                    } else {
                        // On success the request callbacks update isFocu; on failure they restore
                        // the box to its earlier state.
                        requestFollow("0", "" + App.getId(), id);
                    }
                }
            }
        });
    }

    /**
     * Posts the current follow state with the columnist id. This activity's own
     * onEvent(DarenAttentionEvent) receives it, which is what updates the follower heads and count
     * after a click here.
     */
    private void intentData() {
        DarenAttentionEvent darenAttentionEvent = new DarenAttentionEvent();
        darenAttentionEvent.setId("" + id);
        darenAttentionEvent.setIsFocu(isFocu);
        EventBus.getDefault().post(darenAttentionEvent);
    }

    /**
     * Sends stype "0". A 200 sets isFocu to "0", posts task 24, shows the popup and broadcasts the
     * change. Any other status or a network error unchecks the box and shows a toast.
     */
    public void requestFollow(String stype, String userId, String authorId) {
        Map<String, String> map = new HashMap<>();
        map.put("stype", stype);
        map.put("userId", userId);
        map.put("columnistId", authorId);
        HttpLoader.post(API.URL + "/api/v6/columnist_focu", map, FollowResponse.class, Constants.REQUEST_CODE_FOLLOW, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        FollowResponse followResponse = (FollowResponse) response;
                        if ("200".equals(followResponse.getStatusCode())) {
                            isFocu = "0";
                            TaskCenterManager.postTask(24);
                            FollowPopupWindow.showPopupWindow(ColumnAuthor1Activity.this, isFocu, 1);
                            intentData();
                        } else {
                            check_follow.setChecked(false);
                            ToastUtil.showToast("网络出错，请稍后重试");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        check_follow.setChecked(false);
                        ToastUtil.showToast("网络出错，请稍后重试");
                        check_follow.setEnabled(true);
                    }
                },
                false);
    }

    /**
     * Mirror of requestFollow with stype "1". A 200 clears isFocu and broadcasts, and any failure
     * re-checks the box. No task is posted.
     */
    public void requestNoFollow(String stype, String userId, String authorId) {
        Map<String, String> map = new HashMap<>();
        map.put("stype", stype);
        map.put("userId", userId);
        map.put("columnistId", authorId);
        HttpLoader.post(API.URL + "/api/v6/columnist_focu", map, FollowResponse.class, Constants.REQUEST_CODE_FOLLOW, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        FollowResponse followResponse = (FollowResponse) response;
                        if ("200".equals(followResponse.getStatusCode())) {
                            isFocu = "";
                            FollowPopupWindow.showPopupWindow(ColumnAuthor1Activity.this, isFocu, 1);
                            intentData();
                        } else {
                            check_follow.setChecked(true);
                            ToastUtil.showToast("网络出错，请稍后重试");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        check_follow.setChecked(true);
                        ToastUtil.showToast("网络出错，请稍后重试");
                        check_follow.setEnabled(true);
                    }
                },
                false);
    }


    /**
     * Used to open the login screen from the follow click, with the isFinish extra set to true.
     */
    public void enterActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("author", authorName);
        params.put("pageIndex", "" + currentPageIndex);
        if (App.getId() != 1) {
            params.put("userId", "" + App.getId());
        }
        // Article count is the item count minus the load-more row, header and footers. Example: 22
        // items with 1 header and 1 load-more row gives 20, so news.get(19) is read.
        int count = hotNewsAdapter.getItemCount() - hotNewsAdapter.getLoadMoreViewCount() - hotNewsAdapter.getHeaderLayoutCount() - hotNewsAdapter.getFooterLayoutCount();
        String minTime = news.get(count - 1).getMinTime();
        params.put("minTime", minTime);
        HttpLoader.post(API.URL + "/api/v5/news_author", params, NewColumnAuthorResponse.class, 46, this, false);
    }

    @Override
    @OnClick({R.id.iv_comment})
    public void onClick(View view) {
        // Reached through the @OnClick binding in the ViewBinder. It opens the comment list for
        // the current columnist id.
        switch (view.getId()) {
            case R.id.iv_comment:
                Intent intent = new Intent(this, AllCommentsActivity.class);
                intent.putExtra("authorId", "" + id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Ignores events about other columnists. For this one it syncs the checkbox, adds or removes
     * the user's own head, and moves the count by one before rebuilding the follower row.
     */
    public void onEvent(DarenAttentionEvent event) {
        if (!TextUtils.equals(event.getId(), id)) {
            return;
        }
        isFocu = event.getIsFocu();
        if ("0".equals(isFocu)) {
            check_follow.setChecked(true);
            // the server may send no follower list when nobody follows yet
            if (listUser == null) {
                // Made non-null so the user's head can be prepended.
                listUser = new ArrayList<>();
            }
            listUser.add(0, userHead);
            number = number + 1;
            // response1 is set only by a successful full load; the count is written back into it
            // here.
            response1.getData().get(0).setFocuNum(number);
        } else {
            check_follow.setChecked(false);
            if (listUser != null && !listUser.isEmpty()) {
                // Removes the first entry that matches the user's own head.
                listUser.remove(userHead);
            }
            number = number - 1;
            response1.getData().get(0).setFocuNum(number);
        }
        initHead();
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: start here, end in onPause.
        MobclickAgent.onPageStart("ColumnAuthor1Activity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColumnAuthor1Activity");
    }

    /**
     * A user change reruns the full page-zero load, so the userId parameter, follow state and the
     * user's own head are refreshed.
     */
    public void onEvent(UserInfoChangeEvent event) {
        initData();
    }
}

/*
 * Shows a paged list of comments for a news item, author or dynamic post, and lets a signed-in
 * user post a new comment or reply to a listed one. The extra that is set picks the target id
 * (authorId first, then dynamicId, then newsId), and each request uses it the same way. initData
 * loads page 0 and replaces the list. Scrolling to the bottom loads the next page and appends to
 * it. Opening the bottom editor fills pinglunparams, sendComment completes it and hands it to
 * CendComentPre, and commentSucess reloads page 0 after a successful post.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.adapter.NewsCommentEmptyAdapter;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.AllCommentsResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.CendComentPre;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCommentsActivity extends BaseActivity implements HttpLoader.ResponseListener, View.OnClickListener, CommentView {

    @Bind(R.id.allcomment_lv)
    ListView allcommentLv;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    private String authorId;
    private String dynamicId;
    @Bind(R.id.column_detail_ll_comment1)
    LinearLayout columnDetailLlComment1;
    private String newsId;
    private PtrFrameLayout mRefresh;
    private List<CommentsBean> comments;
    private AllCommentAdapter allCommentAdapter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.msv)
    MultiStateView msv;
    private String columnId;
    private PopupWindow mPopupWindow;
    private RelativeLayout closeRl1;
    private View mCommentView;
    private String commentUserName;
    private String commentUserIsAuthor;
    private String comment;
    /**
     * Set to "1" when a top-level comment is started and to "2" when a listed comment is replied
     * to.
     */
    String ctype = null;
    /**
     * Row index of the comment being replied to; it is read again for the editor hint, so it must
     * be set before showCommentPop.
     */
    private int commentPosition;
    private InputMethodManager imm;
    /**
     * Request parameters for the comment being composed. The click that opens the editor creates
     * this map and sets sourceType and rootId, and sendComment adds the rest before sending.
     */
    private HashMap<String, String> pinglunparams;
    /**
     * Holds the latest first-page response; paging reads its total page count, and appended pages
     * never replace it.
     */
    private AllCommentsResponse allCommentsResponse;
    private BottomEditTextLayout mBetlView;

    private int keyHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcomments;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The status bar colour is only set on API 21 and above, dark when the skin manager
        // reports a skin change and white otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SkinManager.getInstance().needChangeSkin()) {
                StatusBarUtil.setColor(this, Color.parseColor("#1b1a1e"));
            } else {
                StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
            }
        }
        PushAgent.getInstance(this).onAppStart();
        newsId = getIntent().getStringExtra("newsId");
        authorId = getIntent().getStringExtra("authorId");
        dynamicId = getIntent().getStringExtra("dynamicId");
        columnId = getIntent().getStringExtra("columnId");
        // A non-empty authorId overrides columnId, so author pages send authorId as columnId in
        // sendComment.
        if (!TextUtils.isEmpty(authorId)) {
            columnId = authorId;
        }
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header
            ) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-to-refresh waits 1000 ms, then resets to page 0 and reloads.
                // refreshComplete is called in both response callbacks, so the header closes
                // whether the load succeeds or fails.
                mRefresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        currentPageIndex = 0;
                        initData();
                    }
                }, 1000);
            }
        });
        tvTitle.setVisibility(View.VISIBLE);
        PushAgent.getInstance(this).onAppStart();
        // Author pages are titled as messages and every other page as comments, matching the stype
        // "3" branch used in the requests.
        if (authorId != null && authorId.length() > 0) {
            tvTitle.setText("全部留言");
        } else {
            tvTitle.setText("全部评论");
        }
        columnDetailLlComment1.setOnClickListener(this);
        initRefresh();
        mBetlView = (BottomEditTextLayout) findViewById(R.id.betl_view);
        mBetlView.setIgnoreRecommendHeight(true);
        // The editor's send button routes the typed text to sendComment.
        mBetlView.setListener(this, new BottomEditTextLayout.OnButtonClickListener() {
            @Override
            public void sendMessage(String message) {
                sendComment(message);
            }
        });
    }

    /**
     * One past the index of the last visible row, updated on every scroll callback.
     */
    int lastItem;

    private void initRefresh() {
        allcommentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when the list stops scrolling with its last row visible. For
                // example, 12 + 8 = 20 visible rows against a 20-item adapter triggers the load.
                // Nothing happens while allCommentAdapter is null, that is, before a non-empty
                // first page has arrived.
                if (allCommentAdapter != null && lastItem == allCommentAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // currentPageIndex counts the pages appended after page 0. With totalPage 3 it
                    // requests pages 1, 2 and 3, and once the index reaches 3 it shows the "no
                    // more data" toast instead.
                    if (currentPageIndex == allCommentsResponse.getData().get(0).getTotalPage()) {
                        ToastUtil.showToast("没有更多数据了");
                    } else {
                        // Builds the same target id and stype as initData, but without the
                        // timestamp parameter.
                        Map<String, String> map = new HashMap<>();
                        if (!TextUtils.isEmpty(authorId)) {
                            map.put("stype", "3");
                            map.put("newId", authorId);
                        } else if (!TextUtils.isEmpty(dynamicId)) {
                            map.put("stype", "4");
                            map.put("newId", dynamicId);
                        } else {
                            map.put("newId", newsId);
                        }
                        // Asks for the page after the last one loaded; the index is only advanced
                        // when that page arrives.
                        map.put("pageIndex", currentPageIndex + 1 + "");
                        map.put("userId", App.getId() + "");
                        allCommentAdapter.getCount();
                        // Request code 66 goes to this inline listener, which appends rows.
                        // First-page loads use their own code and the activity listener, which replaces
                        // the list.
                        HttpLoader.post(API.URL + "/api/v3/comment_page", map, AllCommentsResponse.class,
                                66, new HttpLoader.ResponseListener() {
                                    @Override
                                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                        // Incrementing here rather than before the request means a
                                        // failed load is retried for the same page on the next
                                        // idle scroll.
                                        currentPageIndex++;
                                        AllCommentsResponse response1 = (AllCommentsResponse) response;
                                        List<CommentsBean> newComments = response1.getData().get(0).getComments();
                                        comments.addAll(newComments);
                                        allCommentAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onGetResponseError(int requestCode, VolleyError error) {
                                        LogUtils.e("test", "...");
                                    }
                                }, true);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This value is compared with the adapter count in onScrollStateChanged.
                lastItem = firstVisibleItem + visibleItemCount;

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Zero-based index of the last page loaded; 0 means only the first page is shown.
     */
    int currentPageIndex = 0;

    @Override
    protected void initData() {
        // stype "3" marks an author target and "4" a dynamic post. A news target sends no stype.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(authorId)) {
            params.put("stype", "3");
            params.put("newId", authorId);
        } else if (!TextUtils.isEmpty(dynamicId)) {
            params.put("stype", "4");
            params.put("newId", dynamicId);
        } else {
            params.put("newId", newsId);
        }
        params.put("pageIndex", currentPageIndex + "");
        params.put("userId", App.getId() + "");
        // The current time in milliseconds is added, so no two first-page requests carry the same
        // parameters.
        params.put("t", System.currentTimeMillis() + "");
        HttpLoader.post(API.URL + "/api/v3/comment_page", params, AllCommentsResponse.class, Constants.REQUEST_CODE_ALL_COMMENT, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        mRefresh.refreshComplete();
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        // Only first-page loads reach this listener. Appended pages go to the inline listener, so
        // this always replaces comments rather than extending it.
        allCommentsResponse = (AllCommentsResponse) response;
        comments = allCommentsResponse.getData().get(0).getComments();
        // An empty first page gets a placeholder adapter and no item-click listener, so there is
        // nothing to reply to.
        if (comments.size() == 0) {
            allcommentLv.setAdapter(new NewsCommentEmptyAdapter(0));
        } else {
            // A new adapter is built on each reload, and the scroll listener appends into this
            // same comments list.
            allCommentAdapter = new AllCommentAdapter(comments, App.getId(), this);
            allcommentLv.setAdapter(allCommentAdapter);
            allcommentLv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps only set up a reply when UserInfo.isLoginSkinUI reports a logged-in
                    // user; the position is stored before the editor opens, because the hint reads
                    // it.
                    String sourceType = comments.get(position).getSourceType();
                    commentPosition = position;
                    if (UserInfo.isLoginSkinUI(mActivity)) {
                        pinglunparams = new HashMap<>();
                        CommentsBean commentsBean = comments.get(commentPosition);
                        // sourceType "1" replies by comment id, and any other type uses the weibo
                        // id as rootId.
                        if ("1".equals(sourceType)) {
                            pinglunparams.put("rootId", commentsBean.getCommentId() + "");
                        } else {
                            pinglunparams.put("rootId", commentsBean.getWeiboId());
                        }
                        // On author pages the reply always uses sourceType "3" and the comment id,
                        // overriding the rootId chosen just above.
                        if (authorId != null && authorId.length() > 0) {
                            pinglunparams.put("sourceType", "3");
                            pinglunparams.put("rootId", commentsBean.getCommentId() + "");
                        } else {
                            pinglunparams.put("sourceType", sourceType);
                        }
                        String phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
                        pinglunparams.put("phone", phone);
                        ctype = "2";
                        commentUserName = comments.get(commentPosition).getUserName();
                        commentUserIsAuthor = comments.get(commentPosition).getIsAuthor();
                        showCommentPop(true);
                    }
                }
            });
        }

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        mRefresh.refreshComplete();
        msv.setViewState(MultiStateView.ViewState.ERROR);
    }

    @OnClick(R.id.btn_menu)
    public void onClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("allCommentsActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("allCommentsActivity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starting a top-level comment: the editor opens first and the params are built
            // afterwards. Nothing is sent until the user presses send, so this order works.
            case R.id.column_detail_ll_comment1:
                if (UserInfo.isLoginSkinUI(mActivity)) {
                    showCommentPop(false);
                    pinglunparams = new HashMap<>();
                    pinglunparams.put("sourceType", "1");
                    pinglunparams.put("rootId", "");
                    ctype = "1";
                }
                break;
            // Both the popup background and its cancel button only hide the bottom editor.
            case R.id.pop_comment_rl:
                closeCommentPop();
                break;
            case R.id.column_detail_comment_cancle:
                closeCommentPop();
                break;
        }
    }

    private void sendComment(String comment) {
        // Empty or null text only shows a toast and sends nothing.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast("内容不能为空");
        } else {
            LogUtils.e("test", "newsId===================>" + newsId);
            // Author pages again force sourceType "3", whatever the opening click had set, and use
            // authorId as newid.
            if (authorId != null && authorId.length() > 0) {
                pinglunparams.put("newid", authorId);
                pinglunparams.put("sourceType", "3");
            } else {
                pinglunparams.put("newid", newsId);
            }
            pinglunparams.put("userid", App.getId() + "");
            pinglunparams.put("comments", comment);
            // The device IMEI is sent with any colons removed.
            pinglunparams.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
            String phone = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userPhone", "");
            pinglunparams.put("phone", phone);
            // columnId is sent only when non-empty, and it holds authorId on author pages.
            if (!TextUtils.isEmpty(columnId)) {
                pinglunparams.put("columnId", columnId);
            }
            // The presenter is given this activity as its CommentView, the interface whose
            // commentSucess and commentFail methods this class implements.
            new CendComentPre(this).sendComment(pinglunparams);
        }
    }

    /**
     * 收起评论
     */
    private void closeCommentPop() {
        // Hiding the editor is all that is needed to close it. pinglunparams is left as it was
        // until the next click rebuilds it.
        mBetlView.setVisibility(View.GONE);
    }

    /**
     * 发表评论
     */
    private void showCommentPop(boolean commentUser) {

        initCommentListener(commentUser);
    }

    private Map<Integer, String> pinglunzanorcai = new HashMap<>();

    /**
     * 弹出评论的布局界面
     */
    private void initCommentListener(boolean commentUser) {
        // Acts only when the editor is hidden, so a second tap while it is open keeps the current
        // hint. Inside this check the ternary always resolves to VISIBLE.
        if (mBetlView.getVisibility() != View.VISIBLE) {
            mBetlView.setVisibility(mBetlView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            // The default hint is set first, then replaced by a reply hint naming the author of
            // the comment at commentPosition.
            mBetlView.getEditText().setHint("发表伟大评论");
            if (commentUser) {
                mBetlView.getEditText().setHint("回复" + comments.get(commentPosition).getUserName() + "的评论");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The activity finishes only when the popup is not showing and
        // the editor's keyDown does not handle the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                closeCommentPop();
            } else {
                if (!mBetlView.keyDown(event)) {
                    finish();
                }
            }
        } else {
            // Every other key goes to the default handling.
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void commentSucess(AddCommentResponse commentResponse) {
        // The status codes are compared as strings. "200" reloads the list from page 0, notifies
        // listeners through EventBus and closes the editor.
        if ("200".equals(commentResponse.getStatusCode())) {
            ToastUtil.showToast("评论成功");
            currentPageIndex = 0;
            initData();

            // Picks the id in the same priority order as the requests, so the count refresh event
            // names the item that was commented on.
            String tempNewsId;
            if (!TextUtils.isEmpty(authorId)) {
                tempNewsId = authorId;
            } else if (!TextUtils.isEmpty(dynamicId)) {
                tempNewsId = dynamicId;
            } else {
                tempNewsId = newsId;
            }
            // Posts a count refresh for that id first, then the raw response object, to the
            // default EventBus.
            EventBus.getDefault().post(new RefreshDataCount(tempNewsId, RefreshDataCount.MSG));
            EventBus.getDefault().post(commentResponse);
            //收起评论
            closeCommentPop();
        } else if ("202".equals(commentResponse.getStatusCode())) {
            ToastUtil.showToast("当前账号已被系统冻结");
            closeCommentPop();
        } else if ("203".equals(commentResponse.getStatusCode())) {
            // On "203" the editor stays open with its text so the user can edit and resend.
            // Unknown codes show the network-failure toast and close the editor.
            ToastUtil.showToast("评论涉嫌违规，请重新编辑");
        } else {
            ToastUtil.showToast("发送评论失败，请检查网络");
            closeCommentPop();
        }
    }

    @Override
    public void commentFail(String msg) {
        // The presenter's failure message is shown as is, and the editor is left open.
        ToastUtil.showToast(msg);
    }
}

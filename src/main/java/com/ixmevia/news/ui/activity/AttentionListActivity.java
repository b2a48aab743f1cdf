/*
 * Shows a paged list of users for one account: its follows (type 1), its followers (type 2) or
 * recommended friends (type 3), with the type and user id read from the intent. initView picks the
 * URL, title and empty text, and wires pull-to-refresh and error reload to initData, which loads
 * page 1. The load-more callback then fetches later pages using the shared currentPage counter.
 * Tapping a row's follow button posts a follow or unfollow request, and the result comes back
 * through EventBus to onEvent, which updates that row's relation and fan count; a
 * UserInfoChangeEvent reloads from page 1.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.AddAttentionResponse;
import com.ixmevia.news.domain.AttentionResponse;
import com.ixmevia.news.domain.eventBusEvent.AttentionEvent;
import com.ixmevia.news.ui.adapter.AttentionAdapter;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AttentionListActivity extends BaseActivity  implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Intent extra keys; REQUEST_TYPE must not be -1 and USER_ID must be non-empty, or initData
     * requests nothing.
     */
    public static final String REQUEST_TYPE = "request_type";
    public static final String USER_ID = "userId";
    protected TitleBar mTitleBar;
    protected RecyclerView recyclerView;
    private AttentionAdapter attentionAdapter;
    private PtrFrameLayout mRefresh;
    protected MultiStateView multiStateView;
    protected ImageView leftSecondIvDelete;
    protected LinearLayout leftSecondLl;

    /**
     * Stays -1 when the intent carries no type, which initData treats as nothing to load.
     */
    private int request_type=-1;
    private String searchUserId;

    /**
     * Text for the empty state, set per request type in initView.
     */
    private String emptyText = "";
    /**
     * Next page number to request: initData resets it to 1, and each non-empty page raises it by
     * one. After the first page it is 2, so load-more asks for page 2.
     */
    protected int currentPage = 1;
    private String request_url = "";
    /**
     * Holds the rows of the last page-1 load and is the list handed to the adapter; the item
     * click, the follow request and onEvent index into it.
     */
    private ArrayList<AttentionResponse.Attention> attentions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baselist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and released in onDestroy; EventBus delivers AttentionEvent and
        // UserInfoChangeEvent to the onEvent methods below by parameter type.
        EventBus.getDefault().register(this);
        request_type = getIntent().getIntExtra(REQUEST_TYPE,-1);
        searchUserId = getIntent().getStringExtra(USER_ID);

        String title="";
        // Types 1 and 2 call the same endpoint and are told apart by the type parameter sent in
        // initData; type 3 uses the recommend endpoint. Any other value leaves the URL, title and
        // empty text empty.
        if(request_type==1){
            request_url = API.URL + "/api/user/rel/qryUserFollowersOrFollowed";
            title = "关注";
            emptyText = "暂无关注";
            App.umStatistics("D_", "关注") ;
        }else if(request_type==2){
            title = "粉丝";
            emptyText = "暂无粉丝" ;
            request_url = API.URL + "/api/user/rel/qryUserFollowersOrFollowed";
            App.umStatistics("D_", "粉丝") ;
        }else if(request_type==3){
            title = "推荐好友";
            emptyText = "暂无推荐";
            request_url = API.URL + "/api/user/rel/qryRecommendFriends";
        }
        initTitle(title);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        multiStateView = (MultiStateView)findViewById(R.id.state_view);
        leftSecondIvDelete = (ImageView) findViewById(R.id.left_second_iv_delete);
        leftSecondLl = (LinearLayout) findViewById(R.id.left_second_ll);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 创建下拉刷新UI Header
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);

        // The header is both the view drawn above the list and a UI handler, so it receives the
        // pull and refresh state changes it animates.
        final RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);

        // 设置刷新动作处理器
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list content is at its top and can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads page 1 after a one-second delay; the request's onFinish then closes the
                // refresh header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });

        // Lets the error view retry the same page-1 load.
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {

        // Without a usable type and user id, no request is made.
        if( (request_type==-1) || TextUtils.isEmpty(searchUserId)){
            return ;
        }

        currentPage = 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", searchUserId);
        // selfUserId is sent only when App.id is greater than 1.
        if(App.id > 1){
            httpParams.put("selfUserId", App.id);
        }
        httpParams.put("type", request_type);
        httpParams.put("pageNo", currentPage);

        OkGo.post(request_url).params(httpParams)
                .execute(new JsonCallback<AttentionResponse>() {
                    @Override
                    public void onFinish() {
                        // Runs after both success and error, closing the pull-to-refresh header if
                        // it is open.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(AttentionResponse attentionResponse) {
                        initAttentionList(attentionResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed page-1 load replaces the list with the error view, whose reload
                        // calls initData again.
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR) ;
                    }
                });
    }

    /**
     * Shows page-1 results. A null or empty rows list switches to the empty view with the per-type
     * text and leaves currentPage at 1. Otherwise the content view is shown, currentPage moves to
     * 2 and the rows replace the held list.
     */
    private void initAttentionList(AttentionResponse attentionResponse) {
        if (attentionResponse.rows == null || attentionResponse.rows.isEmpty()
                ) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY) ;
            multiStateView.setEmptyText(emptyText) ;
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT) ;
        currentPage++;
        attentions.clear();
        attentions.addAll(attentionResponse.rows);

        // The adapter and its listeners are built once, on the first non-empty page. Later
        // refreshes hand it the same attentions list again, which also reopens load-more.
        if (attentionAdapter == null) {
            attentionAdapter = new AttentionAdapter(attentions);
            attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The follow button acts only when isUserLog() passes; the tapped position
                    // selects the row that httpRequestAttention works on.
                    if (view.getId() == R.id.iv_attention && isUserLog()) {
                        httpRequestAttention(position);
                    }
                }
            });

            attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle mBundle = new Bundle();
                    // Opens the tapped user's profile, passing its followid as open_user_id.
                    mBundle.putString("open_user_id", attentions.get(position).followid);
                    enterActivityWithBundle(OtherAccountActivity.class, mBundle);
                }
            });
            attentionAdapter.setLoadMoreView(new CustomLoadMoreView());
            // Binds load-more to this activity's onLoadMoreRequested, which runs as recyclerView
            // scrolls toward the end.
            attentionAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(attentionAdapter);

        } else {
            attentionAdapter.setNewData(attentions);
        }
    }

    /**
     * Toggles the follow relation for one row. A reltype of 1 or 2 sends a delete-follow request,
     * a reltype of 0 sends an add-follow request, and any other value sends nothing. Both requests
     * send App.id as userId and the row's followid as followedId.
     */
    private void httpRequestAttention(int position) {
        AttentionResponse.Attention attention = attentions.get(position);

        if (attention == null) {
            return;
        }

        String url = "";
        if ("1".equals(attention.reltype) || "2".equals(attention.reltype)) {
            url = API.URL + "/api/user/rel/delUserFollower";
        }
        if ("0".equals(attention.reltype)) {
            url = API.URL + "/api/user/rel/addUserFollowers";
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", App.id);
        httpParams.put("followedId", attention.followid);
        OkGo.post(url).params(httpParams)
                .execute(new JsonCallback<AddAttentionResponse>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(AddAttentionResponse attentionResponse) {
                        // A false retCode shows the generic network tip, and a false resultCode
                        // shows the server's own message. Only when both pass is a relation change
                        // announced.
                        if (!attentionResponse.isRetCode()) {
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                            return;
                        }
                        if (!attentionResponse.isResultCode()) {
                            CustomToast.makeText(attentionResponse.getRetMsg()).setGravity(Gravity.CENTER).show();
                            return;
                        }

                        // An empty obj is taken as an unfollow and announced with reltype 0, while
                        // a non-empty obj becomes the new reltype. Either event goes to every
                        // subscriber on the default bus, including onEvent here, which updates the
                        // row.
                        if (TextUtils.isEmpty(attentionResponse.obj)) {
                            CustomToast.makeText("取消关注").setGravity(Gravity.CENTER).show();
                            AttentionEvent attentionEvent = new AttentionEvent();
                            attentionEvent.id = attention.followid;
                            attentionEvent.reltype = "0";
                            EventBus.getDefault().post(attentionEvent);
                        } else {
                            AttentionEvent attentionEvent = new AttentionEvent();
                            attentionEvent.id = attention.followid;
                            attentionEvent.reltype = attentionResponse.obj;
                            EventBus.getDefault().post(attentionEvent);
                            CustomToast.makeText("关注成功").setGravity(Gravity.CENTER).show();
                            // Only the follow path reports task 25 to TaskCenterManager.
                            TaskCenterManager.postTask(25);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", searchUserId);
        if(App.id > 1){
            httpParams.put("selfUserId", App.id);
        }
        httpParams.put("type", request_type);
        httpParams.put("pageNo", currentPage);

        OkGo.post(request_url).params(httpParams)
                .execute(new JsonCallback<AttentionResponse>() {
                    @Override
                    public void onSuccess(AttentionResponse attentionResponse) {
                        loadMoreData(attentionResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        attentionAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * A null or empty page ends load-more through loadMoreEnd. Otherwise currentPage advances by
     * one, the rows are appended after the current ones, and the load is marked complete.
     */
    private void loadMoreData(AttentionResponse attentionResponse) {
        if (attentionResponse.rows == null ||attentionResponse.rows.isEmpty()
                ) {
            attentionAdapter.loadMoreEnd();
            return;
        }
        currentPage++;


        attentionAdapter.addData(attentionResponse.rows);
        if (attentionAdapter != null) {
            attentionAdapter.loadMoreComplete();
        }
    }

    /**
     * Applies a follow change to every row whose followid matches the event id. A reltype of 1 or
     * 2 counts as a follow and adds one to fansnum, and any other value subtracts one, so a
     * fansnum of "10" becomes "11" on follow and "9" on unfollow. fansnum must hold a plain
     * integer for parseInt.
     */
    public void onEvent(AttentionEvent attentionEvent) {
        for(int i = 0; i < attentions.size(); i++){
            if(attentions.get(i).followid.equals(attentionEvent.id)){
                String reltype = attentionEvent.reltype;
                attentions.get(i).reltype = reltype;
                if ("1".equals(reltype) || "2".equals(reltype)) {
                    attentions.get(i).fansnum = "" + (Integer.parseInt(attentions.get(i).fansnum) + 1);
                } else {
                    attentions.get(i).fansnum = "" + (Integer.parseInt(attentions.get(i).fansnum) - 1);
                }
                attentionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to this activity, so no events reach it
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A user-info change reloads the list from page 1.
     */
    public void onEvent(UserInfoChangeEvent userInfoChangeEvent) {
        initData();
    }
}

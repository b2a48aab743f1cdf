/*
 * Shows a searchable, paged grid of wallpapers from module 13 of the VideoOrPaper_find endpoint,
 * with pull-to-refresh and load-on-scroll. All requests go through HttpLoader and come back to
 * onGetResponseSuccess or onGetResponseError, told apart by request code. Page-0 and search
 * replies replace the list and adapter, while next-page replies append to them. list, adapter,
 * currentPageIndex and isLoadingMore are shared by the scroll listener, the refresh handler and
 * the response callbacks. A broadcast receiver, registered in initView and unregistered in
 * onDestroy, updates per-item download counts while the screen lives.
 */
package com.example.sodasoccer.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.DownLoadPicAdapter;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 壁纸下载
 */

public class DownPictureActivity extends BaseActivity implements HttpLoader.ResponseListener {


    /**
     * Wallpaper grid. REQUEST_CODE_DOWN_PICTURE_BEGAN loads page 0, REQUEST_CODE_DOWN_PICTURE loads
     * search results and REQUEST_CODE_DOWN_PICTURE_MORE appends the next page.
     */
    private GridView gridView;
    private DownloadPictureResponse downloadPictureResponse;
    /**
     * Items the grid currently shows. The adapter holds this same list object, so replacing it
     * takes a new adapter, as the response handler does.
     */
    private List<DownloadPictureResponse.DataBean.WparpersBean> list;
    /**
     * Holds only the latest next-page batch until it is appended to list.
     */
    private List<DownloadPictureResponse.DataBean.WparpersBean> list2;
    private EditText editText;
    /**
     * Null until the first text change. From then on a refresh re-runs the search instead of
     * reloading page 0, and next-page requests carry it as title.
     */
    private String search;
    /**
     * Zero-based index of the last page loaded into list.
     */
    private int currentPageIndex;
    /**
     * Set by any edit and cleared by initData; reGetPic sends nothing while it is false.
     */
    private boolean isChange;
    private DownLoadPicAdapter adapter;
    /**
     * Position of the last visible grid item, kept by onScroll for the idle check.
     */
    private int lastItem;
    /**
     * True while a next-page request is in flight, so further idle scrolls send no duplicate
     * request.
     */
    private boolean isLoadingMore;
    private NotifyDataBroadcast notifyDataBroadcast;


    private PtrFrameLayout mRefresh;
    private String pictureNumber;
    private String pictureId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listens for BigPictureActivity's action so that counts changed there show up here.
        notifyDataBroadcast = new NotifyDataBroadcast();
        IntentFilter filterNotify = new IntentFilter(BigPictureActivity.action);
        registerReceiver(notifyDataBroadcast, filterNotify);
        PushAgent.getInstance(this).onAppStart();
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);

        final RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);

        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the library's default check finds the content
                // can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1000 ms after the pull begins.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no search text yet the screen reloads page 0. Otherwise it repeats
                        // the search, which reGetPic sends only if isChange is set.
                        if (search == null) {
                            initData();
                        }else{
                            reGetPic();

                        }

                        // Reset at once, before any reply arrives, so paging restarts from page 0.
                        currentPageIndex= 0;
                    }
                }, 1000);
            }
        });
        // Resolves to the private no-argument overload below, which finds the grid and search box
        // and creates empty lists.
        initView();

    }

    private void searchImage() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole box text and sends a search, so typing a word sends
                // one request per keystroke.
                search = editText.getText().toString();
                Log.e("TAG", "----search-------" + search);
                reGetPic();
            }
        };
        editText.addTextChangedListener(watcher);
    }

    private void initMore() {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: first visible item 10 with 8 visible gives lastItem 17. With 18 items
                // loaded, 17 equals 18 - 1, so once scrolling stops the next page is checked for.
                if (lastItem == adapter.getCount() - 1 && scrollState == SCROLL_STATE_IDLE && !isLoadingMore) {
                    // Pages are zero-based: with a total of 3, index 2 is the last, so nothing is
                    // requested. The total comes from the last page-0 or search reply.
                    if (currentPageIndex == downloadPictureResponse.getData().get(0).getTotalPage() - 1) {
                        ToastUtil.showToast("没有更多图片了！");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // The request carries the next page. The reply is appended and
                        // advances the index in onGetResponseSuccess.
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        params.put("moduleId", "13");
                        // Keeps paging inside the current search results.
                        if (search != null) {
                            params.put("title", search);
                        }
                        // Set before sending; either response callback clears it.
                        isLoadingMore = true;
                        HttpLoader.get(API.URL + "/api/v2/VideoOrPaper_find", params, DownloadPictureResponse.class, Constants.REQUEST_CODE_DOWN_PICTURE_MORE, DownPictureActivity.this, true);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Only request code 101 is handled, and its extras are read only on RESULT_OK.
            case 101:


                if (resultCode == RESULT_OK) {

                    pictureNumber = data.getStringExtra("downNumber");
                    pictureId = data.getStringExtra("pictureId");

                    for (int i = 0; i < list.size(); i++) {
                        if ((list.get(i).getId() + "").equals(pictureId)) {
                            int nextId = list.get(i).getId() + 1;

                        }
                    }
                }

                break;

        }
    }


    private void initView() {

        initTitle("壁纸下载");
        gridView = (GridView) findViewById(R.id.gv_picture);
        editText = (EditText) findViewById(R.id.et_sousuo);
        // Creating empty lists here means list is non-null before the first reply arrives.
        list = new ArrayList<>();
        list2 = new ArrayList<>();

    }

    /**
     * Requests page 0 of module 13 with its own code, then attaches the scroll and search listeners.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "0");
        params.put("moduleId", "13");

        HttpLoader.get(API.URL + "/api/v2/VideoOrPaper_find", params, DownloadPictureResponse.class, Constants.REQUEST_CODE_DOWN_PICTURE_BEGAN, this);
        initMore();
        searchImage();
        // Cleared after the listeners are attached, so reGetPic stays silent until the search box
        // is edited.
        isChange = false;

    }

    private void reGetPic() {
        // Sends only after an edit, and always asks for page 0 with the search text as title.
        if (isChange) {
            Log.e("TAG", "----search-------" + search);
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", "0");
            params.put("moduleId", "13");
            params.put("title", search);
            HttpLoader.post(API.URL + "/api/v2/VideoOrPaper_find", params, DownloadPictureResponse.class, Constants.REQUEST_CODE_DOWN_PICTURE, this);
        }
    }

    /**
     * Search and page-0 replies replace the list and set a new adapter. A next-page reply adds the new items
     * to the list already given to the adapter, then notifies it. Only the first data entry of a
     * response is used.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

        if (requestCode == Constants.REQUEST_CODE_DOWN_PICTURE) {
            downloadPictureResponse = (DownloadPictureResponse) response;
            list = downloadPictureResponse.getData().get(0).getWparpers();

            adapter = new DownLoadPicAdapter(this, list);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // A search reply also restarts paging at page 0.
            currentPageIndex = 0;
            if (list.size() >= 0) {
                mRefresh.refreshComplete();
            }
        } else if (requestCode == Constants.REQUEST_CODE_DOWN_PICTURE_MORE) {

            isLoadingMore = false;
            // The index advances only on a successful reply, so after a failure the same page is
            // asked for again on the next idle scroll.
            ++currentPageIndex;
            DownloadPictureResponse downloadPictureResponse2 = (DownloadPictureResponse) response;
            list2 = downloadPictureResponse2.getData().get(0).getWparpers();
            list.addAll(list2);

            adapter.notifyDataSetChanged();
        } else {
            // The page-0 reply, and any other request code, lands here. Unlike the search branch
            // it leaves currentPageIndex to the refresh handler.
            downloadPictureResponse = (DownloadPictureResponse) response;
            list = downloadPictureResponse.getData().get(0).getWparpers();

            adapter = new DownLoadPicAdapter(this, list);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            if (list.size() >= 0) {
                mRefresh.refreshComplete();
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Clearing the flag lets the next idle scroll at the bottom retry the same page.
        if (requestCode == Constants.REQUEST_CODE_DOWN_PICTURE_MORE) {
            isLoadingMore = false;
        }
        // Completed on every error so the pull header closes.
        mRefresh.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported as a named page, matched by onPageEnd in onPause.
        MobclickAgent.onPageStart("downPictureActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("downPictureActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notifyDataBroadcast != null) {
            // Balances the registerReceiver call in initView.
            unregisterReceiver(notifyDataBroadcast);
        }

    }

    public class NotifyDataBroadcast extends BroadcastReceiver {
        // Updates the download count of the wallpaper with the given id
        @Override
        public void onReceive(Context context, Intent intent) {
            String numberExtra = intent.getStringExtra("number");
            String idExtra = intent.getStringExtra("tagId");
            // Drops the broadcast when either extra is missing or the grid has no data or adapter
            // yet.
            if (numberExtra == null || idExtra == null || list == null || adapter == null) {
                return;
            }
            int number;
            int id;
            // Both extras are trimmed and parsed, and a non-numeric value drops the broadcast.
            // Example: number " 12" and tagId "305" set a count of 12 on the items with id 305.
            try {
                number = Integer.parseInt(numberExtra.trim());
                id = Integer.parseInt(idExtra.trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Negative counts are ignored.
            if (number < 0) {
                return;
            }
            // Every item with a matching id is updated, so duplicate ids in the list stay in step.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    list.get(i).setDownnumber(number);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }
}

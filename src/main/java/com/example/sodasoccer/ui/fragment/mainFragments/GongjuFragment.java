/*
 * Fetches a grouped list of tools from the server, flattens it into one list shown as a
 * four-column grid, and opens the screen that matches a tapped tool. initData posts the request
 * with OkGo and, when the network call fails, reads the response cached under "main_tools"; either
 * result goes to parserData, which sets the state view and, for a non-empty list, rebuilds
 * allTools through sortData and refreshes the grid through initAdapter. allTools mixes group names
 * (String) and tool beans, and both the span lookup and the click handler tell them apart by type.
 * A reload is started by pull-to-refresh, by the error view's retry, or by a UserInfoChangeEvent
 * from EventBus.
 */
package com.example.sodasoccer.ui.fragment.mainFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.bean.ToolsResponse;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.DKVideoActivity;
import com.example.sodasoccer.ui.activity.DownPictureActivity;
import com.example.sodasoccer.ui.activity.TestActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.adapter.AllToolsAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GongjuFragment extends BaseFragment {

    /**
     * Created once, on the first non-empty response, so later reloads only notify it instead of
     * rebuilding the grid.
     */
    private AllToolsAdapter allToolsAdapter;
    private RecyclerView rv_tools;
    private PtrFrameLayout mRefresh;
    private MultiStateView mStateView;
    /**
     * Group list from the latest parsed response; sortData filters the tools inside it in place
     * before copying them into allTools.
     */
    private List<ToolsResponse.ToolslistBean> toolslist;
    //最终，界面上显示的工具集合
    private ArrayList<Object> allTools = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; onEvent only receives
        // UserInfoChangeEvent while registered.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with this fragment in initData, so its callbacks do not touch
        // views or refresh state after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_tools;
    }

    @Override
    protected void initView(View view, ViewGroup root, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        rv_tools = (RecyclerView) view.findViewById(R.id.lv_tools);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        // The pull-to-refresh frame uses RefreshHeader both as its visible header and as a UI
        // handler, so the header follows the pull and release states.
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the content is scrolled to its top; otherwise
                // the gesture scrolls the grid.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts one second after the pull; the header is collapsed in the
                // request's onFinish, not here.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                // Retry from the error view runs the same request as a pull-to-refresh.
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Each call posts a new request; results arrive in the callbacks below, which all update
        // the views directly.
        OkGo.<ToolsResponse>post(API.URL_AMATEUR + "/genxml/top/getAllTools.action")
                .tag(this)
                .cacheKey("main_tools")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<ToolsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs when the request ends, so the pull header stops spinning whether
                        // data arrived or not.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onCacheSuccess(Response<ToolsResponse> response) {
                        try {
                            // Exceptions from parsing the cached body are swallowed here, so a bad
                            // cache entry leaves the current screen as it was.
                            parserData(response.body());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess(ToolsResponse toolsResponse) {
                        parserData(toolsResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the state view changes; allTools and the grid keep their previous
                        // contents behind it.
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private void parserData(ToolsResponse toolsResponse) {
        toolslist = toolsResponse.getToolslist();
        // A null or empty group list shows the empty state and leaves allTools untouched.
        if (toolslist == null || toolslist.isEmpty()) {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // allTools is cleared before rebuilding so a reload or cache hit does not append a
            // second copy of every group.
            allTools.clear();
            sortData();
            initAdapter();
        }
    }


    /**
     * 初始化工具列表（分组标题占满一行，每行4个工具）
     */
    private void initAdapter() {
        if (allToolsAdapter == null) {
            allToolsAdapter = new AllToolsAdapter(allTools);
            // Four columns per row; group names take all four through the span lookup below.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            allToolsAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // allTools is read at the adapter position, so a String (group name added by
                    // sortData) spans 4 columns and a tool bean spans 1.
                    return allTools.get(position) instanceof String ? 4 : 1;
                }
            });
            allToolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    itemClick(position);
                }
            });
            rv_tools.setLayoutManager(gridLayoutManager);
            rv_tools.setAdapter(allToolsAdapter);
        }

        // Runs on every parse, including the first, so the grid reflects the allTools just
        // rebuilt.
        allToolsAdapter.notifyDataSetChanged();
    }

    //根据权限，整理展示的数据
    private void sortData() {

        // Authority "2" sees every tool; any other value sees only tools with an empty power or a
        // power equal to it.
        String isAuthority = UserInfo.get().isAuthority;
        LogUtils.e(isAuthority);
        for (int i = 0; i < toolslist.size(); i++) {
            // The group name is added as a header even when its tool list turns out empty or null.
            allTools.add(toolslist.get(i).getName());
            List<ToolsResponse.ToolslistBean.ToollistBean> toollist = toolslist.get(i).getToollist();
            if (toollist != null && !toollist.isEmpty()) {
                for (int j = 0; j < toollist.size(); j++) {
                    ToolsResponse.ToolslistBean.ToollistBean toollistBean = toollist.get(j);
                    if (toollistBean != null) {
                        if ("2".equals(isAuthority)) {
                            //都允许查看
                        } else {
                            if (!TextUtils.isEmpty(toollistBean.getPower())) {
                                // Example: authority "1" and tools with power "", "0", "1" keep
                                // the first and third; the one with "0" is removed.
                                if (!isAuthority.equals(toollistBean.getPower())) {
                                    //无权查看，则删除实体类
                                    toollist.remove(j);
                                    // Stepping j back after the removal keeps the loop from
                                    // skipping the element that shifted into index j.
                                    j--;
                                }
                            }
                        }
                    }
                }
                // Adds the filtered tools right after their group name, which keeps headers and
                // their tools adjacent for the grid.
                allTools.addAll(toollist);
            }
        }
    }

    private void addTest() {
        ToolsResponse.ToolslistBean.ToollistBean toollistBean2 = new ToolsResponse.ToolslistBean.ToollistBean();
        toollistBean2.setHname("测试入口");
        toollistBean2.setName("测试工具");
        toollistBean2.setImage2("https://assets.example/app/tools/A35.png");
        toollistBean2.setIsShare("1");
        toollistBean2.setUrl2(Constants.CDN_SERVER + "ceshiLogin/index.html");
        toollistBean2.setShareUrl("http://www.portal.example/apphtml/test/index.html");
        allTools.add(toollistBean2);
    }

    private void itemClick(int position) {
        // Posted on every tap, including taps on group headers, before the item's type is checked.
        TaskCenterManager.postTask(13);
        Object o = allTools.get(position);
        if (o instanceof ToolsResponse.ToolslistBean.ToollistBean) {
            ToolsResponse.ToolslistBean.ToollistBean toollistBean = (ToolsResponse.ToolslistBean.ToollistBean) o;
            // Tools whose minVersion is above the installed version only show an upgrade toast and
            // open nothing.
            if (!compareVersion(toollistBean.getMinVersion())) {
                Tcore.toast("请升级至最新版本");
                return;
            }
            if (!TextUtils.isEmpty(toollistBean.getName())) {
                App.umStatistics("L2_", toollistBean.getName());
            }
            // The tool's hname picks the destination: "DK", "BZ" and "GZ" open fixed screens, an
            // hname equal to the empty string opens a web page, and null or any other value shows
            // a coming-soon toast.
            if ("DK".equals(toollistBean.getHname())) {
                Intent intent = new Intent(getContext(), DKVideoActivity.class);
                getContext().startActivity(intent);
            } else if ("BZ".equals(toollistBean.getHname())) {
                Intent intent = new Intent(getContext(), DownPictureActivity.class);
                getContext().startActivity(intent);
            } else if ("GZ".equals(toollistBean.getHname())) {
                Intent intent = new Intent(getContext(), ToolsShareActivity.class);
                // GZ always opens the share-capable web screen with the tool's URL, share data and
                // title.
                intent.putExtra("key_webview_url", toollistBean.getUrl2());
                intent.putExtra("key_webview_share", toollistBean.getShareUrl());
                intent.putExtra("key_webview_share_title", toollistBean.getShareTitle());
                intent.putExtra("key_webview_share_desc", toollistBean.getShareDesc());
                intent.putExtra("key_webview_share_image", toollistBean.getShareImage());
                intent.putExtra("key_webview_title", toollistBean.getName());
                intent.putExtra("key_webview_page", toollistBean.getName() + "页面");
                getContext().startActivity(intent);
            } else if ("".equals(toollistBean.getHname())) {
                Intent intent;
                // isShare "1" chooses the web screen with share extras; any other value uses the
                // plain web screen without them.
                if ("1".equals(toollistBean.getIsShare())) {
                    intent = new Intent(getContext(), ToolsShareActivity.class);
                    intent.putExtra("key_webview_share", toollistBean.getShareUrl());
                    intent.putExtra("key_webview_share_title", toollistBean.getShareTitle());
                    intent.putExtra("key_webview_share_desc", toollistBean.getShareDesc());
                    intent.putExtra("key_webview_share_image", toollistBean.getShareImage());
                } else {
                    intent = new Intent(getContext(), BaseWebActivity.class);
                }
                intent.putExtra("key_webview_url", toollistBean.getUrl2());
                if ("0".equals(toollistBean.getPower())) {
                    // Replaces the URL put above: the user's phone is concatenated directly to
                    // url2, then "&nowTime=" and the current time in milliseconds.
                    intent.putExtra("key_webview_url", toollistBean.getUrl2() + UserInfo.get().phone + "&nowTime=" + System.currentTimeMillis());
                }
                intent.putExtra("key_webview_title", toollistBean.getName());
                intent.putExtra("key_webview_page", toollistBean.getName() + "页面");
                getContext().startActivity(intent);
            } else if ("测试入口".equals(toollistBean.getHname())) {
                openTestActivity();
            } else {
                ToastUtil.showToast("敬请期待");
            }
        }
    }

    /**
     * Returns true when the installed version is at least minVersion, and also when minVersion is
     * empty or null.
     */
    private boolean compareVersion(String minVersion) {
        if (!TextUtils.isEmpty(minVersion)) {
            //获取当前版本
            String versionName = PackageUtils.getVersionName();
            String[] nowVersion = versionName.split("\\.");
            String[] netVersion = minVersion.split("\\.");
            // Compares numeric parts left to right and stops at the first difference. Example:
            // installed 1.2.3 against 1.3 gives 2 < 3, so false; installed 2.0 against 1.9.9 gives
            // 2 > 1, so true.
            for (int i = 0; i < nowVersion.length; i++) {
                if (i < netVersion.length) {
                    int now = Integer.valueOf(nowVersion[i]);
                    int net = Integer.valueOf(netVersion[i]);
                    if (now < net) {
                        return false;
                    }
                    if (now > net) {
                        return true;
                    }
                }
            }
        }
        // Reached when every compared part is equal, so an equal version passes.
        return true;
    }

    //测试入口
    private void openTestActivity() {
        Intent intent = new Intent(getActivity(), TestActivity.class);
        startUI(intent);
    }

    //事件刷新整页
    public void onEvent(UserInfoChangeEvent event) {
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

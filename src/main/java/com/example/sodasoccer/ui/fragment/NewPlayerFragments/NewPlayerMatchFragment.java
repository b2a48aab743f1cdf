/*
 * Lists the matches one player took part in, optionally narrowed to one competition and season,
 * and opens a match screen when a row is tapped. newInstance stores the ids as arguments; initView
 * reads them, binds the views and calls initData, which sends one GET request tagged with a
 * request code. HttpLoader answers through onGetResponseSuccess, which fills the RecyclerView
 * through PlayerMatchAdapter or reveals the empty-state layout, or through onGetResponseError. Row
 * clicks index into the list the adapter holds and pass that match's ids to
 * ProfessionMatchActivity. onDestroy unbinds the views and cancels the request by its code, and
 * onResume and onPause open and close an analytics page.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.PlayerMatchAdapter;
import com.example.sodasoccer.bean.PlayerMatchResponse;
import com.example.sodasoccer.bean.PlayerShareBean;
import com.example.sodasoccer.bean.PlayerToMatchBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPlayerMatchFragment extends BaseFragment implements HttpLoader.ResponseListener {
    @Bind(R.id.rv_match)
    RecyclerView rvMatch;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    private String playerId, compId, compSeason;//球员id,赛事id,赛事赛季
    private SelectPicPopupWindow menuWindow;
    private PopupWindow popupWindow;
    private WebView webView, webView1;
    private Button btn_quxiao;
    private RelativeLayout rl_web, rl_web1, rl_all;
    private TextView btn_quxiao1;
    /**
     * Holds the server's match list after a successful response; the adapter and the click
     * listener share this one list, so a row position maps straight to an entry.
     */
    private List<PlayerMatchResponse.PlayMatchsBean> playMatchsBeen;
    private PlayerMatchAdapter adapter;
    private String homeName;
    private String arrayName;
    private LinearLayoutManager linearLayoutManager;
    private PlayerShareBean shareBean;
    private PlayerToMatchBean toMatchBean;
    private String popupString;

    /**
     * Puts the three ids into the arguments bundle, which Android restores when it recreates the
     * fragment. compId and compSeason may be null, and initData then sends the request without
     * competition filters.
     */
    public static NewPlayerMatchFragment newInstance(String playerId, String compId, String compSeason) {
        NewPlayerMatchFragment newPlayerMatchFragment = new NewPlayerMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("compId", compId);
        bundle.putString("compSeason", compSeason);
        newPlayerMatchFragment.setArguments(bundle);
        return newPlayerMatchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_player_match;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before initData runs, since its filter test depends on compId and
        // compSeason.
        playerId = getArguments().getString("playerId");
        compId = getArguments().getString("compId");
        compSeason = getArguments().getString("compSeason");
        // Binding comes before the request is sent, because the response callbacks write to
        // rvMatch, rlNocat and view1.
        ButterKnife.bind(this, view);
        initData();
        SkinManager.getInstance().injectSkin(view);

    }


    @Override
    public void initData() {
        // Starts from an empty list so the field is not null before a response arrives; a
        // successful response replaces it.
        playMatchsBeen = new ArrayList<>();
        playerId = getArguments().getString("playerId");
        Map<String, String> param = new HashMap<>();
        param.put("playId", playerId);
        // Both filters are sent together or not at all: with compId "5" and a null season, only
        // playId goes out.
        if (compId != null && compSeason != null) {
            param.put("compId", compId);
            param.put("compSeason", compSeason);
        }
        // The request code identifies this request. onDestroy cancels by the same code.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/player/getplayerMatchs.action",
                param, PlayerMatchResponse.class, Constants.REQUEST_CODE_PLAYER_MATCH, this, true);
    }

    /**
     * Casts to PlayerMatchResponse because initData declared that class for this request. A stat
     * of "200" with at least one match builds the list; a "200" with a null or empty list, or any
     * other stat, shows rlNocat and hides view1 instead.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        PlayerMatchResponse playerMatchResponse = (PlayerMatchResponse) response;
        if ("200".equals(playerMatchResponse.getStat())) {
            playMatchsBeen = playerMatchResponse.getPlayMatchs();
            // Returning here leaves rvMatch without a layout manager or adapter, so only the
            // empty-state layout shows.
            if (playMatchsBeen == null || playMatchsBeen.size() == 0) {
                rlNocat.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                return;
            }
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMatch.setLayoutManager(linearLayoutManager);
            // Declares that adapter changes do not resize the RecyclerView itself, which lets it
            // skip a full layout pass on item updates.
            rvMatch.setHasFixedSize(true);

            //创建adapter
            adapter = new PlayerMatchAdapter(getActivity(), playMatchsBeen, playerId);
            //实现接口，传递事件
            adapter.setOnItemClickListener(new PlayerMatchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the same list the adapter was given, so it picks the
                    // tapped match; the navigation itself uses only the position.
                    homeName = playMatchsBeen.get(position).getHomeName();
                    arrayName = playMatchsBeen.get(position).getAwayName();
                    enterTeamMatch(position);
                }
            });
            rvMatch.setAdapter(adapter);
        } else {
            // A stat other than "200" is treated the same as an empty list.
            rlNocat.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the intent from the tapped entry: match id, competition id and season travel under
     * their own keys, while the period id is sent as tabPosition.
     */
    private void enterTeamMatch(int position) {
        PlayerMatchResponse.PlayMatchsBean fixtureTeamListBean = playMatchsBeen.get(position);
        Intent intent = new Intent(getContext(), ProfessionMatchActivity.class);
        intent.putExtra("matchId", fixtureTeamListBean.getMatchId());
        intent.putExtra("compId", fixtureTeamListBean.getCompId());
        intent.putExtra("compSeason", fixtureTeamListBean.getSeason());
        intent.putExtra("tabPosition", fixtureTeamListBean.getPeriodId());
        startUI(intent);
    }

    /**
     * A failed request shows rlNocat but, unlike the empty-result path, keeps view1 visible.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        rlNocat.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
    }

    /**
     * Unbinding nulls the bound views. The pending request is cancelled by the code it was sent
     * with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_PLAYER_MATCH);
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name, so each visible stretch of
     * this fragment counts as one page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newPlayerMatchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newPlayerMatchFragment");
    }

    /**
     * Inflates a full-screen, focusable popup holding two web layouts and shows exactly one,
     * chosen by the screen's pixel width, loading the hotspot-area page for the given player,
     * competition, match and season.
     */
    private void showPopupwindow(String playId, String compId, String matchId,
                                 String compSeason) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // The popup layout.
        final View popupView = factory.inflate(R.layout.popupwindow_player, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(popupView);
        webView = (WebView) popupView.findViewById(R.id.web_player);
        webView1 = (WebView) popupView.findViewById(R.id.web_player1);
        rl_all = (RelativeLayout) popupView.findViewById(R.id.rl_all);
        rl_web1 = (RelativeLayout) popupView.findViewById(R.id.web_rl1);
        rl_web = (RelativeLayout) popupView.findViewById(R.id.web_rl);
        btn_quxiao1 = (TextView) popupView.findViewById(R.id.btn_quxiao1);
        btn_quxiao = (Button) popupView.findViewById(R.id.btn_quxiao);

        WindowManager wm = getActivity().getWindowManager();
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        WindowManager manager = getActivity().getWindowManager();
        // The pixel width from DisplayMetrics decides which of the two web layouts is shown.
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics1);
        int width = outMetrics1.widthPixels;
        int height = outMetrics1.heightPixels;
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 实例化一个半透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x1a000000);
        // This replaces the BitmapDrawable set just above, so the popup ends up with the
        // translucent tint as its background.
        popupWindow.setBackgroundDrawable(dw);

        View rootview = factory.inflate(R.layout.fragment_new_player_match, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Widths from 480 to 550 px inclusive take the alternate layout: a 540 px display shows
        // webView1 and btn_quxiao1, while a 720 or 1080 px display shows webView and btn_quxiao.
        if (480 <= width && width <= 550) {
            rl_web1.setVisibility(View.VISIBLE);
            rl_web.setVisibility(View.GONE);
            btn_quxiao1.setVisibility(View.VISIBLE);
            btn_quxiao.setVisibility(View.GONE);
            webView1.loadUrl(Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?playId=" + playId + "&compId=" +
                    compId + "&matchId=" + matchId + "&compSeason=" + compSeason);
        } else {
            rl_web1.setVisibility(View.GONE);
            rl_web.setVisibility(View.VISIBLE);
            btn_quxiao1.setVisibility(View.GONE);
            btn_quxiao.setVisibility(View.VISIBLE);
            webView.loadUrl(Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?playId=" + playId + "&compId=" +
                    compId + "&matchId=" + matchId + "&compSeason=" + compSeason);
            Log.e("TAG", "**************URL******************=" + Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?playId=" + playId + "&compId=" +
                    compId + "&matchId=" + matchId + "&compSeason=" + compSeason);
        }
        // JavaScript, the mixed-content mode, the cache mode and the bridge are set on webView;
        // webView1 keeps its default settings.
        webView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // LOAD_NO_CACHE makes each load go to the network rather than reuse cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach the JsInterface object under the global name player_hot.
        webView.addJavascriptInterface(new JsInterface(getActivity()), "player_hot");
        // Tapping btn_quxiao dismisses the popup through the popupWindow field set at the top of
        // this method.
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
}

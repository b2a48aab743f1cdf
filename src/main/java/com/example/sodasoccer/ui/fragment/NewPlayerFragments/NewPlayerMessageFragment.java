/*
 * Shows a player's profile: attributes passed as arguments go straight into text views, and one
 * GET request fetches an introduction made of tag groups with their entries plus a career history,
 * each filling a ChildListView. It extends Fragment directly, so onCreateView inflates, binds,
 * reads arguments and calls initData in that order. The response hides each section whose data is
 * empty and leaves the page unchanged on a non-"200" stat or a failed request. onDestroy unbinds
 * the views and cancels the request by its code; onResume and onPause open and close an analytics
 * page.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.PlayerCareerAdapter;
import com.example.sodasoccer.adapter.PlayerIntroductionAdapter;
import com.example.sodasoccer.bean.PlayerIntroductionBean;
import com.example.sodasoccer.bean.PlayerMessageResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPlayerMessageFragment extends Fragment implements HttpLoader.ResponseListener {
    @Bind(R.id.tv_guoji)
    TextView tvGuoji;
    @Bind(R.id.tv_where)
    TextView tvWhere;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.tv_foot)
    TextView tvFoot;
    @Bind(R.id.ll_zilaio)
    LinearLayout llZilaio;
    @Bind(R.id.lv_introduction)
    ChildListView lvJianjie;
    @Bind(R.id.lv_lvli)
    ChildListView lvLvli;
    @Bind(R.id.ll_jianjie)
    LinearLayout llJianjie;
    @Bind(R.id.ll_carrer)
    LinearLayout llCarrer;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view2)
    View view2;
    private List<PlayerIntroductionBean> bean;
    private PlayerCareerAdapter careerAdapter;
    private PlayerIntroductionAdapter adapterIntroduction;
    private ProgressDialog mProgressDialog;
    private String compId, playAge, birthday, weight, height, cityName, shootName, counName, compSeason;//赛事id
    private List<PlayerMessageResponse.WeibotiBean.TagGroupBean> tagGroupBeen;
    private List<PlayerMessageResponse.WeibotiBean.WeibotBean> weibotBeen;
    private List<PlayerMessageResponse.WeibotiBean> listAll;
    private List<PlayerMessageResponse.CareerBean> careerList;
    private String playerId;

    /**
     * Only playerId, compId and compSeason reach the request; the other seven values are display
     * text. A null compSeason is left out of the request.
     */
    public static NewPlayerMessageFragment newInstance(String playerId, String compId, String counName, String playAge, String birthday,
                                                       String weight, String height, String cityName, String shootName, String compSeason) {
        NewPlayerMessageFragment newPlayerMessageFragment = new NewPlayerMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("compId", compId);
        bundle.putString("counName", counName);
        bundle.putString("playAge", playAge);
        bundle.putString("birthday", birthday);
        bundle.putString("weight", weight);
        bundle.putString("height", height);
        bundle.putString("cityName", cityName);
        bundle.putString("shootName", shootName);
        bundle.putString("compSeason",compSeason);
        newPlayerMessageFragment.setArguments(bundle);
        return newPlayerMessageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_player_message, null);
        // Binding precedes initData, which writes into the bound text views at once.
        ButterKnife.bind(this, view);
        playerId = getArguments().getString("playerId");
        compId = getArguments().getString("compId");
        counName = getArguments().getString("counName");
        playAge = getArguments().getString("playAge");
        birthday = getArguments().getString("birthday");
        weight = getArguments().getString("weight");
        height = getArguments().getString("height");
        cityName = getArguments().getString("cityName");
        shootName = getArguments().getString("shootName");
        compSeason = getArguments().getString("compSeason");
        initData();
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    private void initDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        // Context.getDrawable(int) exists only from Lollipop, so older devices keep the default
        // spinner drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressDialog.setIndeterminateDrawable(getActivity().getDrawable(R.drawable.progress));
        }
        mProgressDialog.show();
        mProgressDialog.show();
    }

    /**
     * Fills the attribute texts, then sends the request. Weight and height get unit suffixes by
     * concatenation: weight "72" shows "72kg", and a null weight shows "nullkg".
     */
    private void initData() {
        tvGuoji.setText(counName);
        tvAge.setText(playAge);
        tvDate.setText(birthday);
        tvWeight.setText(weight + "kg");
        tvHeight.setText(height + "cm");
        tvWhere.setText(cityName);
        tvFoot.setText(shootName);

        Map<String, String> param = new HashMap<>();
        param.put("playId", playerId);
        // compId goes into the map even when null, while compSeason is added only when present.
        param.put("compId", compId);
        if (compSeason!= null){
            param.put("compSeason", compSeason);
        }
        // The request code pairs with cancelRequest in onDestroy.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/player/getplayerIntroduction.action",
                param, PlayerMessageResponse.class, Constants.REQUEST_PLAYER_MESSAGE, this, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        HttpLoader.cancelRequest(Constants.REQUEST_PLAYER_MESSAGE);
    }

    /**
     * Any stat other than "200" returns without changing visibility, leaving both sections as the
     * layout declares them.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        PlayerMessageResponse playerMessageResponse = (PlayerMessageResponse) response;
        if ("200".equals(playerMessageResponse.getStat())) {
            // With no weiboti block, tagGroupBeen and weibotBeen stay null, which hides the
            // introduction section below.
            if (playerMessageResponse.getWeiboti() != null) {
                tagGroupBeen = playerMessageResponse.getWeiboti().getTagGroup();
                weibotBeen = playerMessageResponse.getWeiboti().getWeiboti();
            }
            careerList = playerMessageResponse.getCareer();
            // The introduction header and its divider view are hidden together.
            if (tagGroupBeen == null || tagGroupBeen.size() == 0) {
                llJianjie.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                llJianjie.setVisibility(View.VISIBLE);
            }
            if (careerList == null || careerList.size() == 0) {
                llCarrer.setVisibility(View.GONE);
            } else {
                llCarrer.setVisibility(View.VISIBLE);
            }
            // The introduction adapter needs both tag groups and entries; with tags but no entries
            // the section is shown with no adapter.
            if (tagGroupBeen != null && tagGroupBeen.size() != 0) {
                if (weibotBeen != null && weibotBeen.size() != 0) {
                    adapterIntroduction = new PlayerIntroductionAdapter(getActivity(), tagGroupBeen, weibotBeen);
                    lvJianjie.setAdapter(adapterIntroduction);
                    // Height is fixed after setAdapter, because the measuring helper reads rows
                    // from the list's adapter.
                    setListViewHeightBasedOnChildren(lvJianjie);

                }
            }
            if (careerList != null && careerList.size() != 0) {
                careerAdapter = new PlayerCareerAdapter(getActivity(), careerList);
                lvLvli.setAdapter(careerAdapter);
            }

        }
    }

    /**
     * Failures change nothing: the attribute texts from the arguments stay, and both sections keep
     * their layout visibility.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * Makes the list tall enough to show every row at once: it measures each row with both measure
     * specs 0 (UNSPECIFIED), sums the heights and adds one divider between each pair of rows.
     * Example: three rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184 px. Returns early
     * when the list has no adapter.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // A null convertView makes the adapter build a new row each time, used only for
            // measuring.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * onPageStart here and onPageEnd in onPause share one page name, so each visible stretch of
     * this fragment counts as one page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newPlayerMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newPlayerMessageFragment");
    }

}

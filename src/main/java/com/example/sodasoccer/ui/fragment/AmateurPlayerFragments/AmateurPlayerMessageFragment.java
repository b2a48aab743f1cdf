/*
 * Shows an amateur player's profile: age, birthday, height, weight and the shootName value.
 * initParam stores the ids and sends one GET request with this fragment as listener.
 * onGetResponseSuccess writes the player info into the views bound in onCreateView, provided they
 * are still bound.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerInfoResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 业余球员
 */
public class AmateurPlayerMessageFragment extends Fragment implements HttpLoader.ResponseListener{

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

    /**
     * Set by initParam and read only by initData.
     */
    private String playerId;
    private String compId;
    private String compSeason;
    private String compStage;


    public AmateurPlayerMessageFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AmateurPlayerMessageFragment.
     */
    public static AmateurPlayerMessageFragment newInstance(String playerId, String compId, String compSeason) {
        AmateurPlayerMessageFragment fragment = new AmateurPlayerMessageFragment();
        Bundle args = new Bundle();
        args.putString("playerId",playerId);
        args.putString("compId",compId);
        args.putString("compSeason",compSeason);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amateur_player_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Each call replaces the ids and sends a new request; the views show whichever reply is
     * delivered last.
     */
    public void initParam(String playerId, String compId, String compSeason, String compstage) {
        this.playerId = playerId;
        this.compId = compId;
        this.compSeason = compSeason;
        this.compStage = compstage;
        initData();
    }
    private void initData() {
        Map<String, String> params = new HashMap<>();

        // The query key is playId while the field is playerId.
        params.put("playId",playerId);
        params.put("compId",compId);
        params.put("compSeason",compSeason);
        params.put("compStage",compStage);

        // This listener does not examine the request code; every reply is handled the same way.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/player/getplayerInformation.action", params, PlayerInfoResponse.class, 87, this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

        PlayerInfoResponse playerInfoResponse = (PlayerInfoResponse) response;
        // The binder sets and clears all six fields together, so tvAge stands for the whole view.
        // If the views are gone or the stat is not "200", nothing is written.
        if (tvAge != null && "200".equals(playerInfoResponse.getStat())){
            // No defaults are written first, so a non-200 reply leaves the layout's text or the
            // previous reply's text in place.
            tvAge.setText(playerInfoResponse.getPlayerinfo().getPlayAge());
            Log.e("TAG", "--------------"+playerInfoResponse.getPlayerinfo().getPlayAge() );
            tvDate.setText(playerInfoResponse.getPlayerinfo().getBirthday());
            tvHeight.setText(playerInfoResponse.getPlayerinfo().getHeight());
            tvWeight.setText(playerInfoResponse.getPlayerinfo().getWeight());
            tvFoot.setText(playerInfoResponse.getPlayerinfo().getShootName());
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {

    }

    /**
     * The page name must match the one in onPause so the analytics agent can pair start and end.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AmateurPlayerMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurPlayerMessageFragment");
    }
}

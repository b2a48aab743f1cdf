/*
 * Shows one player's statistics for one competition and season, with a separate layout when the
 * position matches the literal tested in initData. newInstance packs the ids and labels into the
 * fragment arguments. onCreateView binds the views, reads those arguments, shows the competition
 * logo and name, and starts the data request through initData. The HTTP response comes back to
 * onGetResponseSuccess. That handler fills the numeric text views, showing "0" for the "-"
 * placeholder, or zeros when the status is not "200". The listener callbacks, the bound views and
 * the request code are shared state, so the request must be cancelled before the views are
 * unbound.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerDataResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the HttpLoader listener, so one instance both issues the request and renders
 * the result.
 */
public class NewPlayerDataFragment extends Fragment implements HttpLoader.ResponseListener{


    /**
     * The view fields are package-private, not private, because the generated ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.iv_comp_logo)
    ImageView ivCompLogo;
    @Bind(R.id.tv_comp_name)
    TextView tvCompName;
    @Bind(R.id.tv_goal)
    TextView tvGoal;
    @Bind(R.id.tv_assist)
    TextView tvAssist;
    @Bind(R.id.tv_stadium)
    TextView tvStadium;
    @Bind(R.id.tv_shoot)
    TextView tvShoot;
    @Bind(R.id.tv_steals)
    TextView tvSteals;
    @Bind(R.id.tv_foul)
    TextView tvFoul;
    @Bind(R.id.tv_chuchang_time)
    TextView tvChuchangTime;
    @Bind(R.id.tv_yellow_card)
    TextView tvYellowCard;
    @Bind(R.id.tv_red_card)
    TextView tvRedCard;
    @Bind(R.id.tv_shoot_shezhneg)
    TextView tvShootShezhneg;
    @Bind(R.id.tv_tibu)
    TextView tvTibu;

    /**
     * These strings are copied from the arguments in onCreateView. They stay null until then, and
     * initData sends them as request parameters.
     */
    private String playerId;
    private String compId;
    private String compSeason;
    /**
     * compSeason1 is the season value sent to the server, while compSeason is only shown as text
     * in the header.
     */
    private String compSeason1;
    private String compName;

    /**
     * Arguments go into a Bundle rather than fields, so they survive the fragment being recreated
     * by the system. Every string is read back in onCreateView under the same keys.
     */
    public static NewPlayerDataFragment newInstance(String playId, String compId, String compSeason, String positionName,String season,String season1,String compName) {
        NewPlayerDataFragment fragment = new NewPlayerDataFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playId);
        args.putString("compId", compId);
        args.putString("compSeason", compSeason);
        args.putString("positionName", positionName);
        args.putString("compSeason", season);
        args.putString("compSeason1", season1);
        args.putString("compName", compName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_player_data, container, false);
        // Binding must come before any use of the view fields below, because until then they are
        // still null.
        ButterKnife.bind(this, view);
        // getArguments() is null for a fragment not built through newInstance, so these reads
        // would then throw a NullPointerException.
        playerId = getArguments().getString("playerId");
        Log.e("tag","----------"+playerId);
        compId = getArguments().getString("compId");
        Log.e("tag","----------"+compId);
        compSeason = getArguments().getString("compSeason");
        compSeason1 = getArguments().getString("compSeason1");
        positionName = getArguments().getString("positionName");
        compName=getArguments().getString("compName");
        // The logo URL is built from compId. If loading fails, or compId is null and the URL has
        // no matching image, the team_logo drawable is shown instead.
        Glide.with(getActivity()).load("https://cdn.example/app/competition/" + compId + ".png")
                .error(R.drawable.team_logo).into(ivCompLogo);
        // The header joins season and name with no separator; for example "S1" and "Cup" display
        // as "S1Cup". With no name, only the season is shown.
        if(compName!=null){
            tvCompName.setText(compSeason+compName);
        }else{
            tvCompName.setText(compSeason);
        }
        // initData is called after positionName is read, because it picks the layout from that
        // value before the request is sent.
        initData();
        // The skin is applied after the texts and layout changes above are made, to the whole
        // inflated view tree.
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    @Bind(R.id.iv_goal)
    ImageView ivGoal;
    @Bind(R.id.tv_goal_no)
    TextView tvGoalNo;
    @Bind(R.id.iv_assist)
    ImageView ivAssist;
    @Bind(R.id.tv_assist_no)
    TextView tvAssistNo;
    @Bind(R.id.iv_chuchang)
    ImageView ivChuchang;
    @Bind(R.id.tv_stadium_no)
    TextView tvStadiumNo;
    @Bind(R.id.iv_shoot)
    ImageView ivShoot;
    @Bind(R.id.tv_shoot_no)
    TextView tvShootNo;
    @Bind(R.id.iv_steals)
    ImageView ivSteals;
    @Bind(R.id.tv_steals_no)
    TextView tvStealsNo;
    @Bind(R.id.iv_foul)
    ImageView ivFoul;
    @Bind(R.id.tv_foul_no)
    TextView tvFoulNo;
    @Bind(R.id.ll_container2)
    LinearLayout llContainer2;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.ll_container3)
    LinearLayout llContainer3;

    /**
     * positionName decides both the layout in initData and which statistics fill the views in the
     * response handler.
     */
    private String positionName;

    /**
     * The keeper branch swaps the icons and labels of five statistic rows, relabels the stadium
     * row, and hides the two extra containers and their divider. All other positions keep the
     * layout as inflated.
     */
    private void initData() {
//        门将不同布局
        if("门将".equals(positionName)){
            ivGoal.setImageResource(R.drawable.pujiu);
            tvGoalNo.setText("扑救");
            ivAssist.setImageResource(R.drawable.lanjiezhong);
            tvAssistNo.setText("拦截传中");
            ivShoot.setImageResource(R.drawable.chuanqiu);
            tvShootNo.setText("传球");
            ivSteals.setImageResource(R.drawable.changchuan);
            tvStealsNo.setText("准确长传");
            ivFoul.setImageResource(R.drawable.steals);
            tvFoulNo.setText("拦截");
            llContainer2.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            llContainer3.setVisibility(View.GONE);
            tvStadiumNo.setText("拦截");
            ivChuchang.setImageResource(R.drawable.steals);
        }
        // The request code identifies this request for the listener callbacks and for the
        // cancellation in onDestroy.
        listData = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("playId", playerId);
        params.put("compId", compId);
        // The season parameter is sent only when compSeason1 is non-empty; null or "" leaves it
        // out of the query entirely.
        if (!TextUtils.isEmpty(compSeason1)) {
            params.put("compSeason", compSeason1);
        }
        // The request code must stay equal to the code cancelled in onDestroy.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/player/getplayerSkillStat.action", params, PlayerDataResponse.class,
                Constants.REQUEST_PLAYER_DATA, this, true);
    }
    private List<PlayerDataResponse.SkillstatBean> listData;

    /**
     * Runs only for the request started in initData, so the cast to PlayerDataResponse relies on
     * the response class passed there. The stat string must equal "200" for real numbers to be
     * shown.
     */
    @Override
    public void onGetResponseSuccess(int reqeustCode, RBResponse response) {
        final PlayerDataResponse playerDataResponse = (PlayerDataResponse) response;
        if ("200".equals(playerDataResponse.getStat())) {
            if("门将".equals(positionName)){

                // The server uses "-" for a missing value, which is shown as "0". Any other
                // string, including an empty one, is shown as received.
                if ("-".equals(playerDataResponse.getSkillstat().getSave())) {
                    tvGoal.setText("0");
                } else {
                    tvGoal.setText(playerDataResponse.getSkillstat().getSave());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getGood_high_claim())) {
                    tvAssist.setText("0");
                } else {
                    tvAssist.setText(playerDataResponse.getSkillstat().getGood_high_claim());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getTotal_keeper_sweeper())) {
                    tvShoot.setText("0");
                } else {
                    tvShoot.setText(playerDataResponse.getSkillstat().getTotal_keeper_sweeper());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getAccurate_long_balls())) {
                    tvSteals.setText("0");
                } else {
                    tvSteals.setText(playerDataResponse.getSkillstat().getAccurate_long_balls());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getPass())) {
                    tvShoot.setText("0");
                } else {
                    tvShoot.setText(playerDataResponse.getSkillstat().getPass());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getGames())) {
                    tvStadium.setText("0");
                } else {
                    tvStadium.setText(playerDataResponse.getSkillstat().getGames());
                }
                // Substitutes are games minus starts, shown in parentheses. For example, games
                // "10" and start "7" give "(3)". If either value is "-", "(0)" is shown.
                if ("-".equals(playerDataResponse.getSkillstat().getGames())||"-".equals(playerDataResponse.getSkillstat().getStart())) {
                    tvTibu.setText("(0)");
                } else {
                    // Both values must be whole decimal numbers; any other text, including "",
                    // makes parseInt throw a NumberFormatException.
                    int  tibu=Integer.parseInt(playerDataResponse.getSkillstat().getGames())-Integer.parseInt(playerDataResponse.getSkillstat().getStart());
                    tvTibu.setText("("+tibu+")");
                }
                if ("-".equals(playerDataResponse.getSkillstat().getMinutes())) {
                    tvChuchangTime.setText("0");
                } else {
                    tvChuchangTime.setText(playerDataResponse.getSkillstat().getMinutes());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getYellow())) {
                    tvYellowCard.setText("0");
                } else {
                    tvYellowCard.setText(playerDataResponse.getSkillstat().getYellow());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getRed())) {
                    tvRedCard.setText("0");
                } else {
                    tvRedCard.setText(playerDataResponse.getSkillstat().getRed());
                }
                // Interception is the one value where an empty or null string is also treated as
                // missing and shown as "0".
                if (TextUtils.isEmpty(playerDataResponse.getSkillstat().getInterception()) || "-".equals(playerDataResponse.getSkillstat().getInterception())) {
                    tvFoul.setText("0");
                } else {
                    tvFoul.setText(playerDataResponse.getSkillstat().getInterception());
                }
            }else {
                // In the outfield layout the text views keep the meanings of their inflated
                // labels, so pass, clearance, offside, shots, tackles and fouls map onto the rows
                // in that order.
                if ("-".equals(playerDataResponse.getSkillstat().getPass())) {
                    tvGoal.setText("0");
                } else {
                    tvGoal.setText(playerDataResponse.getSkillstat().getPass());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getClearance())) {
                    tvAssist.setText("0");
                } else {
                    tvAssist.setText(playerDataResponse.getSkillstat().getClearance());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getOffside())) {
                    tvStadium.setText("0");
                } else {
                    tvStadium.setText(playerDataResponse.getSkillstat().getOffside());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getGames())||"-".equals(playerDataResponse.getSkillstat().getStart())) {
                    tvTibu.setText("(0)");
                } else {
                    int  tibu=Integer.parseInt(playerDataResponse.getSkillstat().getGames())-Integer.parseInt(playerDataResponse.getSkillstat().getStart());
                    tvTibu.setText("("+tibu+")");
                }
                if ("-".equals(playerDataResponse.getSkillstat().getShoot())) {
                    tvShoot.setText("0");
                } else {
                    tvShoot.setText(playerDataResponse.getSkillstat().getShoot());
                }
                // Shots on target are wrapped in parentheses next to the shot total, for example
                // "(4)"; a missing value is shown as "(0)".
                if ("-".equals(playerDataResponse.getSkillstat().getShootok())) {
                    tvShootShezhneg.setText("(0)");
                } else {
                    tvShootShezhneg.setText("("+playerDataResponse.getSkillstat().getShootok()+")");
                }
                if ("-".equals(playerDataResponse.getSkillstat().getTackle())) {
                    tvSteals.setText("0");
                } else {
                    tvSteals.setText(playerDataResponse.getSkillstat().getTackle());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getFoul())) {
                    tvFoul.setText("0");
                } else {
                    tvFoul.setText(playerDataResponse.getSkillstat().getFoul());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getMinutes())) {
                    tvChuchangTime.setText("0");
                } else {
                    tvChuchangTime.setText(playerDataResponse.getSkillstat().getMinutes());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getYellow())) {
                    tvYellowCard.setText("0");
                } else {
                    tvYellowCard.setText(playerDataResponse.getSkillstat().getYellow());
                }
                if ("-".equals(playerDataResponse.getSkillstat().getRed())) {
                    tvRedCard.setText("0");
                } else {
                    tvRedCard.setText(playerDataResponse.getSkillstat().getRed());
                }
            }


        } else {
            // When stat is not "200", all numbers are reset to zero. The keeper branch also sets
            // the keeper icons and labels again, matching what initData applied.
            if("门将".equals(positionName)){
                ivGoal.setImageResource(R.drawable.pujiu);
                tvGoalNo.setText("扑救");
                tvGoal.setText("0");
                ivAssist.setImageResource(R.drawable.lanjiezhong);
                tvAssistNo.setText("拦截传中");
                tvAssist.setText("0");
                ivShoot.setImageResource(R.drawable.chuanqiu);
                tvShootNo.setText("传球");
                tvShoot.setText("0");
                ivSteals.setImageResource(R.drawable.changchuan);
                tvStealsNo.setText("准确长传");
                tvSteals.setText("0");
                ivFoul.setImageResource(R.drawable.steals);
                tvFoulNo.setText("拦截");
                tvFoul.setText("0");
                tvStadium.setText("0");
                tvChuchangTime.setText("0");
                tvYellowCard.setText("0");
                tvRedCard.setText("0");
                tvTibu.setText("(0)");

            }else {
                // tvShootShezhneg and tvTibu use the parenthesised "(0)" form so they look the
                // same as a successful response.
                tvGoal.setText("0");
                tvAssist.setText("0");
                tvStadium.setText("0");
                tvShoot.setText("0");
                tvShootShezhneg.setText("(0)");
                tvSteals.setText("0");
                tvFoul.setText("0");
                tvChuchangTime.setText("0");
                tvYellowCard.setText("0");
                tvRedCard.setText("0");
                tvTibu.setText("(0)");
            }

        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * The request is cancelled by the same code before unbind nulls the view fields that the
     * response handler writes to.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpLoader.cancelRequest(Constants.REQUEST_PLAYER_DATA);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so each start of page tracking is paired
        // with an end for the same page.
        MobclickAgent.onPageStart("newPlayerDataFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newPlayerDataFragment");
    }
}

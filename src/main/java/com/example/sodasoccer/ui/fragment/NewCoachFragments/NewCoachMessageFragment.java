/*
 * Shows a coach's profile: nationality, city, age and birthday text, plus a career list, all
 * loaded by one GET request when the view is created. newInstance puts the ids into the arguments.
 * onCreateView binds the views before initData reads the arguments and sends the request. The
 * response listener fills the views and switches stateView between content, empty and error.
 * onDestroyView cancels the request and unbinds the views.
 */
package com.example.sodasoccer.ui.fragment.NewCoachFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.CoachCareerAdapter;
import com.example.sodasoccer.bean.CoachInforResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.drarevo.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *新版教练生平Fragment
 */

public class NewCoachMessageFragment extends Fragment implements HttpLoader.ResponseListener{
    @Bind(R.id.tv_guoji)
    TextView tvGuoji;
    @Bind(R.id.tv_where)
    TextView tvWhere;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.ll_zilaio)
    LinearLayout llZilaio;
    /**
     * In onCreateView a local variable of the same name hides this field; that local holds the
     * inflated root, not this bound child.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.lv_lvli)
    ChildListView lvLvli;
    @Bind(R.id.state_view)
    MultiStateView stateView;
    /**
     * Read from the arguments in initData and sent under the query key playId.
     */
    private String playerId;
    private String compId;
    private List<CoachInforResponse.CoachCareerBean> coachCareerBeen;

    /**
     * playerId is stored as "playerId" and compId as "compId"; initData reads these same keys, so
     * they must stay in step.
     */
    public static NewCoachMessageFragment newInstance(String playerId, String compId) {
        NewCoachMessageFragment fragment = new NewCoachMessageFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("compId", compId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_coach_message, container, false);
        SkinManager.getInstance().injectSkin(view);
        // Binding has to come before initData, because the response handlers write into these
        // fields.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        // getArguments() must not be null, so the fragment has to be created through newInstance
        // or given the same keys.
        playerId = getArguments().getString("playerId");
        compId = getArguments().getString("compId");
        Map<String,String> params = new HashMap<>();
        params.put("playId",playerId);
        HttpLoader.get(API.URL_AMATEUR+"/genxml/player/getcoachInformation.action",params, CoachInforResponse.class,Constants.REQUEST_CODE_DOWN_NEW_COACH_MESSAGE,this,true);

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // stateView is null once ButterKnife.unbind has run, so a response that arrives after the
        // view is gone is dropped.
        if (stateView == null) {
            return;
        }
        CoachInforResponse response1 = (CoachInforResponse) response;
        // Any stat other than "200" shows the empty state. Inside this branch, a null profile
        // string leaves that view's layout text in place.
        if ("200".equals(response1.getStat())){
            if (response1.getCoachinfo()!=null){
                if (response1.getCoachinfo().getCounName()!=null){
                    tvGuoji.setText(response1.getCoachinfo().getCounName());
                }
                if (response1.getCoachinfo().getCityName()!=null){
                    tvWhere.setText(response1.getCoachinfo().getCityName());
                }
                if (response1.getCoachinfo().getPlayAge()!=null){
                    tvAge.setText(response1.getCoachinfo().getPlayAge());
                }
                if (response1.getCoachinfo().getBirthday()!=null){
                    tvDate.setText(response1.getCoachinfo().getBirthday());
                }
            }
            coachCareerBeen = response1.getCoachCareer();
            // The career list alone sets the view state. Two entries, for example, show content; a
            // null or empty list shows the empty state even when the profile text was filled.
            if (coachCareerBeen!=null&&coachCareerBeen.size()!=0){
                CoachCareerAdapter adapter = new CoachCareerAdapter(getActivity(),coachCareerBeen);
                lvLvli.setAdapter(adapter);
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }else {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            }

        }else {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (stateView == null) {
            return;
        }
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled by its request code before the views are unbound; the
        // null checks in the handlers cover any reply that still arrives.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_DOWN_NEW_COACH_MESSAGE);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("newCoachFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newCoachFragment");
    }
}

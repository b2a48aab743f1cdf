/*
 * Builds a strip of equal-width tabs for a competition's data sections from the comma-separated
 * show string of its bean, and swaps the matching child fragment into frameLayout. onCreateView
 * reads the bean, initView builds the tabs, and initData selects currentTab. A click maps the
 * tapped tab's position in linearLayout both to changeUI, which marks the selection, and to
 * changeFragment, which loads the section. The split array is shared by all of these and is the
 * index space for tabs and fragments.
 */
package com.ixmevia.news.ui.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchListResponse;
import com.ixmevia.news.common.BaseLazyFragment;
import com.drarevo.widget.MultiStateView;

public class DataBottomFragment extends BaseLazyFragment {
    LinearLayout linearLayout;
    MultiStateView multiStateView;
    MatchListResponse.CompetitionlistBean competitionlistBean;
    String fragmentName = DataBottomFragment.class.getName();
    private int currentTab = 0;
    String name;
    private View.OnClickListener mOnClickListener;
    FrameLayout frameLayout;
    private String[] split;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a "competitionlistBean" argument; the bean is dereferenced immediately.
        competitionlistBean = (MatchListResponse.CompetitionlistBean) getArguments().getSerializable
                ("competitionlistBean");
        name = competitionlistBean.getCompName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas_bottom;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);

        initTab();

    }

    private void initTab() {

        // For example, "赛程,积分,射手" yields three entries. The isEmpty check matters because
        // "".split(",") returns a single empty string, which would otherwise create one blank tab.
        split = competitionlistBean.getShow().isEmpty() ? new String[0] : competitionlistBean.getShow().split(",");

        // With no entries, the empty state is shown and no tabs exist; changeUI and changeFragment
        // check split.length for this case.
        if (split.length <= 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // Clearing first keeps child index i equal to split[i] if initView runs again, which
            // the click listener relies on.
            linearLayout.removeAllViews();
            mOnClickListener = new MyOnClickListerner();
            for (int i = 0; i < split.length; i++) {
                View view = View.inflate(getContext(), R.layout.item_treasury_fenlei, null);
                // Width 0 with weight 1 gives each tab an equal share; with four entries each
                // takes a quarter of the row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams
                        .MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
                // The four known labels (schedule, standings, scorers, assists) set the tab text.
                // An unknown label still gets a tab and a listener, keeping the layout's default
                // text, and selects no fragment.
                switch (split[i]) {
                    case "赛程":
                        TextView iv_match = (TextView) view.findViewById(R.id.iv_match);
                        iv_match.setText("赛程");
                        break;
                    case "积分":
                        TextView iv_score = (TextView) view.findViewById(R.id.iv_match);
                        iv_score.setText("积分");
                        break;
                    case "射手":
                        TextView iv_shooter = (TextView) view.findViewById(R.id.iv_match);
                        iv_shooter.setText("射手");
                        break;
                    case "助攻":
                        TextView iv_assist = (TextView) view.findViewById(R.id.iv_match);
                        iv_assist.setText("助攻");
                        break;
                    default:
                        break;

                }
                view.setOnClickListener(mOnClickListener);
                linearLayout.addView(view);
            }
        }


    }

    @Override
    public void initData() {
        // currentTab starts at 0, so the first entry in show is loaded and marked first.
        changeFragment(currentTab);
        changeUI(currentTab);
    }

    private class MyOnClickListerner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tabs are the only children of linearLayout, added in split order, so the child
            // index equals the split index.
            int childIndex = linearLayout.indexOfChild(v);
            changeUI(childIndex);
            changeFragment(childIndex);
        }
    }

    /**
     * 修改自己UI
     *
     * @param childIndex
     */
    private void changeUI(int childIndex) {

        // The selected tab is disabled and the rest enabled. A disabled view does not fire clicks,
        // so the current tab cannot be reselected, and selectors can style the disabled state.
        if (split.length > 0) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (i == childIndex) {
                    setEnable(linearLayout.getChildAt(i), false);
                } else {
                    setEnable(linearLayout.getChildAt(i), true);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Recurses into children so that inner views such as the label take the same enabled state for
     * their own selectors.
     */
    private void setEnable(View childAt, boolean state) {
        childAt.setEnabled(state);

        if (childAt instanceof ViewGroup) {
            int count = ((ViewGroup) childAt).getChildCount();
            for (int i = 0; i < count; i++) {
                setEnable(((ViewGroup) childAt).getChildAt(i), state);
            }
        }
    }

    /**
     * 根据childIndex页面不同设置不同的frament
     *
     * @param childIndex
     */
    private void changeFragment(int childIndex) {
        if (split.length > 0) {
            // Bounds guard: index 2, for example, needs at least three entries.
            if (split.length >= childIndex + 1) {
                switch (split[childIndex]) {
                    case "积分":
                        DataScoreFragment dataScoreFragment = DataScoreFragment.newInstance(competitionlistBean);
                        // replace removes the previous child fragment. Each selection creates a
                        // new instance, so the section loads its data again.
                        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, dataScoreFragment)
                                .commit();
                        break;
                    case "赛程":
                        // The schedule fragment gets its arguments built here under the same key
                        // that the other sections' newInstance methods use.
                        DataScheduleFragment dataScheduleFragment = new DataScheduleFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("competitionlistBean", competitionlistBean);
                        dataScheduleFragment.setArguments(bundle);
                        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, dataScheduleFragment)
                                .commit();
                        break;
                    case "射手":
                        DataShooterFragment dataShooterFragment = DataShooterFragment.newInstance
                                (competitionlistBean);
                        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, dataShooterFragment)
                                .commit();
                        break;
                    case "助攻":
                        DataAssistFragment dataAssistFragment = DataAssistFragment.newInstance(competitionlistBean);
                        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, dataAssistFragment)
                                .commit();
                        break;
                    default:
                        break;
                }
            }
        }
    }


}

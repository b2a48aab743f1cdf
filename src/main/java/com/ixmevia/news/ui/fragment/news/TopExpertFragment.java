/*
 * Hosts two child pages in a ViewPager, ExperMyFragment at index 0 and ExpertAllFragment at index
 * 1, with two buttons serving as tabs. The buttons' selected state is kept in step with the shown
 * page along four paths: button clicks, swipes through onPageSelected, an ExpertEvent from
 * EventBus, and the first page's more-click callback. Only clicks and the event also call
 * App.umStatistics. initView must run before initData because initData uses the pager and the
 * buttons. The adapter hides pages instead of destroying them.
 */
package com.ixmevia.news.ui.fragment.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.event.ExpertEvent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopExpertFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener {

    ViewPager vpColumn;
    Button columnBtSub;
    Button columnBtAll;

    private ExperMyFragment columnMineFragment;//我的
    private ExpertAllFragment columnAllFragment;//全部
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.pager_column;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        columnBtSub = (Button) view.findViewById(R.id.column_bt_sub);
        columnBtAll = (Button) view.findViewById(R.id.column_bt_all);
        vpColumn = (ViewPager) view.findViewById(R.id.vp_column);
        // Both buttons send clicks to onClick below, which tells them apart by view id.
        columnBtSub.setOnClickListener(this);
        columnBtAll.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        columnMineFragment = new ExperMyFragment();
        // A more-click inside the first page switches to the second page without the statistics
        // call.
        columnMineFragment.setOnMoreClickListener(new ExperMyFragment.OnMoreClickListener() {
            @Override
            public void click() {
                changeToAllDaren();
            }
        });

        columnAllFragment = new ExpertAllFragment();

        // A new list replaces the old one, so running initData again does not stack extra pages.
        mFragment = new ArrayList<>();
        mFragment.add(columnMineFragment);
        mFragment.add(columnAllFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        TopExpertFragment.MyAdapter myAdapter = new TopExpertFragment.MyAdapter(getChildFragmentManager(), mFragment);
        vpColumn.setAdapter(myAdapter);
        vpColumn.addOnPageChangeListener(this);
        vpColumn.setCurrentItem(0);
        columnBtAll.setSelected(false);
        columnBtSub.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.column_bt_sub:
                columnBtAll.setSelected(false);
                columnBtSub.setSelected(true);
                // Changing the page also fires onPageSelected, which sets the same button states.
                vpColumn.setCurrentItem(0);
                App.umStatistics("L2_", "我的关注");
                break;
            case R.id.column_bt_all:
                columnBtAll.setSelected(true);
                columnBtSub.setSelected(false);
                vpColumn.setCurrentItem(1);
                App.umStatistics("L2_", "全部达人");
                break;
            default:
                break;

        }

    }

    /**
     * Reacts like a click on the second button, including the statistics call.
     */
    public void onEvent(ExpertEvent event) {

        columnBtAll.setSelected(true);
        columnBtSub.setSelected(false);
        vpColumn.setCurrentItem(1);
        App.umStatistics("L2_", "全部达人");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The current item is read from the pager rather than from position; any index besides 0
        // or 1 leaves the buttons as they are.
        if (vpColumn.getCurrentItem() == 1) {
            columnBtAll.setSelected(true);
            columnBtSub.setSelected(false);
        } else if (vpColumn.getCurrentItem() == 0) {
            columnBtAll.setSelected(false);
            columnBtSub.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This switch matches the second button's click without the statistics call.
     */
    public void changeToAllDaren() {
        columnBtAll.setSelected(true);
        columnBtSub.setSelected(false);
        vpColumn.setCurrentItem(1);

    }


    /**
     * viewpager适配器
     */
    public class MyAdapter extends FragmentPagerAdapter {


        private List<Fragment> views;
        private List<String> title;

        /**
         * The adapter keeps the given list itself, so its page count and order follow that list.
         */
        public MyAdapter(FragmentManager fm, List<Fragment> views) {
            super(fm);
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // A page hidden earlier by destroyItem is shown again when the pager brings it back.
            getChildFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        // pages are hidden instead of destroyed so their state is kept
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called, so the fragment found at this position stays in the
            // child manager and is only hidden.
            Fragment fragment = views.get(position);
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

}

/*
 * Shows four fragment pages in a swipeable ViewPager under a tab strip. Each tab is a text label
 * plus an indicator image, and both share the index of their page. Tapping a label jumps the pager
 * to that index. Any page change, tapped or swiped, reaches onPageSelected, which shows the new
 * indicator, hides the old one and swaps the two label colors. previousIndex is the only state
 * carried from one page change to the next, and onResume and onPause report the screen to the
 * analytics library.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ViewPagerAdapter;
import com.example.sodasoccer.ui.fragment.FourHundredFragment;
import com.example.sodasoccer.ui.fragment.HundredFragment;
import com.example.sodasoccer.ui.fragment.ThreeHundredFragment;
import com.example.sodasoccer.ui.fragment.TwoHundredFragment;
import com.example.sodasoccer.utils.ZoomOutPageTransformer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class DKVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.vp)
    ViewPager vp;

    @Bind(R.id.title_bt_left)
    Button titleBtLeft;
    @Bind(R.id.title_tv_left)
    TextView titleTvLeft;
    @Bind(R.id.title_tv_middle)
    TextView titleTvMiddle;
    @Bind(R.id.title_tv_right)
    TextView titleTvRight;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.tv_100_200)
    TextView tv100200;
    @Bind(R.id.tv_200_300)
    TextView tv200300;
    @Bind(R.id.tv_300_400)
    TextView tv300400;
    @Bind(R.id.iv_100_200)
    ImageView iv100200;
    @Bind(R.id.iv_200_300)
    ImageView iv200300;
    @Bind(R.id.iv_300_400)
    ImageView iv300400;
    @Bind(R.id.iv_1_100)
    ImageView iv1100;
    @Bind(R.id.tv_1_100)
    TextView tv1100;
    @Bind(R.id.rl_tou)
    RelativeLayout rlTou;


    /**
     * Pages in tab order: index i here matches index i in slideList and tvList.
     */
    private List<Fragment> list;
    private int screenWidth;
    private List<ImageView> slideList;
    private List<TextView> tvList;
    private int currentIndex;
    /**
     * Index of the currently marked tab; it starts at 0 so the first page change unmarks the first
     * tab.
     */
    private int previousIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkvideo);
        // Binding has to come before initData, which copies the bound views into the tab lists.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // Builds the page and tab lists. It must run before the adapter receives the page list and
        // before the listener can fire, because onPageSelected indexes into the tab lists.
        initData();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // The true argument reverses the order in which the pager draws its pages while the
        // transformer runs.
        vp.setPageTransformer(true, new ZoomOutPageTransformer());
        vp.setOnPageChangeListener(this);
    }

    private void initData() {
        list = new ArrayList<>();

        HundredFragment one = new HundredFragment();
        TwoHundredFragment two = new TwoHundredFragment();
        ThreeHundredFragment three = new ThreeHundredFragment();
        FourHundredFragment four = new FourHundredFragment();
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);

        slideList = new ArrayList<>();
        slideList.add(iv1100);
        slideList.add(iv100200);
        slideList.add(iv200300);
        slideList.add(iv300400);
        tvList = new ArrayList<>();
        tvList.add(tv1100);
        tvList.add(tv100200);
        tvList.add(tv200300);
        tvList.add(tv300400);


    }

    @OnClick({R.id.title_bt_left, R.id.tv_1_100, R.id.tv_100_200, R.id.tv_200_300, R.id.tv_300_400})
    public void onClick(View view) {
        // Labels map to pages 0 to 3 in the same order as initData fills the lists. The indicator
        // and color change then comes from onPageSelected, not from here.
        switch (view.getId()) {
            case R.id.title_bt_left:
                finish();
                break;

            case R.id.tv_1_100:
                vp.setCurrentItem(0);
                break;

            case R.id.tv_100_200:
                vp.setCurrentItem(1);
                break;

            case R.id.tv_200_300:
                vp.setCurrentItem(2);
                break;

            case R.id.tv_300_400:
                vp.setCurrentItem(3);
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 0 to page 2 shows iv200300 and gives tv200300 the selected
        // color, hides iv1100, gives tv1100 the other color and stores 2 as previousIndex.
        slideList.get(position).setVisibility(View.VISIBLE);
        slideList.get(previousIndex).setVisibility(View.INVISIBLE);
        tvList.get(position).setTextColor(Color.parseColor("#4A5695"));
        tvList.get(previousIndex).setTextColor(Color.parseColor("#7D7D7D"));
        previousIndex = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Paired with the onPause call below so the analytics library can time each visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

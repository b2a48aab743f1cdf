/*
 * Shows a full-screen, swipeable viewer over a list of image URLs passed in the intent, starting
 * at a given index. Each URL is wrapped in an ImgsBean for ScaleImageAdapter, and a counter shows
 * the one-based current position over the total. currentItem is shared by the page listener, which
 * updates it on each swipe, and the save button, which passes that URL to SaveImageTask. The pager
 * position is saved on state loss and restored after the intent's index has been applied.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ScaleImageAdapter;
import com.example.sodasoccer.bean.ImagesBean;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.SaveImageTask;

import java.util.ArrayList;

/**
 * 图片框架
 */

public class ImagePagerActivity extends BaseActivity {

    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    @Bind(R.id.scaleimage_tv_curr)
    TextView scaleimageTvCurr;
    @Bind(R.id.scaleimage_tv_mid)
    TextView scaleimageTvMid;
    @Bind(R.id.scaleimage_tv_totle)
    TextView scaleimageTvTotle;
    @Bind(R.id.scaleimage_ib_back)
    ImageButton scaleimageIbBack;
    @Bind(R.id.scaleimage_ib_save)
    ImageButton scaleimageIbSave;
    @Bind(R.id.scaleimage_vp)
    ViewPager scaleimageVp;

    private int currentItem;
    private int scaleimageVpPosition;
    private ArrayList<String> urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scaleimage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // API 19 and 20 get a translucent status bar. API 21 and up set fullscreen, then add the
        // flag that forces the window out of fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        // Falls back to the first image when no index was passed.
        scaleimageVpPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // The loop below reads urls.size(), so the intent must carry this list.
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Grows the pager from zero to full size around its centre over 300 ms.
        ScaleAnimation animation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(300);
        scaleimageVp.startAnimation(animation);
        ArrayList<ImagesBean.ImgsBean> imgs = new ArrayList<ImagesBean.ImgsBean>();
        for (int i = 0; i < urls.size(); i++) {
            ImagesBean.ImgsBean imgsBean = new ImagesBean.ImgsBean();
            imgsBean.setImgSrc(urls.get(i));
            imgs.add(i, imgsBean);
        }

        scaleimageVp.setAdapter(new ScaleImageAdapter(imgs, this));
        scaleimageIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scaleimageVp.setCurrentItem(scaleimageVpPosition);
        // The counter is one-based: start index 2 shows 3.
        scaleimageTvCurr.setText("" + (scaleimageVpPosition + 1));
        scaleimageTvTotle.setText("" + urls.size());
        // Read back from the pager rather than copied from the index, so the save button uses
        // whatever position the pager accepted.
        currentItem = scaleimageVp.getCurrentItem();
        scaleimageIbSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SaveImageTask(ImagePagerActivity.this).execute(urls.get(currentItem));
                    }
                });
        scaleimageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                scaleimageTvCurr.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A saved position overrides the intent index and is applied without a scroll animation.
        if (savedInstanceState != null) {
            scaleimageVpPosition = savedInstanceState.getInt(STATE_POSITION);
            scaleimageVp.setCurrentItem(scaleimageVpPosition, false);
            currentItem = scaleimageVp.getCurrentItem();
            scaleimageTvCurr.setText("" + (currentItem + 1));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live pager position under STATE_POSITION for initView to restore.
        outState.putInt(STATE_POSITION, scaleimageVp.getCurrentItem());
    }
}

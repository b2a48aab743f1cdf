/*
 * Shows a list of image URLs as a carousel that wraps around in both directions. When there are
 * two or more URLs the adapter reports a very large page count and maps each virtual page to a
 * real index with modulo. builder() starts from a middle page aligned to index 0. A Handler posts
 * a delayed message every mLoopTime ms to advance one page, and touches cancel and later re-post
 * it. Page selection keeps the dot indicators and the optional description TextView in step. URLs
 * should be set before setDotContainer and builder, since both read the size of mUrls.
 */
package com.drarevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件
 */
public class LoopPageView extends ViewPager {

    //图片地址
    private List<String> mUrls = new ArrayList<>();

    //图片描述
    private List<String> mContents = new ArrayList<>();

    //点集合
    private LinearLayout mDotLayout;

    //最大索引
    private int MAX_VALUE;

    /**
     * The only message code the Handler uses; removeMessages with it cancels a pending
     * auto-advance.
     */
    private static final int UPDATE_MESSAGE = 0;

    private LoopPageAdapter mAdapter;

    //多久轮播一次
    private int mLoopTime;

    //圆点正常状态图片
    private int mImgDotNormal;

    //圆点选中状态图片
    private int mImgDotSelected;

    //圆点间距
    private float mImgDotGap;

    //圆点大小
    private float mImgDotSize;

    //描述TextView
    private TextView mTextContent;

    /**
     * Virtual, unwrapped page index, not an index into mUrls; the Handler increments it before
     * each scroll.
     */
    private int mCurrentPosition;

    private OnExecuteLoadModeListener mOnExecuteLoadModeListener;

    public LoopPageView(Context context) {
        this(context, null);
    }

    public LoopPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first so that the dot images, sizes and loop time are set before the
        // listener or any dots use them.
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.LoopPageView);
        // Falls back to built-in drawables when the layout gives none; gap and size default to 0
        // px, so dots have zero size unless those attributes are set.
        mImgDotNormal = a.getResourceId(R.styleable.LoopPageView_loop_dot_img_normal, R.drawable.point_white2tra);
        mImgDotSelected = a.getResourceId(R.styleable.LoopPageView_loop_dot_img_selected, R.drawable.point_red);
        mImgDotGap = a.getDimension(R.styleable.LoopPageView_loop_dot_gap, 0);
        mImgDotSize = a.getDimension(R.styleable.LoopPageView_loop_dot_size, 0);
        mLoopTime = a.getInteger(R.styleable.LoopPageView_loop_time, 5000);
        a.recycle();
    }

    private void init() {
        // 2147483647 >> 10 = 2097151 virtual pages, which leaves plenty of room to swipe either
        // way from the middle.
        MAX_VALUE = Integer.MAX_VALUE >> 10;

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Converts the virtual page into an index for the dots and contents; for example,
                // with 4 URLs, page 1048573 gives 1.
                int realPosition = position % mUrls.size();

                if (null != mDotLayout) {
                    //如果有图点容器
                    for (int i = 0; i < mDotLayout.getChildCount(); i++) {
                        View point = mDotLayout.getChildAt(i);
                        // Exactly one dot, the one matching the real index, gets the selected
                        // image.
                        point.setBackgroundResource(realPosition == i ? mImgDotSelected : mImgDotNormal);
                    }
                }

                if (null != mTextContent) {
                    // When a TextView is attached, mContents needs an entry for every URL index.
                    mTextContent.setText(mContents.get(realPosition) + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private int mDownX;
    private int mDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //事件分发的意思， 是否拦截事件
        switch (ev.getAction()) {
            // A finger down pauses auto-scroll and records the start point for the direction test
            // below.
            case MotionEvent.ACTION_DOWN:
                stop();
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) Math.abs(ev.getX() - mDownX);
                int dy = (int) Math.abs(ev.getY() - mDownY);
                // When the horizontal movement is larger, the parent is told not to intercept, so
                // a vertically scrolling parent cannot take a sideways swipe; otherwise the parent
                // may take over.
                if (dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
            case MotionEvent.ACTION_UP:

                break;
            // ACTION_UP is not handled here; onTouchEvent restarts the loop for that case.
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }

        // The decision to intercept is still left to ViewPager's own drag detection.
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_MOVE:
                //如果正在滚动，或者用户触摸了
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Auto-scroll resumes on ACTION_UP or ACTION_CANCEL.
                start();
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 设置图片网址
     *
     * @param urls
     */
    public void setUrls(List<String> urls) {
        // A null list is ignored and keeps the previous URLs; the adapter is not notified until
        // builder() is called.
        if (urls != null) {
            this.mUrls.clear();
            this.mUrls.addAll(urls);
        }
    }

    /**
     * 设置内容
     *
     * @param contents
     */
    public void setContents(List<String> contents) {
        if (contents != null) {
            this.mContents.clear();
            this.mContents.addAll(contents);
        }
    }

    public void setTextView(TextView textView) {
        this.mTextContent = textView;
    }

    /**
     * 设置动态添加圆点
     */
    public void setDotContainer(View view) {
        // Only a LinearLayout is accepted, and dots are created only if it has no children, one
        // per URL present at the time of the call.
        if (view instanceof LinearLayout) {
            mDotLayout = (LinearLayout) view;
            if (mDotLayout.getChildCount() <= 0) {
                for (int i = 0; i < mUrls.size(); i++) {
                    View point = new View(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mImgDotSize, (int) mImgDotSize);
                    point.setLayoutParams(params);
                    // The first dot starts selected to match builder()'s starting page, which maps
                    // to index 0; the other dots get the gap as a left margin.
                    if (i != 0) {
                        //设置距离左边的距离
                        params.leftMargin = (int) mImgDotGap;
                        point.setBackgroundResource(mImgDotNormal);
                    } else {
                        point.setBackgroundResource(mImgDotSelected);
                    }
                    mDotLayout.addView(point);
                }
            }
        }
    }


    /**
     * 开始轮播
     */
    public void start() {
        // With 0 or 1 URL nothing is scheduled, matching the adapter's single page.
        if (mUrls.size() > 1) {
            mHandler.removeMessages(UPDATE_MESSAGE);
            mHandler.sendEmptyMessageDelayed(UPDATE_MESSAGE, mLoopTime);
        }
    }

    /**
     * 停止轮播
     */
    public void stop() {
        mHandler.removeMessages(UPDATE_MESSAGE);
    }

    public void builder() {
        // The adapter is created once; later calls only refresh it after new URLs are set.
        if (mAdapter == null) {
            mAdapter = new LoopPageAdapter();
            setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        //从中间且对应第一张图片的位置开始
        int position = MAX_VALUE >> 1;
        int leftStartIndex = position % mUrls.size();
        setCurrentItem(position - leftStartIndex);
    }

    /**
     * Each message moves one page with animation and schedules the next, so the cycle runs until
     * stop() removes the pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pre-increment advances the virtual index; onPageSelected then stores the same value
            // again.
            setCurrentItem(++mCurrentPosition, true);
            mHandler.sendEmptyMessageDelayed(UPDATE_MESSAGE, mLoopTime);
        }
    };


    class LoopPageAdapter extends PagerAdapter {

        /**
         * Reporting a single page for 0 or 1 URL turns off wrapping.
         */
        @Override
        public int getCount() {
            //当图片地址大于1的时候才轮播
            return mUrls.size() > 1 ? MAX_VALUE : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh ImageView is created for each page; the listener fills it using the real
            // index.
            final ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (null != mOnExecuteLoadModeListener) {
                final int realPosition = position % mUrls.size();
                mOnExecuteLoadModeListener.loadMode(realPosition, iv);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start();
                        // Reports the real index of the currently selected page rather than this
                        // page's own position, and restarts the loop timer.
                        mOnExecuteLoadModeListener.itemClick(mCurrentPosition % mUrls.size());
                    }
                });
            }
            // The ImageView is added to this pager, which is the container ViewPager passes in.
            addView(iv);
            return iv;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned, since isViewFromObject treats
            // the view as the key.
            container.removeView((View) object);
        }
    }

    public void setOnExecuteLoadModeListener(OnExecuteLoadModeListener l) {
        // Pages created before this is set get no image and no click handling.
        mOnExecuteLoadModeListener = l;
    }

    /**
     * 接口供使用者选择使用什么图片加载框架，并执行相关加载方法
     */
    public interface OnExecuteLoadModeListener {
        /**
         * 条目点击事件
         *
         * @param posoition
         */
        void itemClick(int posoition);

        /**
         * 加载图片处理
         *
         * @param position 图片位置
         * @param imageIv  要填充数据的ImageView
         */
        void loadMode(int position, ImageView imageIv);
    }
}

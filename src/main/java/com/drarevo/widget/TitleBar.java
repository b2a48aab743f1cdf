/*
 * Binds to a title-bar layout already inflated in an activity or a given view, looking up its
 * buttons, text views and three custom containers by id. Builder collects settings, and its
 * builder() chooses a constructor depending on whether a view was given. initView then pushes each
 * stored setting through the public setters. Those setters ignore zero or empty values, so builder
 * fields left unset keep the layout's own defaults. Optional status-bar handling makes the
 * window's status bar translucent or uses fullscreen flags, and grows the root to status-bar
 * height plus 45dp. The setters return this, so calls can be chained and made again later.
 */
package com.drarevo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarevo.R;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.statusbar.OSUtils;

import java.lang.reflect.Field;

/**
 * 统一标题栏
 */
public class TitleBar {

    private ImageButton mIbLeft;
    private ImageButton mIbRight;
    private TextView mTvRightText;
    private TextView mTvMiddleText;
    private View mRootView;
    private Activity mActivity;
    /**
     * Kept so that initView and setStatusBar can read the collected flags and values.
     */
    private Builder mBuilder;
    private FrameLayout mLayoutLeftContainer;
    private FrameLayout mLayoutRightContainer;
    private ViewGroup mLayoutMiddleContainer;

    private TitleBar(Activity activity, Builder bulider) {
        this.mActivity = activity;
        this.mBuilder = bulider;

        // Every view is looked up in the activity's content, so the title layout must already be
        // part of it; initView dereferences these fields without null checks.
        this.mIbLeft = (ImageButton) activity.findViewById(R.id.ib_left_1);
        this.mIbRight = (ImageButton) activity.findViewById(R.id.ib_right_1);
        this.mTvMiddleText = (TextView) activity.findViewById(R.id.tv_middle_text);
        this.mTvRightText = (TextView) activity.findViewById(R.id.tv_right_text);
        this.mRootView = activity.findViewById(R.id.layout_root_title);
        this.mLayoutMiddleContainer = (ViewGroup) activity.findViewById(R.id.layout_middle_container);
        this.mLayoutLeftContainer = (FrameLayout) activity.findViewById(R.id.layout_left_container);
        this.mLayoutRightContainer = (FrameLayout) activity.findViewById(R.id.layout_right_container);
        initView();
    }

    /**
     * The two buttons, the title and the root are searched inside the given view, while the
     * containers and the right text are still looked up through the activity.
     */
    private TitleBar(Activity activity, View view, Builder bulider) {
        this.mActivity = activity;
        this.mBuilder = bulider;

        this.mIbLeft = (ImageButton) view.findViewById(R.id.ib_left_1);
        this.mIbRight = (ImageButton) view.findViewById(R.id.ib_right_1);
        this.mTvMiddleText = (TextView) view.findViewById(R.id.tv_middle_text);
        this.mRootView = view.findViewById(R.id.layout_root_title);
        this.mLayoutMiddleContainer = (ViewGroup) activity.findViewById(R.id.layout_middle_container);
        this.mLayoutLeftContainer = (FrameLayout) activity.findViewById(R.id.layout_left_container);
        this.mLayoutRightContainer = (FrameLayout) activity.findViewById(R.id.layout_right_container);
        this.mTvRightText = (TextView ) activity.findViewById(R.id.tv_right_text);
        initView();
    }

    private void initView() {

        // setBackgroundColor clears the root tag, so the background tag further down has to be
        // applied after this call to survive.
        this.setBackgroundColor(mBuilder.mBackgroundColor);
        this.setTitleText(mBuilder.mMiddleText);
        this.setTitleTextColor(mBuilder.mMiddleTextColor);
        this.setLeftImageBtn(mBuilder.mLeftBtnId);
        // mLeftVisible defaults to 0, which equals View.VISIBLE, so visibility is changed only
        // when a caller asked for hidden or gone; this runs after setLeftImageBtn, so it can hide
        // a button that the icon made visible.
        if (mBuilder.mLeftVisible != View.VISIBLE) {
            this.setLeftVisible(mBuilder.mLeftVisible);
        }
        this.setRightImageBtn(mBuilder.mRightBtnId);
        this.setRightText(mBuilder.mRightText);
        this.setRightTextBg(mBuilder.mRightTextBgId);
        this.setRightBtnWidth(mBuilder.mRightBtnWidth);
        this.setLeftContainer(mBuilder.mLeftContainer);
        this.setMiddleContainer(mBuilder.mMiddleContainer);
        this.setRightContainer(mBuilder.mRightContainer);

        // Listeners are attached only when provided, so any listener already on the buttons is
        // kept.
        if (mBuilder.mLeftListener != null) {
            mIbLeft.setOnClickListener(mBuilder.mLeftListener);
        }

        if (mBuilder.mRightListener != null) {
            mIbRight.setOnClickListener(mBuilder.mRightListener);
        }

        // isTranStateBar defaults to true, so status-bar handling runs unless a caller turns it
        // off.
        if (mBuilder.isTranStateBar) {
            setStatusBar(mActivity, mRootView);
        }

        // Tags are applied only when non-empty, and they go last so that nothing earlier
        // overwrites them.
        if (!StringUtils.isEmpty(mBuilder.mTitleTextTag)) {
            mTvMiddleText.setTag(mBuilder.mTitleTextTag);
        }

        if (!StringUtils.isEmpty(mBuilder.mBackgroundTag)) {
            mRootView.setTag(mBuilder.mBackgroundTag);
        }

    }

    /**
     * Entry point for chaining; the TitleBar itself is created by Builder.builder().
     */
    public static Builder Bulider(Activity activity) {
        return new Builder(activity);
    }

    public static Builder Bulider(Activity activity, View view) {
        return new Builder(activity, view);
    }

    public ImageButton getLeftBtn(){
        return mIbLeft;
    }

    public ImageButton getRightBtn(){
        return mIbRight;
    }

    public TextView getMiddleTextView(){
        return mTvMiddleText;
    }

    public TextView getRightTextView(){
        return mTvRightText;
    }
    public View getRootView(){
        return mRootView;
    }
    /**
     * 设置背景颜色
     * @param color
     */
    public TitleBar setBackgroundColor(int color) {
        // Color.TRANSPARENT is itself 0, so a zero color and an explicit transparent color give
        // the same background.
        mRootView.setBackgroundColor(color == 0 ? Color.TRANSPARENT : color);
        // Clears any earlier tag; initView applies the builder's background tag afterwards.
        mRootView.setTag("");
        return this;
    }

    /**
     * 设置左边容器的自定义布局
     * @param container
     * @return
     */
    public TitleBar setLeftContainer(View container){

        // Null leaves the container unchanged; otherwise previous children are replaced by the
        // single given view and the container is shown.
        if(container != null){
            mLayoutLeftContainer.setVisibility(View.VISIBLE);
            mLayoutLeftContainer.removeAllViews();
            mLayoutLeftContainer.addView(container);
        }
        return this;
    }

    /**
     * 设置中间容器的自定义布局
     * @param
     * @return
     */
    public TitleBar setMiddleContainer(View container){
        if(container != null){
            mLayoutMiddleContainer.setVisibility(View.VISIBLE);
            mLayoutMiddleContainer.removeAllViews();
            mLayoutMiddleContainer.addView(container);
        }
        return this;
    }

    /**
     * 设置右边容器的自定义布局
     * @param container
     * @return
     */
    public TitleBar setRightContainer(View container){
        if(container != null){
            mLayoutRightContainer.setVisibility(View.VISIBLE);
            mLayoutRightContainer.removeAllViews();
            mLayoutRightContainer.addView(container);
        }
        return this;
    }
    /**
     * 设置左边按钮图标
     *
     * @param resId 图标id
     * @return
     */
    public TitleBar setLeftImageBtn(int resId) {
        // A resource id of 0 means no icon and leaves the button as the layout defined it; a real
        // icon also makes the button visible.
        if (resId != 0) {
            mIbLeft.setVisibility(View.VISIBLE);
            mIbLeft.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置左边按钮的可见性
     * @param show
     * @return
     */
    public TitleBar setLeftVisible(int show){
        // Takes a View visibility constant such as View.GONE directly.
        mIbLeft.setVisibility(show);
        return this;
    }

    /**
     * 设置右边按钮图标
     *
     * @param resId 图标id
     * @return
     */
    public TitleBar setRightImageBtn(int resId) {
        if (resId != 0) {
            mIbRight.setVisibility(View.VISIBLE);
            mIbRight.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置右边TextView的背景
     *
     * @param resId
     * @return
     */
    public TitleBar setRightTextBg(int resId) {
        // A resource id of 0 keeps the layout's background.
        if(resId != 0){
            mTvRightText.setBackgroundResource(resId);
        }
        return this;
    }
    /**
     * 设置右边TextView的点击事件
     *
     * @param listener
     * @return
     */
    public TitleBar setRightTextOnClickListener(View.OnClickListener listener){
        // Unlike initView's button listeners, a null listener is passed straight through here.
        mTvRightText.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右边按钮文字
     *
     * @param content
     * @return
     */
    public TitleBar setRightText(String content) {
        // Empty or null text is skipped, so this method cannot clear text that is already shown.
        if (!TextUtils.isEmpty(content)) {
            mTvRightText.setText(content);
            mTvRightText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置右边文字大小
     *
     * @param size
     * @return
     */
    public TitleBar setRightTextSize(int size) {
        // The value goes to TextView.setTextSize, which reads it as scaled pixels.
        mTvRightText.setTextSize(size);
        return this;
    }

    /**
     * 设置右边按钮宽度
     * @param rightWidth
     * @return
     */
    public TitleBar setRightBtnWidth(int rightWidth) {
        // The width is in pixels and edits the existing layout params in place; zero or negative
        // values leave the width unchanged.
        if(rightWidth > 0){
            mIbRight.getLayoutParams().width = rightWidth;
        }
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color
     * @return
     */
    public TitleBar setTitleTextColor(int color) {
        // A color of 0 is taken as unset and keeps the layout's text color.
        if(color != 0){
            mTvMiddleText.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置标题文本
     *
     * @param title
     * @return
     */
    public TitleBar setTitleText(String title) {
        // An empty title keeps the current text and visibility.
        if(!TextUtils.isEmpty(title)){
            mTvMiddleText.setVisibility(View.VISIBLE);
            mTvMiddleText.setText(title);
        }
        return this;
    }

    /**
     * 设置左边按钮点击事件
     *
     * @param listener
     * @return
     */
    public TitleBar setLeftOnClickListener(View.OnClickListener listener) {
        // A null listener is passed straight through, so this can also clear the listener.
        mIbLeft.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右边按钮点击事件
     *
     * @param listener
     * @return
     */
    public TitleBar setRightOnClickListener(View.OnClickListener listener) {
        mIbRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置状态栏透明
     *
     * @param activity
     */
    private void setStatusBar(Activity activity, View rootview) {
        if (rootview != null) {
            // API 19 and 20 get a translucent status bar and a taller root. API 21 and above go to
            // the next branch. Lower versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                int statusbarHeight = getStatusBarHeight();
                // The title area is 45dp converted to pixels, added below the status bar the
                // window now draws over.
                int titleHeight = Tcore.dip2px(45);

                ViewGroup.LayoutParams params = rootview.getLayoutParams();
                // Example: a 72 px status bar plus a 135 px title area gives a 207 px root.
                params.height = statusbarHeight + titleHeight;
                rootview.setLayoutParams(params);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // With dark status-bar text, the MIUI and Flyme helpers are tried in turn and any
                // exception from them is ignored before the status bar is made translucent.
                if (mBuilder.isStatusBarDarkFont) {
                    try {

                        if (OSUtils.isMIUI6Later()) {
                            OSUtils.MIUISetStatusBarLightMode(activity.getWindow(), true);
                        }
                        if (OSUtils.isFlymeOS4Later()) {
                            OSUtils.FlymeSetStatusBarLightMode(activity.getWindow(), true);
                        }

                    } catch (Exception e) {
                        //不做处理
                    }
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    // Without dark text, the fullscreen flag is set and then force-not-fullscreen
                    // is added, which keeps the status bar on screen.
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }

                // The same height rule as the API 19 branch, applied after either flag setup.
                int statusbarHeight = getStatusBarHeight();
                int titleHeight = Tcore.dip2px(45);

                ViewGroup.LayoutParams params = rootview.getLayoutParams();
                params.height = statusbarHeight + titleHeight;
                rootview.setLayoutParams(params);
            }

        }
    }

    private int getStatusBarHeight(){
        int resId = 0, statusBarHeight = 0;

        try {
            // Reflection reads the platform's internal status_bar_height dimension id, then
            // resolves it to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(o).toString());
            statusBarHeight = Tcore.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {

        }

        return statusBarHeight;

    }

    /**
     * Holds settings until builder(). Every field except background color and isTranStateBar
     * defaults to 0, false or null, which TitleBar's setters treat as not set.
     */
    public static class Builder {

        /**
         * Tags are applied to the title text and the root only when non-empty.
         */
        private String mTitleTextTag;
        private String mBackgroundTag;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder(Activity activity,View view){
            this.mActivity = activity;
            this.mView = view;
        }

        /**
         * 背景颜色 默认背景颜色透明
         */
        private int mBackgroundColor = Color.TRANSPARENT;

        private View mLeftContainer;

        private View mMiddleContainer;

        private View mRightContainer;

        private Activity mActivity;

        private View mView;

        /**
         * 0 here is View.VISIBLE, which initView treats as no change.
         */
        private int mLeftVisible;

        private int mLeftBtnId;

        private int mRightBtnId;

        private String mRightText;

        private int mRightTextBgId;

        /**
         * Width in pixels; only positive values are applied.
         */
        private int mRightBtnWidth;

        private String mMiddleText;

        private int mMiddleTextColor;

        /**
         * Defaults to true, so status-bar handling is on unless turned off.
         */
        private boolean isTranStateBar = true;

        private boolean isStatusBarDarkFont;

        private View.OnClickListener mLeftListener;

        private View.OnClickListener mRightListener;

        public Builder setBackgroundColor(int color){
            this.mBackgroundColor = color;
            return this;
        }

        public Builder setLeftContainer(View container){
            this.mLeftContainer = container;
            return this;
        }


        public Builder setLeftVisible(int visible){
            this.mLeftVisible = visible;
            return this;
        }

        public Builder setMiddleContainer(View container){
            this.mMiddleContainer = container;
            return this;
        }

        public Builder setRightContainer(View container){
            this.mRightContainer = container;
            return this;
        }

        /**
         * 设置左边按钮图标
         *
         * @param resId 图标id
         * @return
         */
        public Builder setLeftImageBtn(int resId) {
            this.mLeftBtnId = resId;
            return this;
        }

        /**
         * 设置右边按钮图标
         *
         * @param resId 图标id
         * @return
         */
        public Builder setRightImageBtn(int resId) {
            this.mRightBtnId = resId;
            return this;
        }

        /**
         * 设置右边按钮文字
         *
         * @param content
         * @return
         */
        public Builder setRightText(String content) {
            this.mRightText = content;
            return this;
        }

        /**
         * 设置右边TextView的背景
         *
         * @param resId
         * @return
         */
        public Builder setRightTextBg(int resId) {
            this.mRightTextBgId = resId;
            return this;
        }

        /**
         * 设置右边按钮宽度
         * @param rightWidth
         * @return
         */
        public Builder setRightBtnWidth(int rightWidth){
            this.mRightBtnWidth = rightWidth;
            return this;
        }
        /**
         * 设置标题文本
         *
         * @param title
         * @return
         */
        public Builder setTitleText(String title) {
            if (TextUtils.isEmpty(title)) {
                // Null is stored as an empty string, and TitleBar.setTitleText skips both, keeping
                // the layout's title.
                mMiddleText = "";
            } else {
                mMiddleText = title;
            }

            return this;
        }

        /**
         * 设置标题文字颜色
         *
         * @param color
         * @return
         */
        public Builder setTitleTextColor(int color) {
            this.mMiddleTextColor = color;
            return this;
        }


        /**
         * 设置左边按钮点击事件 activity销毁时，记得释放
         *
         * @param listener
         * @return
         */
        public Builder setLeftOnClickListener(View.OnClickListener listener) {
            this.mLeftListener = listener;
            return this;
        }

        /**
         * 设置右边按钮点击事件
         *
         * @param listener
         * @return
         */
        public Builder setRightOnClickListener(View.OnClickListener listener) {
            this.mRightListener = listener;
            return this;
        }

        /**
         * 是否透明状态栏
         *
         * @param isTranStateBar
         * @return
         */
        public Builder setTranStateBar(boolean isTranStateBar) {
            this.isTranStateBar = isTranStateBar;
            return this;
        }

        /**
         * 状态栏字体颜色是深色还是浅色
         * @param isStatusBarDarkFont true 深色字体
         */
        public Builder setStatusBarDarkFont(boolean isStatusBarDarkFont){
            this.isStatusBarDarkFont = isStatusBarDarkFont;
            return this;
        }
        public Builder setBackgroundTag(String tag){
            this.mBackgroundTag = tag;
            return this;
        }

        public Builder setTitleTextTag(String tag){
            this.mTitleTextTag = tag;
            return this;
        }

        public TitleBar builder() {
            // The view-based constructor is used only when both the activity and the view are
            // present; otherwise lookup goes through the activity, whose content must already
            // contain the title layout.
            if(mActivity != null && mView != null){
                return new TitleBar(mActivity,mView,this);
            }

            return new TitleBar(mActivity, this);
        }
    }

}

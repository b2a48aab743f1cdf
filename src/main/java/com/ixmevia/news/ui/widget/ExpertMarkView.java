/*
 * A compound view for one expert entry, with a round avatar, a title, a line built from an update
 * count, and a checkbox. Every constructor ends in init, which inflates view_expert_mark into this
 * frame and looks up the four child views. The setters then fill or hide those views one at a
 * time, so they depend on init having run first.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.Constants;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.SpannableStringUtils;
import com.drarevo.utils.StringUtils;

/**
 * 专家的 选择框
 */

public class ExpertMarkView extends FrameLayout {

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvUpdateNum;
    private CheckBox mCbSel;

    public ExpertMarkView(@NonNull Context context) {
        this(context, null);
    }

    public ExpertMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertMarkView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout to the frame, which is why
        // findViewById can be called on the view itself right afterwards.
        View.inflate(getContext(), R.layout.view_expert_mark,this);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvTitle = (TextView) findViewById(com.example.b_common.R.id.tv_title);
        mTvUpdateNum = (TextView) findViewById(R.id.tv_update_num);
        mCbSel = (CheckBox) findViewById(R.id.cb_sel);
    }

    public void setIcon(String iconPath){
        // A null or empty path skips the load, so whatever image the view already had stays.
        // Otherwise the path is appended to Constants.IMAGE_HEAD and the result is cropped to a
        // circle, with the zhanweitu drawable shown if the load fails.
        if(!TextUtils.isEmpty(iconPath)){
            Glide.with(getContext())
                    .load(Constants.IMAGE_HEAD+iconPath)
                    .transform(new BitmapTransformation[]{new CircleTransform(getContext())})
                    .error(R.drawable.zhanweitu)
                    .crossFade()
                    .into(mIvIcon);
        }
    }
    public void setTitle(String title){
       // An empty title hides the view; a non-empty title shows it again.
       if(TextUtils.isEmpty(title)){
           mTvTitle.setVisibility(GONE);
       }else{
           mTvTitle.setVisibility(VISIBLE);
           mTvTitle.setText(title);
       }
    }
    public void setUpdateNum(String articleNum){

        if(StringUtils.isEmpty(articleNum)){
            mTvUpdateNum.setVisibility(GONE);
        }else{
            mTvUpdateNum.setVisibility(VISIBLE);


            // For articleNum "12" the text is 已经更新至, then " 12 ", then 篇. The colour call comes
            // right after the number is appended, with the text_color_blue resource. The spaces
            // around the number come from this concatenation.
            mTvUpdateNum.setText(SpannableStringUtils.getBuilder("已经更新至")
                    .append(" "+articleNum+" ")
                    .setForegroundColor(Tcore.getColor(com.example.b_common.R.color.text_color_blue))
                    .append("篇")
                    .create());
        }

    }
    public void setCheckBox(boolean checkBox){
        mCbSel.setChecked(checkBox);
    }

}

/*
 * A settings-style row of left icon, left text, right text, right image and bottom divider,
 * inflated from view_account_item and configured from AccountItemView XML attributes. init reads
 * each attribute once, treating -1 or 0 as "not given", and applies the values that were set,
 * leaving the layout's own settings in place otherwise. The public setters change the same child
 * views later; setRightClicked swaps the right image between the normal and selected resources
 * kept from init.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;

/**
 * item
 */
public class AccountItemView extends FrameLayout{

    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mIvRight;
    private View mLine;
    /**
     * Right image resources kept for setRightClicked; -1 when the attribute is absent.
     */
    private int rightBackgroundSelected;
    private int rightBackgroundNormal;
    private LinearLayout mLayoutRootView;

    public AccountItemView(@NonNull Context context) {
        this(context,null);
    }

    public AccountItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AccountItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as parent attaches the layout as the frame's child, so the
        // findViewById calls below find its views.
        inflate(getContext(), R.layout.view_account_item,this);

        mIvLeft = findViewById(R.id.iv_left);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mLayoutRootView = findViewById(R.id.root_view);
        mLine = findViewById(R.id.view_line);

        // 下标对应 R.styleable.AccountItemView 中属性的位置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AccountItemView);
        String leftText = typedArray.getString(R.styleable.AccountItemView_item_left_text);
        String rightText = typedArray.getString(R.styleable.AccountItemView_item_right_text);
        int rightTextBackground = typedArray.getResourceId(R.styleable.AccountItemView_item_right_text_bg, -1);
        int rrightTextColor = typedArray.getColor(R.styleable.AccountItemView_item_right_text_color, -1);
        int leftImageResId = typedArray.getResourceId(R.styleable.AccountItemView_item_left_image, -1);
        boolean hasLeftPadding = typedArray.getBoolean(R.styleable.AccountItemView_item_has_left_padding, true);
        boolean hasRightV = typedArray.getBoolean(R.styleable.AccountItemView_item_has_right_image, true);
        rightBackgroundNormal = typedArray.getResourceId(R.styleable.AccountItemView_item_right_image_normal,-1);
        rightBackgroundSelected = typedArray.getResourceId(R.styleable.AccountItemView_item_right_image_selected, -1);
        float rightTextPadding = typedArray.getDimension(R.styleable.AccountItemView_item_right_text_padding, 0);
        // The row height falls back to Tcore.dip2px(40) when the attribute is absent.
        float itemHeight = typedArray.getDimension(R.styleable.AccountItemView_item_height,Tcore.dip2px(40));
        float textSize = typedArray.getDimension(R.styleable.AccountItemView_item_left_text_size, -1);
        int checkColor = typedArray.getColor(R.styleable.AccountItemView_item_left_text_color,-1);
        boolean is_show_line = typedArray.getBoolean(R.styleable.AccountItemView_item_show_line, true);
        // recycle releases the TypedArray, which is why every value is read into a local first.
        typedArray.recycle();
        // Without a left image attribute the icon is removed from the layout rather than left
        // empty.
        if (leftImageResId!=-1){
            mIvLeft.setImageResource(leftImageResId);
        }else {
            mIvLeft.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(leftText)){
            mTvLeft.setText(leftText);
        }
        if (textSize!=-1)
        {
            mTvLeft.setTextSize(textSize);
        }
        if (checkColor!=-1)
        {
            mTvLeft.setTextColor(checkColor);
        }
        // The right text is made visible only when text is given; otherwise it keeps the
        // visibility set in the layout.
        if (!StringUtils.isEmpty(rightText)){
            mTvRight.setText(rightText);
            mTvRight.setVisibility(VISIBLE);
        }
        if (rrightTextColor!=0){
            mTvRight.setTextColor(rrightTextColor);
        }
        if (rightTextBackground!=-1){
            mTvRight.setBackgroundResource(rightTextBackground);
        }
        // The padding attribute becomes the right margin of the right text, whose layout params
        // must be MarginLayoutParams for the cast to work.
        if (rightTextPadding!=0){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvRight.getLayoutParams();
            layoutParams.rightMargin=(int)rightTextPadding;
            mTvRight.setLayoutParams(layoutParams);
        }
        if (!hasRightV){
            mIvRight.setVisibility(GONE);
        }
        if (rightBackgroundNormal!=-1){
            mIvRight.setImageResource(rightBackgroundNormal);
        }
        // Turning left padding off clears all four margins of the divider, whose params must be
        // LinearLayout.LayoutParams.
        if (!hasLeftPadding){
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mLine.getLayoutParams();
            layoutParams1.setMargins(0,0,0,0);
        }
        // Only a positive height overrides the root row's layout height.
        if (itemHeight>0)
        {
            mLayoutRootView.getLayoutParams().height= (int) itemHeight;
        }
        // The divider is shown unless item_show_line is false.
        mLine.setVisibility(is_show_line?VISIBLE:GONE);
    }

    /**
     * Writes the height straight into the root row's current layout params object.
     */
    public void setItemHeight(int currentHeight) {
        mLayoutRootView.getLayoutParams().height=currentHeight;
    }

    public void setLeftTextColor(int textColor)
    {
        mTvLeft.setTag("");
        mTvLeft.setTextColor(textColor);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int textColor) {
        mTvRight.setTag("");
        mTvRight.setTextColor(textColor);
    }

    public void setRightBackground(int res)
    {
        mTvRight.setBackgroundResource(res);
    }

    public void setRightGravity(int gravity)
    {
        mTvRight.setGravity(gravity);
    }
    /**
     * TextView.setTextSize(float) reads the number as scaled pixels (sp).
     */
    public void setRightTextSize(int textSize)
    {
        mTvRight.setTextSize(textSize);
    }
    public void setLineVisibility(int value)
    {
        mLine.setVisibility(value);
    }
    /**
     * Picks the selected or normal right image resource read in init.
     */
    public void setRightClicked(boolean isClicked)
    {
        mIvRight.setImageResource(isClicked?rightBackgroundSelected:rightBackgroundNormal);
    }
    /**
     * Only the right image gets this listener, not the whole row.
     */
    public void setRightClickListener(OnClickListener listener)
    {
        mIvRight.setOnClickListener(listener);
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
    }

    public void setLeftTextSize(int textSize) {
        mTvLeft.setTextSize(textSize);
    }

    public void setRightVisibility(int visibility)
    {
        mIvRight.setVisibility(visibility);
    }
    public void setRightTextVisibility(int visibility)
    {
        mTvRight.setVisibility(visibility);
    }

    
}

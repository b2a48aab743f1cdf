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

    /**
     * Reads the AccountItemView attributes. A value of -1 means "not set", and the layout's
     * default is then kept.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_account_item,this);

        mIvLeft = findViewById(R.id.iv_left);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mLayoutRootView = findViewById(R.id.root_view);
        mLine = findViewById(R.id.view_line);

        // 下标对应 R.styleable.AccountItemView 中属性的位置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AccountItemView);
        // Indices are positions in the styleable array. Adding or reordering attributes in the
        // declaration shifts them.
        String leftText = typedArray.getString(1);
        String rightText = typedArray.getString(6);
        // The value at index 8 is applied as the right text's background resource.
        int rightGravity = typedArray.getResourceId(8, -1);
        int rrightTextColor = typedArray.getColor(7, -1);
        int leftImageResId = typedArray.getResourceId(0, -1);
        boolean hasLeftPadding = typedArray.getBoolean(5, true);
        boolean hasRightV = typedArray.getBoolean(12, true);
        rightBackgroundNormal = typedArray.getResourceId(10,-1);
        rightBackgroundSelected = typedArray.getResourceId(11, -1);
        float rightTextPadding = typedArray.getDimension(13, 0);
        float itemHeight = typedArray.getDimension(14,Tcore.dip2px(40));
        float textSize = typedArray.getDimension(2, -1);
        int checkColor = typedArray.getColor(2,-1);
        boolean is_show_line = typedArray.getBoolean(9, true);
        typedArray.recycle();
        // Without a left image the icon is removed from layout (GONE), not just hidden.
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
        // The right text becomes visible only when text is given. Otherwise its visibility comes
        // from the layout.
        if (!StringUtils.isEmpty(rightText)){
            mTvRight.setText(rightText);
            mTvRight.setVisibility(VISIBLE);
        }
        if (rrightTextColor!=0){
            mTvRight.setTextColor(rrightTextColor);
        }
        if (rightGravity!=-1){
            mTvRight.setBackgroundResource(rightGravity);
        }
        if (rightTextPadding!=0){
            // The cast requires mTvRight's parent to use MarginLayoutParams.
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
        if (!hasLeftPadding){
            // Requires the line's parent to be a LinearLayout. Margins are changed in place before
            // the first layout, so they apply when the view is first laid out.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mLine.getLayoutParams();
            layoutParams1.setMargins(0,0,0,0);
        }
        // Only a positive height overrides the layout's height.
        if (itemHeight>0)
        {
            mLayoutRootView.getLayoutParams().height= (int) itemHeight;
        }
        mLine.setVisibility(is_show_line?VISIBLE:GONE);
    }

    public void setItemHeight(int currentHeight) {
        // The params are changed in place, so the new height shows at the next layout pass.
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
    public void setRightTextSize(int gravity)
    {
        mTvRight.setTextSize(gravity);
    }
    public void setLineVisibility(int value)
    {
        mLine.setVisibility(value);
    }
    public void setRightClicked(boolean isClicked)
    {
        // Both resources come from attributes 10 and 11 read in init.
        mIvRight.setImageResource(isClicked?rightBackgroundSelected:rightBackgroundNormal);
    }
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

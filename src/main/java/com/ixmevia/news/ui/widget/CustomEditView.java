/*
 * An input row with a left label, an edit field and a right area holding text and an image button,
 * configured from CustomEditView XML attributes. edit_input_type picks the mode: 0 masks the text
 * as a password, while 1 and 2 set phone and number keyboards. In password mode a tap on the right
 * area flips isRightCheck and with it the masking, the right colors and the image. In other modes
 * the tap calls OnRightClickListener only after setRightEnabled(true). Focus changes swap the row
 * background between normal and selected drawables, each with a night-skin variant.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.b_common.utils.ClickMoreFillter;
import com.zhy.changeskin.SkinManager;

public class CustomEditView extends FrameLayout implements View.OnClickListener,View.OnFocusChangeListener {
    private TextView mTvLeft;
    private EditText mEtView;
    private TextView mTvRight;
    private ImageButton mIbRight;
    /**
     * In password mode, true while the password shows as plain text; in other modes, set by
     * setRightEnabled and required before right clicks are reported.
     */
    private boolean isRightCheck;
    /**
     * Right text colors and image resources for the normal and selected states; -1 when the
     * attribute is absent.
     */
    private int mRightTextColorNormal;
    private int mRightTextColorSelected;
    private int mRightBgNormal;
    private int mRightBgSelected;
    private LinearLayout mLayoutRoot;
    /**
     * Mode from edit_input_type: 0 password, 1 phone, 2 number, -1 when absent.
     */
    private int mInputType;
    private String hint;

    public void setRightText(String text)
    {
        mTvRight.setText(text);
    }
    public void setHint(String text){
        hint=text;
        mEtView.setHint(text);
    }

    public void setRightEnabled(boolean enabled)
    {
        isRightCheck=enabled;
    }
    public void setRightTextColor(int color){
        mTvRight.setTextColor(color);
    }

    public boolean getRightCheck() {
        return isRightCheck;
    }

    public void addTextChangedListener(TextWatcher textWatcher)
    {
        mEtView.addTextChangedListener(textWatcher);
    }

    public String getText()
    {
        return mEtView.getText().toString();
    }

    public interface OnRightPwdClickListener
    {
        void rightPwdClick(boolean isCheck);
    }
    public interface OnRightClickListener
    {
        void rightClick();
    }


    public void setOnRightPwdClickListener(OnRightPwdClickListener onRightPwdClickListener) {
        this.mOnRightPwdClickListener = onRightPwdClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.mOnRightClickListener = onRightClickListener;
    }

    private OnRightClickListener mOnRightClickListener;
    private OnRightPwdClickListener mOnRightPwdClickListener;

    public CustomEditView(@NonNull Context context) {
        this(context,null);
    }

    public CustomEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomEditView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);


    }

    private void init(AttributeSet attrs) {
        View.inflate(getContext(), R.layout.view_custom_edit,this);

        mTvLeft = findViewById(R.id.tv_left_view);
        mTvRight = findViewById(R.id.tv_right_view);
        mIbRight = findViewById(R.id.ib_right_view);
        mLayoutRoot = findViewById(R.id.root_view);
        // Clicks are taken from the rl_right container and handled in onClick.
        findViewById(R.id.rl_right).setOnClickListener(this);
        mEtView = findViewById(R.id.et_view);


        // Focus changes on the field drive the root background through onFocusChange.
        mEtView.setOnFocusChangeListener(this);

        // 下标对应 R.styleable.CustomEditView 中属性的位置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditView);
        String leftText = typedArray.getString(R.styleable.CustomEditView_edit_left_text);
        String hint = typedArray.getString(R.styleable.CustomEditView_edit_hint);
        String rightText = typedArray.getString(R.styleable.CustomEditView_edit_right_text);
        mRightTextColorNormal = typedArray.getInteger(R.styleable.CustomEditView_edit_right_text_color_normal, -1);
        mRightTextColorSelected = typedArray.getInteger(R.styleable.CustomEditView_edit_right_text_color_selected, -1);
        float rightWidth = typedArray.getDimension(R.styleable.CustomEditView_edit_right_width, 0);
        mRightBgNormal = typedArray.getResourceId(R.styleable.CustomEditView_edit_right_bg_normal, -1);
        mRightBgSelected = typedArray.getResourceId(R.styleable.CustomEditView_edit_right_bg_selected, -1);
        mInputType  = typedArray.getInt(R.styleable.CustomEditView_edit_input_type,-1);
        int maxLength = typedArray.getInt(R.styleable.CustomEditView_edit_max_length, -1);
        typedArray.recycle();

        if (!TextUtils.isEmpty(leftText))
        {
            mTvLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(hint))
        {
            mEtView.setHint(hint);
        }

        if (!TextUtils.isEmpty(rightText))
        {
            mTvRight.setText(rightText);
        }
        if (mRightTextColorNormal!=-1)
        {
            mTvRight.setTextColor(mRightTextColorNormal);
        }
        // A non-zero width overrides the image button's layout width.
        if (!(rightWidth==0))
        {
           mIbRight.getLayoutParams().width= (int) rightWidth;
        }
        if (mRightBgNormal!=-1)
        {
            mIbRight.setImageResource(mRightBgNormal);
        }
        // Replaces any filters from the layout with a single length limit; for example, 11 allows
        // at most 11 characters.
        if (maxLength!=-1)
        {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            mEtView.setFilters(filters);
        }

        //设置inputType
        if (mInputType==0)
        {
            // Password mode changes only the transformation method, so the keyboard type stays as
            // the layout set it.
            mEtView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else if (mInputType==1){
            mEtView.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if (mInputType==2){
            mEtView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    /**
     * @描述 设置密码隐藏
     */
    public void setPasswordState(boolean isChecked) {
        // Does nothing outside password mode; true shows the text through
        // HideReturnsTransformationMethod, and false masks it again.
        if (mInputType==0)
        {
            if (isChecked) {
                mEtView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor goes to the end of the text after the transformation changes.
            mEtView.setSelection(mEtView.length());
        }
    }

    /**
     * 小眼睛的转换逻辑的处理
     */
    public void setRightBg(boolean isChecked)
    {
        // Checked uses the selected color and image and unchecked the normal ones; the password
        // state then follows the same flag.
        if (isChecked)
        {
            mTvRight.setTextColor(mRightTextColorSelected);
            mIbRight.setImageResource(mRightBgSelected);
        }else {
            mTvRight.setTextColor(mRightTextColorNormal);
            mIbRight.setImageResource(mRightBgNormal);
        }

        setPasswordState(isChecked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.rl_right:
                //小眼睛
                //更改密码状态
                if (mInputType==0)
                {
                    // The new state, the opposite of isRightCheck, is applied and reported before
                    // the field flips. For example, from false the text is shown, the listener
                    // gets true, and isRightCheck becomes true.
                    setRightBg(!isRightCheck);
                    if (mOnRightPwdClickListener!=null)
                        mOnRightPwdClickListener.rightPwdClick(!isRightCheck);
                    isRightCheck=!isRightCheck;
                }else if (mOnRightClickListener!=null&&isRightCheck&&ClickMoreFillter.filt()){
                    mOnRightClickListener.rightClick();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            // needChangeSkin selects the night drawable; gaining focus sets the selected
            // background and losing it sets the normal one.
            mLayoutRoot.setBackgroundResource(SkinManager.getInstance().needChangeSkin()? com.ixmevia.skin.R.drawable.bg_input_selected_night:R.drawable.bg_input_selected);
        }else {
            mLayoutRoot.setBackgroundResource(SkinManager.getInstance().needChangeSkin()? com.ixmevia.skin.R.drawable.bg_input_normal_night:R.drawable.bg_input_normal);
        }
    }

    public void setText(String text) {
        mEtView.setText(text);
    }
}

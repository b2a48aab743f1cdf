/*
 * Bottom comment input bar that overlays content with a dimmed mask and holds an EditText, a send
 * button and an emoji panel that swaps with the soft keyboard. init inflates the layout and wires
 * the text, click and page listeners. onFinishInflate then builds the emoji pager from
 * EmotionUtils.mEmojiMap, 20 keys per page, with one dot per page. setListener attaches
 * KPSwitchConflictUtil and KeyboardUtil, which drive panel and keyboard switching and the emoji
 * icon. setVisibility gates showing on user rank and fades the mask, and keyDown lets the host
 * route the back key here.
 */
package com.ixmevia.news.ui.widget.emoji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.TaskActivity;
import com.ixmevia.news.ui.widget.decoration.SpaceItemDecoration;
import com.ixmevia.news.ui.widget.dialog.HintDialog;
import com.drarevo.app.Tcore;
import com.drarevo.utils.EmotionUtils;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.keyboard.util.KPSwitchConflictUtil;
import com.drarevo.widget.keyboard.util.KeyboardUtil;
import com.drarevo.widget.keyboard.widget.KPSwitchPanelLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives emoji cell clicks from every page's EmojiAdapter, and handles clicks on send and on the
 * mask through a single onClick.
 */
public class BottomEditTextLayout extends FrameLayout implements EmojiAdapter.OnItemClickListener, View.OnClickListener {

    private View mMaskView;

    private EditText mEditText;
    private TextView mTvSend;
    private ImageView mIvEmoji;
    private ViewPager mPageEmoji;

    private EmojiPageAdapter mPageAdapter;
    private KPSwitchPanelLinearLayout mPanelRoot;
    private OnButtonClickListener mOnButtonClickListener;
    private LinearLayout mLayoutDot;
    private boolean mMaskViewUsable;


    public BottomEditTextLayout(@NonNull Context context) {
        this(context, null);
    }

    public BottomEditTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomEditTextLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this FrameLayout itself, so every findViewById below searches the inflated
        // children.
        inflate(getContext(), R.layout.view_bottom_edit_text, this);
        mEditText = (EditText) findViewById(R.id.et_text);
        mIvEmoji = (ImageView) findViewById(R.id.iv_emoji);
        mTvSend = (TextView) findViewById(R.id.tv_send);
        mMaskView = findViewById(R.id.view_mask);
        mLayoutDot = (LinearLayout) findViewById(R.id.ll_dot);
        mPanelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        findViewById(R.id.ll_root).setOnClickListener(this);

        mPageEmoji = (ViewPager) findViewById(R.id.pager);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while there is text, so clearing the field after sending
                // returns the button to the disabled gray style.
                if (s.length() > 0) {
                    mTvSend.setEnabled(true);
                    mTvSend.setTextColor(Color.WHITE);
                    mTvSend.setBackgroundResource(R.drawable.round_3_bg_blue);
                } else {
                    mTvSend.setEnabled(false);
                    mTvSend.setTextColor(Color.parseColor("#b3b3b3"));
                    mTvSend.setBackgroundResource(R.drawable.round_3_border_gray2bg_tra);
                }
            }
        });

        mTvSend.setOnClickListener(this);
        mMaskView.setOnClickListener(this);

        mPageEmoji.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot whose index equals position and dims the rest. This relies on
                // initEmoji adding exactly one dot per page, in page order.
                if (mLayoutDot == null) {
                    return;
                }
                for (int i = 0; i < mLayoutDot.getChildCount(); i++) {
                    View view = mLayoutDot.getChildAt(i);
                    view.setBackgroundResource(position == i ? R.drawable.point_gray : R.drawable.point_gray_light);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void setMask(@ColorInt int resColor) {
        mMaskView.setBackgroundColor(resColor);
    }

    public void setMaskViewVisibility(int visibility) {
        mMaskView.setVisibility(visibility);
    }


    /**
     * Returns true when the back key was consumed. The first press closes panel and keyboard if
     * the panel is showing; a later press hides the whole bar. Other keys, or an already hidden
     * bar, return false. The icon is reset to the emoji image on every back press.
     */
    public boolean keyDown(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mIvEmoji.setImageResource(R.drawable.ic_emoji);
            if (getVisibility() == VISIBLE && mPanelRoot.getVisibility() == VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                return true;
            } else if (super.getVisibility() == VISIBLE) {
                // Calls the superclass directly, which skips the rank check and the mask fade in
                // this class's setVisibility.
                super.setVisibility(GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Overrides View.setVisibility, so every caller, including onClick here, passes the rank check
     * first.
     */
    public void setVisibility(final int visibility) {
        // Below rank 5, every call, hiding included, only shows the hint dialog and leaves
        // visibility unchanged. The cast requires the context to be a FragmentActivity.
        if (Integer.parseInt(UserInfo.get().rank) < 5) {
            final HintDialog hintDialog = new HintDialog();
            hintDialog.setContent("等级达到5级，才可评论哦～");
            hintDialog.setBtnText("去做任务");
            hintDialog.setOnClickBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), TaskActivity.class);
                    getContext().startActivity(intent);
                    hintDialog.dismiss();
                }
            });
            hintDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
            return;
        }
        if (visibility == VISIBLE) {
            // The bar is made visible before the keyboard is requested, so the EditText can take
            // focus.
            super.setVisibility(visibility);
            KPSwitchConflictUtil.showKeyboard(mPanelRoot, mEditText);
            // The animator returned by animate() keeps the last listener set on it. Without this
            // listener, the hide branch's listener, which sets GONE when it ends, would also fire
            // when this fade-in ends.
            mMaskView.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            }).alpha(1).setDuration(200).start();
        } else {

            // Hides the keyboard at once, while the view itself goes GONE only when the 200 ms
            // mask fade-out ends.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            mMaskView.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The qualified super call lets the deferred change skip the rank check again.
                    BottomEditTextLayout.super.setVisibility(visibility);
                }
            }).alpha(0).setDuration(200).start();
        }


    }

    public KPSwitchPanelLinearLayout getPanelRoot() {
        return mPanelRoot;
    }

    public ImageView getEmojiIcon() {
        return mIvEmoji;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setIgnoreRecommendHeight(boolean ignore) {
        mPanelRoot.setIgnoreRecommendHeight(ignore);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built here rather than in init. onFinishInflate runs after the view is inflated from
        // XML, by which time init has already found mPageEmoji and mLayoutDot.
        initEmoji();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    private void initEmoji() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int space = Tcore.dip2px(8);
        int rvHeight;
        // Seven columns need eight gaps, and integer division drops the remainder. For example, a
        // 1080 px screen with a 24 px space gives (1080 - 192) / 7 = 126.
        int itemWidth = (screenWidth - space * 8) / 7;
        // Three rows plus five vertical gaps; with the numbers above, 120 + 378 = 498 px.
        rvHeight = space * 5 + itemWidth * 3;
        ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();
        List<String> data = new ArrayList<>();
        for (String key : EmotionUtils.mEmojiMap.keySet()) {
            data.add(key);

            // Twenty keys per page, plus the delete cell the adapter appends, make 21 cells:
            // exactly three rows of seven. Keys follow the map's own iteration order.
            if (data.size() == 20) {
                RecyclerView recyclerView = createRecyclerView(data, space, screenWidth, rvHeight, itemWidth);
                mRecyclerViews.add(recyclerView);
                data = new ArrayList<>();
            }
        }

        // Leftover keys form a shorter last page. An empty map yields no pages and no dots.
        if (data.size() > 0) {
            RecyclerView recyclerView = createRecyclerView(data, space, screenWidth, rvHeight, itemWidth);
            mRecyclerViews.add(recyclerView);
        }
        mPageAdapter = new EmojiPageAdapter(mRecyclerViews);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, rvHeight);
        mPageEmoji.setLayoutParams(layoutParams);
        mPageEmoji.setAdapter(mPageAdapter);

        //添加描点
        mLayoutDot.removeAllViews();
        for (int i = 0; i < mRecyclerViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(Tcore.dip2px(8), Tcore.dip2px(8));
            // Dot 0 starts highlighted to match the pager's initial page; later dots are spaced 10
            // dp apart.
            if (i != 0) {
                pointParams.leftMargin = Tcore.dip2px(10);
                point.setBackgroundResource(R.drawable.point_gray_light);
            } else {
                point.setBackgroundResource(R.drawable.point_gray);
            }

            point.setLayoutParams(pointParams);
            mLayoutDot.addView(point);
        }


    }

    /**
     * Each page is its own 7-column grid with padding and item spacing equal to space. It is sized
     * exactly like the pager so one page fills it, and its adapter reports clicks back to this
     * layout.
     */
    private RecyclerView createRecyclerView(List<String> data, int space, int screenWidth, int rvHeight, int itemWidth) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setPadding(space, space, space, space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(7, space, false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));

        ViewGroup.LayoutParams rvLayoutParams = new ViewGroup.LayoutParams(screenWidth, rvHeight);
        recyclerView.setLayoutParams(rvLayoutParams);

        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext(), data, itemWidth);
        recyclerView.setAdapter(emojiAdapter);

        emojiAdapter.setOnItemClickListener(this);
        return recyclerView;
    }

    @Override
    public void itemClick(RecyclerView.Adapter adapter, int position) {
        EmojiAdapter emojiAdapter = (EmojiAdapter) adapter;
        // The last cell of every page is the delete button, so clicking it sends a single DEL key
        // press to the EditText; any other cell inserts its key at the cursor.
        if (adapter.getItemCount() - 1 == position) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            String resIdKey = emojiAdapter.getItem(position);
            int index = mEditText.getSelectionStart();
            // The whole text is rebuilt and passed through EmotionUtils.getEmojiContent, so the
            // new key is shown as an image span along with the existing ones. For example, text
            // "ab" with the cursor at 1 and a 4-character key becomes a + key + b, with the cursor
            // at 5.
            StringBuilder stringBuilder = new StringBuilder(mEditText.getText().toString());
            stringBuilder.insert(index, resIdKey);
            SpannableString spannableString = EmotionUtils.getEmojiContent(getContext(), stringBuilder.toString());
            mEditText.setText(spannableString);
            mEditText.setSelection(index + resIdKey.length());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The bar is hidden before sending. The text is read and cleared only when a
                // listener is set; otherwise it stays in the field.
                setVisibility(GONE);
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.sendMessage(mEditText.getText().toString());
                    mEditText.setText("");
                }
                break;
            case R.id.view_mask:
                setVisibility(GONE);

                break;
        }
    }

    /**
     * Must be called to make the emoji button switch between panel and keyboard; KeyboardUtil uses
     * activity to watch keyboard visibility.
     */
    public void setListener(Activity activity, OnButtonClickListener listener) {
        mOnButtonClickListener = listener;

        KPSwitchConflictUtil.attach(mPanelRoot, mIvEmoji, mEditText,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        // Shows the keyboard icon while the panel is open and the emoji icon
                        // otherwise.
                        mIvEmoji.setImageResource(switchToPanel ? R.drawable.ic_keyboard : R.drawable.ic_emoji);
                    }

                    @Override
                    public boolean onClick() {
                        //开启表情面板之前判断等级
                        if (Integer.parseInt(UserInfo.get().rank) < 10) {
                            final HintDialog hintDialog = new HintDialog();
                            hintDialog.setContent("等级达到10级，才可发布表情哦~");
                            hintDialog.setBtnText("去做任务");
                            hintDialog.setOnClickBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getContext(), TaskActivity.class);
                                    getContext().startActivity(intent);
                                    hintDialog.dismiss();
                                }
                            });
                            hintDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager());
                            return false;
                        }
                        return true;
                    }
                });

        KeyboardUtil.attach(activity, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // Keeps the icon in step with the panel whenever the keyboard shows or hides.
                if (mPanelRoot.getVisibility() == VISIBLE) {
                    mIvEmoji.setImageResource(R.drawable.ic_keyboard);

                } else {
                    mIvEmoji.setImageResource(R.drawable.ic_emoji);
                }
            }
        });
    }

    /**
     * Implemented by the host to receive the typed text when send is tapped.
     */
    public interface OnButtonClickListener {
        public void sendMessage(String content);
    }
}

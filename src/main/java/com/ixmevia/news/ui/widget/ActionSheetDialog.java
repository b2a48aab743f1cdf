/*
 * Builds a bottom-anchored menu dialog in code, with no layout file: builder creates the views and
 * the Dialog, setTitle and addSheetItem fill it, and show displays it. builder must run before any
 * other method, since mContent, mTvTitle and mDialog are null until then. Items are stacked in
 * mContent under a hidden title row, and a separate cancel row sits below them after a gap. Each
 * row is 50 dp tall, and a click on any item or on cancel dismisses the dialog.
 */
package com.ixmevia.news.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 底部操作菜单：可选标题、若干选项和一个“取消”，点选项后关闭并回调
 */
public class ActionSheetDialog {
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mContent;
    private TextView mTvTitle;
    private final int mItemHeight;

    /**
     * Text colors for items; each constant carries a hex string that addSheetItem turns into a
     * color with Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String mColor;

        SheetItemColor(String color) {
            mColor = color;
        }

        public String getColor() {
            return mColor;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        mContext = context;
        // Row height of 50 dp in pixels; at density 3 this is 150 px, used for every row and to
        // size the gap above cancel.
        mItemHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        mContent = new LinearLayout(mContext);
        mContent.setOrientation(LinearLayout.VERTICAL);
        root.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The title row is created hidden and added first, so it is child 0 of mContent even when
        // no title is ever set.
        mTvTitle = newItem("", Color.parseColor("#8F8F8F"), 13);
        mTvTitle.setVisibility(View.GONE);
        mContent.addView(mTvTitle);

        TextView cancel = newItem("取消", Color.BLACK, 18);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        // The gap above cancel is one sixth of a row: 150 px rows give 25 px by integer division,
        // and the grey root background shows through it.
        cancelParams.topMargin = mItemHeight / 6;
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The window settings below leave the root's grey background as the only backdrop, pin the
        // dialog to the bottom edge and stretch it to full screen width.
        mDialog = new Dialog(mContext, com.example.b_common.R.style.TranslationBottomDialog);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // getWindow can return null, so the window tweaks are skipped in that case instead of
        // throwing.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView newItem(String text, int color, int textSizeSp) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return tv;
    }

    public ActionSheetDialog setTitle(String title) {
        // Only reveals and fills the existing title row; a second call replaces the text.
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * which 从 1 开始，按添加顺序
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // which is the child count before adding, and the hidden title is child 0, so the first
        // item gets 1, the second 2 and so on; inserting or removing other rows in mContent would
        // shift these numbers.
        final int which = mContent.getChildCount();
        // A null color falls back to Blue.
        TextView item = newItem(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).getColor()), 18);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        // A 1 px top margin lets the grey background show as a divider line between rows.
        params.topMargin = 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is requested before the listener runs, so a listener that opens
                // another dialog does so after this one has been told to close.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        mContent.addView(item);
        return this;
    }

    /**
     * Throws NullPointerException if builder was never called, because mDialog is still null.
     */
    public void show() {
        mDialog.show();
    }
}

/*
 * A full-screen popup that shows a skinned share menu from R.layout.popupwindow. The constructor
 * inflates and skins the menu view, routes clicks on the five share rows to the caller's listener,
 * and makes three things dismiss the window: the cancel text, the view_mark area, and any touch
 * released above the ll_share2 block. The constructor only builds and configures the window.
 * Nothing in it shows the window.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.zhy.changeskin.SkinManager;

/**
 * 底部弹出框
 */
public class SelectPicPopupWindow extends PopupWindow {

    private View mMenuView;
    private LinearLayout share_weixin,share_pengyouquan,share_weibo,share_qq,share_qqzone;

    private TextView btn_cancel;

    /**
     * itemsOnClick gets the clicks from all five share rows, so it must tell them apart by the
     * clicked view. The window does not dismiss itself after those clicks.
     */
    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow, null);
        // Skinning happens right after inflation, before any child lookups or listeners, so every
        // view carries the current skin attributes when shown.
        SkinManager.getInstance().injectSkin(mMenuView);

        mMenuView.bringToFront();
        share_weixin = (LinearLayout) mMenuView.findViewById(R.id.share_weixin);
        share_pengyouquan = (LinearLayout) mMenuView.findViewById(R.id.share_pengyouquan);
        share_weibo = (LinearLayout) mMenuView.findViewById(R.id.share_weibo);
        share_qq = (LinearLayout) mMenuView.findViewById(R.id.share_qq);
        share_qqzone = (LinearLayout) mMenuView.findViewById(R.id.share_qqzone);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.pop_share_bt_cancle);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        //点击阴影部分取消转发
        mMenuView.findViewById(R.id.view_mark).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置按钮监听

        share_weixin.setOnClickListener(itemsOnClick);
        share_pengyouquan.setOnClickListener(itemsOnClick);
        share_weibo.setOnClickListener(itemsOnClick);
        share_qq.setOnClickListener(itemsOnClick);
        share_qqzone.setOnClickListener(itemsOnClick);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Returns true for every event, so the root view keeps the whole gesture through
            // ACTION_UP. Only the release position decides dismissal: with ll_share2's top at 900
            // and a release at y 400 the window closes, while a release at y 950 leaves it open.
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is measured from ll_share2's own parent, and event y is measured in
                // mMenuView coordinates.
                int height = mMenuView.findViewById(R.id.ll_share2).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }


}

/*
 * Lets the user pick a date on three wheels (year, month and day) in a dialog shown from the
 * bottom of the screen, and reports the choice as a yyyy-MM-dd string. The constructor fills the
 * years 1900 to 2098, the months 1 to 12 and the days of January 1900. initBirthday and
 * initPosition store wheel indexes, which initView then applies and turns into the first title. A
 * single listener shared by the wheels rebuilds the day list whenever any wheel moves, because the
 * day count depends on both year and month. It also rewrites mTitle, which confirm hands to the
 * caller.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.widget.dialog.BaseDialog;
import com.drarevo.widget.picker.loop.LoopView;
import com.drarevo.widget.picker.loop.OnItemSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PickerBirthdayDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Year, month and day labels; wheel index i stands for year 1900+i, month i+1 and day i+1.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> mDatas2 = new ArrayList<>();
    private List<String> mDatas3 = new ArrayList<>();
    private LoopView mLoopView;
    private LoopView mLoopView2;
    private LoopView mLoopView3;
    /**
     * Initial wheel indexes, read only once in initView, so they must be set before the dialog is
     * shown.
     */
    private int mPosition;
    private int mPosition2;
    private int mPosition3;
    /**
     * Header text and the value passed to confirm; for example, indexes 124, 2 and 4 give
     * 2024-03-05.
     */
    private String mTitle;
    private TextView mTvTitle;
    /**
     * False by default, in which case each wheel stops at its ends instead of wrapping around.
     */
    private boolean isLoop;
    private OnDialogItemSelectedListener mOnDialogItemSelectedListener;

    public PickerBirthdayDialog() {
        initMyData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_picker_birthday;
    }

    @Override
    protected void initView(View v) {
        mLoopView = (LoopView) v.findViewById(com.example.b_common.R.id.loopView);
        mLoopView2 = (LoopView) v.findViewById(R.id.loopView2);
        mLoopView3 = (LoopView) v.findViewById(R.id.loopView3);
        mTvTitle = (TextView) v.findViewById(com.example.b_common.R.id.tv_title);
        v.findViewById(com.example.b_common.R.id.tv_cancel).setOnClickListener(this);
        v.findViewById(com.example.b_common.R.id.tv_confirm).setOnClickListener(this);

        // Month and day are padded to two digits. If an index falls outside its list, the
        // exception is logged and mTitle keeps its earlier value. The day list here still holds
        // the month that initDay last filled.
        try {
            DecimalFormat df = new DecimalFormat("00");
            mTitle = mDatas.get(mPosition) + "-" + df.format(Integer.parseInt(mDatas2.get(mPosition2))) + "-" + df.format(Integer.parseInt(mDatas3.get(mPosition3)));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Shows a placeholder string when no title could be built or set.
        mTvTitle.setText(TextUtils.isEmpty(mTitle) ? "未设置" : mTitle);
        mLoopView.setItems(mDatas);
        mLoopView2.setItems(mDatas2);
        mLoopView3.setItems(mDatas3);
        if (!isLoop) {
            mLoopView.setNotLoop();
            mLoopView2.setNotLoop();
            mLoopView3.setNotLoop();
        }
        mLoopView.setInitPosition(mPosition);
        mLoopView2.setInitPosition(mPosition2);
        mLoopView3.setInitPosition(mPosition3);
        mLoopView.setListener(onItemSelectedListener);
        mLoopView2.setListener(onItemSelectedListener);
        mLoopView3.setListener(onItemSelectedListener);

    }

    /**
     * Shared by all three wheels; it ignores index and reads every wheel's current selection
     * instead.
     */
    private OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            int n_year = mLoopView.getSelectedItem() + 1900;
            int n_month = mLoopView2.getSelectedItem() + 1;
            // The day list is refilled for the new year and month before the day is read, so the
            // clamp below uses the new month's length.
            initDay(n_year,n_month);
            // Clamps the day to the last day of the month. With day 31 selected and February 2023
            // chosen, the list has 28 entries and min(31, 28) gives 28, so the title becomes
            // 2023-02-28.
            int n_day = Math.min(mLoopView3.getSelectedItem() + 1, mDatas3.size());
            DecimalFormat df = new DecimalFormat("00");
            mTitle = n_year + "-" + df.format(n_month) + "-" + df.format(n_day);
            mTvTitle.setText(mTitle);
        }
    };

    protected void initMyData() {
        // The upper bound is exclusive, so the last year offered is 2098, giving 199 entries.
        for (int i = 1900; i < 2099; i++) {
            mDatas.add("" + i);
        }
        for (int i = 1; i < 13; i++) {
            mDatas2.add("" + i);
        }
        setDatas(mDatas);
        setDatas2(mDatas2);
        // Days start as those of January 1900, matching year index 0 and month index 0.
        int n_year = 1900;
        int n_month = 1;
        initDay(n_year,n_month);
        setDatas3(mDatas3);
    }

    private void initDay(int n_year, int n_month) {
        // Clears and refills the existing list object in place; setDatas3 then stores that same
        // reference again.
        mDatas3.clear();
        for (int i = 1; i < getDay(n_year, n_month); i++) {
            mDatas3.add("" + i);
        }
        setDatas3(mDatas3);
        // The wheel exists only after initView, so calls made from the constructor just fill the
        // list.
        if (mLoopView3 != null)
            mLoopView3.setItems(mDatas3);
    }

    /**
     * @param year  哪一年
     * @param month 哪一月
     * @return 该月天数加一
     */
    private int getDay(int year, int month) {
        // Gregorian leap years are used here. The result is one more than the day
        // count, e.g. February 2024 returns 30, so callers can loop with i < getDay(...).
        int day = 30;
        boolean isLeapYear = false;
        // Example: 1900 is divisible by 4 and by 100 but not by 400, so it is not a leap year and
        // February has 28 days. 2000 is divisible by 400, so February has 29.
        switch (year % 4) {
            case 0:
                isLeapYear = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                isLeapYear = false;

                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;

                break;
            case 2:
                day = isLeapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day + 1;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, neither button reacts, not even to close the dialog.
        if (mOnDialogItemSelectedListener == null) {
            return;
        }

        if (view.getId() == com.example.b_common.R.id.tv_cancel) {
            dismiss();
            mOnDialogItemSelectedListener.cancel();
        } else if (view.getId() == com.example.b_common.R.id.tv_confirm) {
            dismiss();
            // Passes the last built title, not any text set through setTitle.
            if (mOnDialogItemSelectedListener != null) mOnDialogItemSelectedListener.confirm(mTitle);
        }
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int theme() {
        return com.example.b_common.R.style.TranslationBottomDialog;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // Refuses to open and shows a toast when there are no year entries, for example after
        // setDatas with an empty list.
        if (mDatas == null || mDatas.size() == 0) {
            Tcore.toast("暂无数据");
            return;
        }
        super.show(fragmentManager);
    }


    /**
     * Replaces the year list. The listener still maps index i to year 1900+i, so a replacement
     * must keep that order.
     */
    public PickerBirthdayDialog setDatas(List<String> datas) {
        this.mDatas = datas;
        return this;
    }

    public PickerBirthdayDialog setDatas2(List<String> datas) {
        this.mDatas2 = datas;
        return this;
    }

    /**
     * initDay clears and refills whatever list is stored here.
     */
    public PickerBirthdayDialog setDatas3(List<String> datas) {
        this.mDatas3 = datas;
        return this;
    }

    /**
     * Sets only the year index, and it takes effect only if called before the view is built.
     */
    public PickerBirthdayDialog initPosition(int position) {
        this.mPosition = position;
        return this;
    }

    /**
     * Has no effect until the view exists.
     */
    public PickerBirthdayDialog setCurrentPosition(int position){
        if (mLoopView != null)
            mLoopView.setCurrentPosition(position);
        return this;
    }

    public PickerBirthdayDialog setLoop(boolean isLoop) {
        this.isLoop = isLoop;
        return this;
    }

    /**
     * initView shows this value only when it cannot build a title from the indexes; a successful
     * build overwrites it.
     */
    public PickerBirthdayDialog initTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Changes only the header text; mTitle, which confirm reports, stays as it was.
     */
    public PickerBirthdayDialog setTitle(String title) {
        if (mTvTitle != null)
            mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    public void setOnDialogItemSelectedListener(OnDialogItemSelectedListener onDialogItemSelectedListener) {
        this.mOnDialogItemSelectedListener = onDialogItemSelectedListener;
    }


    /**
     * Turns a yyyy-MM-dd birthday into wheel indexes; for example, 1995-07-20 gives 95, 6 and 19.
     * An empty value or the placeholder string uses today's date instead. The value must have
     * three dash-separated parts; a non-numeric part is logged and leaves the later indexes
     * unchanged.
     */
    public void initBirthday(String userBirthday) {
        try {
            if ( TextUtils.isEmpty(userBirthday) || "未设置".equals(userBirthday)) {
                String formatDateLong = DateUtils.formatDateLong(System.currentTimeMillis(), "yyyy-MM-dd");
                String[] split = formatDateLong.split("-");
                mPosition = Integer.parseInt(split[0]) - 1900;
                mPosition2 = Integer.parseInt(split[1]) - 1;
                mPosition3 =Integer.parseInt(split[2]) - 1;
            } else {
                String[] split = userBirthday.split("-");
                mPosition = Integer.parseInt(split[0]) - 1900;
                mPosition2 = Integer.parseInt(split[1]) - 1;
                mPosition3 =Integer.parseInt(split[2]) - 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * confirm(String) receives mTitle when the confirm button is tapped.
     */
    public interface OnDialogItemSelectedListener {
        void cancel();

        void confirm(String time);

        void confirm(int time);

        void onItemSelected(int index);
    }
}

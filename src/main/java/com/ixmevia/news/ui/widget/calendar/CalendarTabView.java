/*
 * Shows a horizontal strip of seven day tabs for one Monday-to-Sunday week, beside a button that
 * opens a CalendarView popup for picking any date. setServiceTime rebuilds the shared mDate list
 * around a given time and marks that day as checked, and the inner adapter renders mDate from that
 * list. Tapping a tab only moves the check mark within the current week. Confirming a date in the
 * popup calls click, which rebuilds the strip around the new week. Both paths report the chosen
 * date to the OnCheckDateListener.
 */
package com.ixmevia.news.ui.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.ScreenUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarTabView extends FrameLayout implements View.OnClickListener, CalendarView.OnConfirmClickListener {
    private RecyclerView mRvList;
    private ImageButton mIbCalendar;
    private List<Date> mDate = new ArrayList<>();
    private CalendarTabAdapter mAdapter;
    /**
     * Side length of one square tab, one eighth of the screen width: seven tabs for the week plus
     * one for the calendar button.
     */
    private int mTabWidth;
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Time of construction; the adapter treats this day as today and the popup receives it as the
     * service date.
     */
    private long mCurrentTime = System.currentTimeMillis();
    private OnCheckDateListener mOnCheckDateListener;
    private LinearLayoutManager mManager;

    public CalendarTabView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarTabView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before init, which sizes the button, root and item views from it.
        mTabWidth = ScreenUtils.getScreenWidth(getContext()) / 8;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_calendar_tab, this);
        RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.ll_root);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mIbCalendar = (ImageButton) findViewById(R.id.ib_calendar);
        mIbCalendar.getLayoutParams().width = mTabWidth;
        // The RecyclerView's right margin of one tab width keeps the week list clear of the
        // calendar button, which is also one tab wide.
        layoutRoot.getLayoutParams().height = mTabWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRvList.getLayoutParams();
        params.setMargins(0, 0, mTabWidth, 0);

        mManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvList.setLayoutManager(mManager);
        mIbCalendar.setOnClickListener(this);
        mCalendar.setTimeInMillis(mCurrentTime);
        // Creates the adapter here, so later calls to onClick and refreshAdapter can use mAdapter.
        setServiceTime(System.currentTimeMillis());
    }

    /**
     * Maps the weekday of time to a Monday-first index, then fills mDate with the seven dates of
     * that week. If getWeek returns a value outside 0 to 6, the index stays 0 and time is treated
     * as a Monday.
     */
    public void setServiceTime(long time) {
        int currentPosition = 0;

        switch (DateUtils.getWeek(time)) {
            case 0: // sunday
                currentPosition = 6;
                break;
            case 1: // monday
                currentPosition = 0;
                break;
            case 2: // tuesday
                currentPosition = 1;
                break;
            case 3: // wednesday
                currentPosition = 2;
                break;
            case 4: // thursday
                currentPosition = 3;
                break;
            case 5: // friday
                currentPosition = 4;
                break;
            case 6: // saturday
                currentPosition = 5;
                break;
        }

        mDate.clear();

        // Example: a Wednesday gives currentPosition 2, so i runs from -2 to 4, which gives Monday
        // through Sunday. The offset is computed in int arithmetic. It peaks at 6 days, or
        // 518,400,000 ms, which still fits in an int.
        for (int i = -currentPosition; i < 7 - currentPosition; i++) {
            long dateTime = time + i * 24 * 60 * 60 * 1000;
            Date date = new Date(dateTime);
            mDate.add(date);
        }

        // The first call, from init, creates and attaches the adapter. Later calls keep the same
        // adapter and only move the check date.
        if (null == mAdapter) {
            mAdapter = new CalendarTabAdapter();
            mAdapter.setCheckDate(new Date(time));
            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setCheckDate(new Date(time));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_calendar:
                // Creates a new popup on each click, preset to the currently checked date. This
                // view registers as its confirm listener, so a confirmed date arrives in click.
                CalendarView calendarView = new CalendarView(getContext());
                calendarView.setCheckDate(mAdapter.getCheckDate());
                calendarView.setServiceDate(mCalendar.getTime());
                calendarView.showAsDropDown(mIbCalendar);
                calendarView.setOnConfirmClickListener(this);
                break;
        }
    }

    @Override
    public void click(Date date) {
        // Rebuilds the strip around the picked date first, so the listener sees an already updated
        // view.
        setServiceTime(date.getTime());

        if (null != mOnCheckDateListener) {
            mOnCheckDateListener.calendarCheckDate(date);
        }
    }

    /**
     * Rebinds all tabs, for example after a skin change, because the colours of unselected days
     * are chosen at bind time from SkinManager.
     */
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCheckDateListener(OnCheckDateListener l) {
        mOnCheckDateListener = l;
    }

    public interface OnCheckDateListener {
        void calendarCheckDate(Date date);
    }

    class CalendarTabAdapter extends RecyclerView.Adapter<CalendarTabAdapter.ViewHolder> {
        /**
         * Indexed directly by DateUtils.getWeek, with 0 as Sunday, matching the cases in
         * setServiceTime.
         */
        private String[] mWeeks = new String[]
                {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        private Date mCurrentDate = new Date(mCurrentTime);
        private Date mCheckDate = new Date(mCurrentTime);

        private CalendarTabAdapter() {
        }

        public Date getCheckDate() {
            return mCheckDate;
        }

        public void setCheckDate(Date date) {
            mCheckDate = date;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root has no layout params from XML;
            // ViewHolder supplies them.
            View view = View.inflate(getContext(), R.layout.view_calendar_tab_item, null);
            SkinManager.getInstance().injectSkin(view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CalendarTabAdapter.ViewHolder holder, final int position) {
            final Date date = mDate.get(position);
            int week = DateUtils.getWeek(date.getTime());

            holder.mTvWeek.setText(mWeeks[week]);
            // Pads the day of month to two digits, so the 5th shows as "05".
            holder.mTvDay.setText(String.format("%02d", date.getDate()));
            // Days are compared by local year, month and day only, ignoring the time of day. Today
            // plus checked gives a yellow dot with white text. Today alone gives gold text.
            // Checked alone gives a blue dot. Any other day gets grey text whose shade depends on
            // the night skin.
            if ((mCurrentDate.getYear() == date.getYear()) && (mCurrentDate.getMonth() == date.getMonth()) && (mCurrentDate.getDate() == date.getDate())) {
                if (((date.getYear() == mCheckDate.getYear()) && (date.getMonth() == mCheckDate.getMonth()) && (date.getDate() == mCheckDate.getDate()))) {
                    holder.mLayoutDate.setBackgroundResource(R.drawable.point_yellow);
                    holder.mTvWeek.setTextColor(Color.parseColor("#ffffff"));
                    holder.mTvDay.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.mLayoutDate.setBackgroundResource(0);
                    holder.mTvWeek.setTextColor(Color.parseColor("#EFBA41"));
                    holder.mTvDay.setTextColor(Color.parseColor("#EFBA41"));
                }
            } else if ((date.getYear() == mCheckDate.getYear()) && (date.getMonth() == mCheckDate.getMonth()) && (date.getDate() == mCheckDate.getDate())) {
                holder.mLayoutDate.setBackgroundResource(R.drawable.point_blue);
                holder.mTvWeek.setTextColor(Color.parseColor("#ffffff"));
                holder.mTvDay.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.mLayoutDate.setBackgroundResource(0);
                holder.mTvWeek.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_night) : Color.parseColor("#333333"));
                holder.mTvDay.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_night) : Color.parseColor("#333333"));
            }

            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls so the tapped tab starts three tab widths from the left edge. The
                    // week list is not rebuilt here, unlike in click.
                    mManager.scrollToPositionWithOffset(position, mTabWidth * 3);

                    // setCheckDate triggers a full rebind, which moves the highlight to this tab.
                    setCheckDate(date);
                    if (null != mOnCheckDateListener) {
                        mOnCheckDateListener.calendarCheckDate(date);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDate.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvWeek;
            private TextView mTvDay;
            private LinearLayout mLayout;
            private LinearLayout mLayoutDate;

            public ViewHolder(View itemView) {
                super(itemView);
                mLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
                mLayoutDate = (LinearLayout) itemView.findViewById(R.id.ll_date);
                mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
                mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
                // Forces each item root to a square of mTabWidth, so seven tabs fill the strip
                // left of the button.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = mTabWidth;
                params.height = mTabWidth;
                mLayout.setLayoutParams(params);
            }
        }
    }
}

/*
 * Shows a month calendar in a popup window: a six-week grid of dates with buttons that step the
 * year and the month, a side panel with the selected day, lunar text and two short word lists
 * fetched from a server for the displayed month, and a confirm area that hands the selected date
 * to a listener and closes the popup. mCalendar holds the displayed month, mCheckDate the selected
 * date and mServiceDate a reference date drawn in yellow. refreshDate rebuilds the 42 grid dates
 * from mCalendar, rebinds the grid and requests that month's rows. Binding in the inner adapter
 * also moves the selection and the index into the fetched rows, so both change as a side effect of
 * redrawing. setCheckDate must run before setServiceDate, because refreshDate and the adapter read
 * mCalendar and mServiceDate.
 */
package com.ixmevia.news.ui.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.QryCalinfo;
import com.ixmevia.news.ui.widget.decoration.SpaceItemDecoration;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends PopupWindow implements View.OnClickListener {

    private TextView mTvYear;
    private Calendar mCalendar;
    /**
     * Grid index of the displayed month's 1st; subtracting it from a cell's index gives that day's
     * offset into mRows.
     */
    private int mFirstDayPosition;
    private Context mContext;
    private ImageButton mIvYearUp, mIvYearNext;
    private ImageButton mIvMonthUp, mIvMonthNext;
    /**
     * The 42 dates shown in the grid, from the Sunday on or before the 1st, shared with the
     * adapter.
     */
    private List<Date> mDays = new ArrayList<>();
    private TextView mTvRightDate, mTvRightYear;
    private TextView mTvMonth;
    private LinearLayout mLayoutTitle;
    /**
     * Sunday first, to match the grid, which always starts on a Sunday.
     */
    private String[] mDayTitle = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private RecyclerView mRvList;
    private CalendarAdatper mAdapter;
    /**
     * Reference day; its cell gets the yellow background whatever is selected.
     */
    public Date mServiceDate;
    private TextView mTvLunarcalendar;
    private TextView mTvLunarcycleyear;
    private TextView mTvLunarcycleDayMonth;
    /**
     * Index into mRows for the selected day, which is its day of month minus one, so the 15th
     * reads row 14.
     */
    private int mCurrentPosition;
    private LinearLayout mLayoutLeft;
    private LinearLayout mLayoutRight;
    /**
     * Lunar rows for the displayed month, read as one row per day in day order.
     */
    private List<QryCalinfo.RowsBean> mRows = new ArrayList<>();
    private FrameLayout mLayoutConfirm;
    /**
     * Length of the displayed month, used to clamp a selected day that the month does not have.
     */
    private int mLastDate;
    /**
     * Selected date; the adapter reassigns it while binding, and the confirm area returns it.
     */
    private Date mCheckDate;
    private OnConfirmClickListener mOnConfirmClickListener;

    public CalendarView(Context context) {
        this.mContext = context;
        // dip2px multiplies by screen density, so its argument is in dp and its result in px; 330
        // at density 2.0 gives 660.
        this.setWidth(dip2px(330));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set along with outside-touchable and focusable, so touches
        // outside the popup reach it and can close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        init(context);
    }

    private void init(Context context) {
        // 加载布局
        View view = View.inflate(context, R.layout.view_calendar, null);
        mLayoutTitle = (LinearLayout) view.findViewById(R.id.fl_title);
        mTvYear = (TextView) view.findViewById(R.id.tv_year);
        mIvYearUp = (ImageButton) view.findViewById(R.id.iv_year_up);
        mIvYearNext = (ImageButton) view.findViewById(R.id.iv_year_next);
        mIvMonthUp = (ImageButton) view.findViewById(R.id.iv_month_up);
        mIvMonthNext = (ImageButton) view.findViewById(R.id.iv_month_next);
        mTvRightDate = (TextView) view.findViewById(R.id.tv_right_date);
        mTvRightYear = (TextView) view.findViewById(R.id.tv_right_year);
        mTvMonth = (TextView) view.findViewById(R.id.tv_month);
        mLayoutConfirm = (FrameLayout) view.findViewById(R.id.fl_confirm);
        mTvLunarcalendar = (TextView) view.findViewById(R.id.tv_lunarcalendar);
        mTvLunarcycleyear = (TextView) view.findViewById(R.id.tv_lunarcycleyear);
        mTvLunarcycleDayMonth = (TextView) view.findViewById(R.id.tv_lunarcycle_day_month);
        mLayoutLeft = (LinearLayout) view.findViewById(R.id.ll_left);
        mLayoutRight = (LinearLayout) view.findViewById(R.id.ll_right);

        mLayoutConfirm.setOnClickListener(this);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRvList.addItemDecoration(new SpaceItemDecoration(7, dip2px(4), false));
        // 7列表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        mRvList.setLayoutManager(layoutManager);

        mIvYearNext.setOnClickListener(this);
        mIvYearUp.setOnClickListener(this);
        mIvMonthUp.setOnClickListener(this);
        mIvMonthNext.setOnClickListener(this);

        // Each header gets weight 1 with width MATCH_PARENT, so the seven labels share the title
        // row equally.
        for (int i = 0; i < mDayTitle.length; i++) {
            TextView text = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            text.setLayoutParams(params);
            text.setTextSize(10);
            text.setText(mDayTitle[i]);
            if (i == mDayTitle.length - 1) {
                // 设置最后一个无右边距
                params.setMargins(0, 0, 0, 0);
            } else {
                // 设置右边距
                params.setMargins(0, 0, dip2px(5), 0);
            }
            text.setTextColor(Tcore.getColor(R.color.statue_bar));
            text.setGravity(Gravity.CENTER);
            mLayoutTitle.addView(text);
        }
        setContentView(view);
    }

    /**
     * 刷新时间
     */
    public void refreshDate() {
        // 复制当前日历
        Calendar calendar = (Calendar) mCalendar.clone();
        // 设置左边年月
        mTvYear.setText("" + calendar.get(Calendar.YEAR));
        // 月份从0开始, 所以加1
        mTvMonth.setText((calendar.get(Calendar.MONTH) + 1) + "月");

        // 设置右边的日
        mTvRightYear.setText("" + (mCheckDate != null ? Math.min(mCheckDate.getDate(), calendar.getActualMaximum(Calendar.DATE)) : calendar.get(Calendar.DAY_OF_MONTH)));
        // Both right-side texts clamp the selected day to the displayed month's length, so a
        // selected 31st shown in a 30-day month reads as the 30th; with no selection they use
        // mCalendar's own day.
        mTvRightDate.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (mCheckDate != null ? Math.min(mCheckDate.getDate(), calendar.getActualMaximum(Calendar.DATE)) : calendar.get(Calendar.DAY_OF_MONTH)));

        // 当前月份的最大的日期(28, 29, 30, 31等)
        mLastDate = mCalendar.getActualMaximum(Calendar.DATE);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, week is 3, and the grid starts on
        // the Sunday three days earlier.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 1号是星期几(0表示星期日)
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // 向前推week天
        calendar.add(Calendar.DAY_OF_MONTH, -week);
        // Six weeks always suffice: at most 6 leading days plus 31 days is 37 cells.
        int maxCount = 6 * 7;
        mDays.clear();
        for (int i = 0; i < maxCount; i++) {
            // The only other 1st in the grid belongs to the next month and lies at index 28 or
            // later (a 28-day month starting on a Sunday puts it exactly at 28), so i < 28 keeps
            // only the displayed month's 1st.
            if (calendar.getTime().getDate() == 1 && i < 28) {
                mFirstDayPosition = i;
            }
            mDays.add(calendar.getTime());
            // 日期加一
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }


        // On the first call the adapter constructor copies mCalendar's time into mCheckDate; later
        // calls hand over the current selection and rebind every cell.
        if (mAdapter == null) {
            mAdapter = new CalendarAdatper();
            mAdapter.setCheckDate(mCheckDate);
            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setCheckDate(mCheckDate);
            mAdapter.notifyDataSetChanged();
        }

        // A new request goes out on every refresh, so each year or month step fetches that month's
        // rows again.
        httpRequest();
    }

    /**
     * 设置默认选中的时间
     */
    public void setCheckDate(Date date) {
        // A null date is ignored, leaving both the selection and the displayed month as they were;
        // a non-null one also moves the displayed month to that date.
        if (date != null) {
            mCheckDate = date;
            // 获取当前的日历
            mCalendar = Calendar.getInstance();
            // 设置日期
            mCalendar.setTime(date);
        }
    }

    /**
     * 设置基准时间并刷新
     */
    public void setServiceDate(Date date) {
        // Requires mCalendar to be set by setCheckDate first, since refreshDate clones it.
        mServiceDate = date;
        refreshDate();
    }

    @Override
    public void onClick(View v) {
        // Calendar.add clamps the day of month, so stepping one month from the 31st into a 30-day
        // month lands on the 30th.
        switch (v.getId()) {
            case R.id.iv_year_up:
                // 日历的年减一
                mCalendar.add(Calendar.YEAR, -1);
                refreshDate();
                break;
            case R.id.iv_year_next:
                mCalendar.add(Calendar.YEAR, 1);
                refreshDate();
                break;
            case R.id.iv_month_up:
                mCalendar.add(Calendar.MONTH, -1);
                refreshDate();
                break;
            case R.id.iv_month_next:
                mCalendar.add(Calendar.MONTH, 1);
                refreshDate();
                break;
            // The popup only dismisses when a listener is set; with none, tapping confirm does
            // nothing.
            case R.id.fl_confirm:
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.click(mAdapter.getDate());
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置阳历（阴历）信息
     */
    private void setCalendarInfo() {
        // An empty or short mRows, or a row with null fields, throws here, and the catch shows "无"
        // and clears both lists.
        try {
            QryCalinfo.RowsBean data = mRows.get(mCurrentPosition);
            // 阴历
            mTvLunarcalendar.setText(data.lunarcalendar);
            mTvLunarcycleyear.setText(data.lunarcycleyear);
            mTvLunarcycleDayMonth.setText(data.lunarcyclemonth + " " + data.lunarcycleday);
            // Entries are comma-separated; the "notsuitable" words go to the right layout and the
            // "suitable" words to the left.
            String[] notsuitables = data.notsuitable.split(",");
            String[] suitable = data.suitable.split(",");
            mLayoutRight.removeAllViews();
            int notsuitablesCount;
            // At most five entries per side are shown; a list of seven shows its first five.
            if (notsuitables.length > 5) {
                notsuitablesCount = 5;
            } else {
                notsuitablesCount = notsuitables.length;
            }
            for (int i = 0; i < notsuitablesCount; i++) {
                String result = notsuitables[i];
                TextView tv = new TextView(mContext);
                tv.setTextSize(10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setSingleLine(true);
                tv.setText(result);
                mLayoutRight.addView(tv);
            }
            mLayoutLeft.removeAllViews();
            int suitableCount;
            if (suitable.length > 5) {
                suitableCount = 5;
            } else {
                suitableCount = suitable.length;
            }
            for (int j = 0; j < suitableCount; j++) {
                String result = suitable[j];
                TextView tv = new TextView(mContext);
                tv.setTextSize(10);
                tv.setSingleLine(true);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setText(result);
                mLayoutLeft.addView(tv);
            }
        } catch (Exception e) {
            mTvLunarcalendar.setText("无");
            mTvLunarcycleyear.setText("无");
            mTvLunarcycleDayMonth.setText("无");
            mLayoutLeft.removeAllViews();
            mLayoutRight.removeAllViews();
        }
    }

    /**
     * 请求每一天的阴历（阳历） 信息
     */
    private void httpRequest() {
        Map<String, String> maps = new HashMap<>();
        // Key for the displayed month; the callbacks compare it against mCalendar at the time the
        // reply arrives.
        final String currDate = DateUtils.formatDateLong(mCalendar.getTime().getTime(), "yyyyMM");
        maps.put("currDate", currDate);
        HttpLoader.post(API.URL + "/api/cm/qryCalInfo", maps, QryCalinfo.class, Constants.REQUEST_CODE_QRY_CALINFO, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // A reply for a month the user has since stepped away from is dropped, so quick
                // stepping never shows an older month's rows.
                if (!currDate.equals(DateUtils.formatDateLong(mCalendar.getTime().getTime(), "yyyyMM"))) {
                    return;
                }
                parserData((QryCalinfo) response);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                if (!currDate.equals(DateUtils.formatDateLong(mCalendar.getTime().getTime(), "yyyyMM"))) {
                    return;
                }
                // The rows are dropped and the lunar text views show "无".
                mRows.clear();
                setCalendarInfo();
            }
        }, false);
    }

    /**
     * 解析json数据
     */
    private void parserData(QryCalinfo data) {
        // A null response leaves the previous rows and texts untouched.
        if (data != null) {
            mRows.clear();
            if (data != null && data.rows != null && data.rows.size() != 0) {
                mRows.addAll(data.rows);
                setCalendarInfo();
            } else {
                // 为空,赋值为无
                mTvLunarcalendar.setText("无");
                mTvLunarcycleyear.setText("无");
                mTvLunarcycleDayMonth.setText("无");
                mLayoutLeft.removeAllViews();
                mLayoutRight.removeAllViews();
            }
        }
    }

    /**
     * 把dp转换为px
     */
    public int dip2px(int dp) {
        // 得到device指定的density
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // 四舍五入
        return (int) (dp * scale + 0.5f);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the selected date when the confirm area is tapped; the popup is dismissed right
     * after the call.
     */
    public interface OnConfirmClickListener {
        void click(Date date);
    }

    /**
     * Binds the 42 dates in mDays and reads and writes the outer view's fields directly. Inside
     * it, calls to setCheckDate resolve to its own method, not the outer one.
     */
    private class CalendarAdatper extends RecyclerView.Adapter<CalendarAdatper.ViewHolder> {
        public CalendarAdatper() {
            // Overwrites the selection with mCalendar's time; refreshDate then passes that same
            // value back through setCheckDate.
            mCheckDate = mCalendar.getTime();
        }

        public Date getDate() {
            return mCheckDate;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.view_calendar_item, null);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Date date = mDays.get(position);
            int day = date.getDate();
            holder.mTvDay.setText(String.valueOf(day));
            // Captured at bind time, so the click listener compares against the month that was
            // displayed when this cell was bound.
            final Date currentDate = mCalendar.getTime();
            // The reference cell is always yellow; if it is also the selected day, the selection
            // is recorded here but not drawn in the selection color.
            if (date.getDate() == mServiceDate.getDate() && date.getMonth() == mServiceDate.getMonth() && date.getYear() == mServiceDate.getYear()) {
                holder.mTvDay.setTextColor(Color.WHITE);
                holder.mTvDay.setBackgroundColor(Color.parseColor("#F9B808"));
                // The clamp matches the selected day, or the last day of the month when the
                // selected day is past it.
                if (date.getMonth() == currentDate.getMonth() && date.getYear() == currentDate.getYear()
                        && (date.getDate() == mCheckDate.getDate() || (mLastDate < mCheckDate.getDate() && date.getDate() == mLastDate))) {
                    mCheckDate = date;
                    mCurrentPosition = holder.getAdapterPosition() - mFirstDayPosition;
                }
                // 当前日期是否为基准日期
                if (currentDate.getDate() == mServiceDate.getDate() && currentDate.getMonth() == mServiceDate.getMonth() && currentDate.getYear() == mServiceDate.getYear()) {
                    // When mCalendar's own date is the reference day, the row index points at this
                    // cell; a later bind of the selected cell can still overwrite it.
                    mCurrentPosition = holder.getAdapterPosition() - mFirstDayPosition;
                }
            } else {
                if (date.getMonth() == currentDate.getMonth() && date.getYear() == currentDate.getYear()) {
                    if (date.getDate() == mCheckDate.getDate()) {
                        holder.mTvDay.setBackgroundColor(Tcore.getColor(R.color.statue_bar));
                        holder.mTvDay.setTextColor(Color.WHITE);
                        mCheckDate = date;
                        mCurrentPosition = holder.getAdapterPosition() - mFirstDayPosition;
                    } else if (mLastDate < mCheckDate.getDate() && date.getDate() == mLastDate) {
                        holder.mTvDay.setBackgroundColor(Tcore.getColor(R.color.statue_bar));
                        holder.mTvDay.setTextColor(Color.WHITE);
                        mCheckDate = date;
                        mCurrentPosition = holder.getAdapterPosition() - mFirstDayPosition;
                    } else {
                        // In-month unselected days get dark grey text; days from neighbouring
                        // months get the lighter grey below.
                        holder.mTvDay.setBackgroundResource(R.drawable.border_1_gray);
                        holder.mTvDay.setTextColor(Color.parseColor("#666666"));
                    }
                } else {
                    holder.mTvDay.setBackgroundResource(R.drawable.border_1_gray);
                    holder.mTvDay.setTextColor(Color.parseColor("#999999"));
                }

            }

            holder.mTvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a day of the displayed month does not refresh or send a request; the
                    // adapter's setCheckDate rebinds every cell, so the grid colors come back from
                    // the bind rules above.
                    if (date.getMonth() == currentDate.getMonth() && date.getYear() == currentDate.getYear()) {
                        mCurrentPosition = holder.getAdapterPosition() - mFirstDayPosition;
                        TextView text = (TextView) v;
                        text.setBackgroundColor(Color.parseColor("#159EE5"));
                        text.setTextColor(Color.WHITE);
                        // This is the adapter's setCheckDate, so mCalendar keeps its month and the
                        // right-hand date is built from its year and month plus the tapped day.
                        setCheckDate(date);
                        // 设置右边的日期
                        mTvRightYear.setText(date.getDate() + "");
                        mTvRightDate.setText(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + date.getDate());
                        // The displayed month's rows are already loaded, so this only reads the
                        // row at the new index.
                        setCalendarInfo();
                    } else {
                        TextView text = (TextView) v;
                        text.setBackgroundColor(Color.parseColor("#159EE5"));
                        text.setTextColor(Color.WHITE);
                        setCheckDate(date);
                        // 点击的日期, 它所在的月份比当前月份更大
                        if (date.getYear() > currentDate.getYear()
                                || (date.getYear() == currentDate.getYear() && date.getMonth() >= currentDate.getMonth())) {
                            // Example: with March displayed, tapping a trailing April cell moves
                            // mCalendar forward one month (its own day stays, the 15th becoming
                            // April 15th), while refreshDate takes the right-hand day from the new
                            // selection; a leading February cell moves it back instead. The year
                            // check handles a December to January step.
                            mCalendar.add(Calendar.MONTH, 1);
                        } else {
                            mCalendar.add(Calendar.MONTH, -1);
                        }
                        refreshDate();
                        mTvRightYear.setText(date.getDate() + "");
                        mTvRightDate.setText(mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + date.getDate());
                    }
                }
            });

        }

        /**
         * Stores the selection and rebinds all cells, which may move it again through the clamp
         * rules.
         */
        public void setCheckDate(Date date) {
            mCheckDate = date;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Zero before the first refresh, 42 after.
            return mDays.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvDay;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvDay = (TextView) itemView.findViewById(R.id.tv_day);
            }
        }
    }
}

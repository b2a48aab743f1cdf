/*
 * Lets the user pick a province, city and district on three cascading wheels, and reports the
 * chosen names joined into one string. The data comes from a SQLite database read through
 * CityDataHelper. The constructor opens the database, keeps it in db, and loads all provinces, the
 * cities of the first province and the districts of that first city. Moving the province wheel
 * reloads cities and districts, and moving the city wheel reloads districts. Every wheel rebuilds
 * mTitle, which confirm passes on. Each model list stays index-aligned with its name list, because
 * the listeners read the model at a wheel's selected index.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.dao.CityDataHelper;
import com.example.sodasoccer.ui.widget.AddressPicker.CityModel;
import com.example.sodasoccer.ui.widget.AddressPicker.DistrictModel;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceModel;
import com.drarevo.app.Tcore;
import com.drarevo.widget.dialog.BaseDialog;
import com.drarevo.widget.picker.loop.LoopView;
import com.drarevo.widget.picker.loop.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PickerCountryDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Names shown on the province, city and district wheels, in the same order as provinceDatas,
     * cityDatas and districtDatas.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> mDatas2 = new ArrayList<>();
    private List<String> mDatas3 = new ArrayList<>();
    private LoopView mLoopView;
    private LoopView mLoopView2;
    private LoopView mLoopView3;
    private int mPosition;
    private int mPosition2;
    private int mPosition3;
    private String mTitle;
    private TextView mTvTitle;
    private boolean isLoop;
    private OnDialogItemSelectedListener mOnDialogItemSelectedListener;
    private CityDataHelper dataHelper;
    /**
     * Row models behind the wheels; cityDatas and districtDatas are replaced whenever a wheel
     * above them changes.
     */
    private List<ProvinceModel> provinceDatas = new ArrayList<>();
    private List<CityModel> cityDatas = new ArrayList<>();
    private List<DistrictModel> districtDatas = new ArrayList<>();
    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentDistrict;
    /**
     * Kept open for the dialog's lifetime, because each selection runs new queries on it.
     */
    private SQLiteDatabase db;

    public PickerCountryDialog() {
        initMyData();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the date picker layout, which supplies the three wheels, the header and the
        // buttons.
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

        // The header starts empty unless initTitle stored a value.
        mTvTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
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
        mLoopView2.setListener(onItemSelectedListener2);
        mLoopView3.setListener(onItemSelectedListener3);
        // Builds the default result from the first entry of each list: the first province, its
        // first city and that city's first district as loaded by initMyData. The city is left out
        // when it repeats the province name. Confirm returns this value if no wheel moves, but it
        // is not written to the header.
        if (!mDatas.isEmpty()) mTitle = mDatas.get(0);
        if (!mDatas2.isEmpty() && !mTitle.equals(mDatas2.get(0))) mTitle = mTitle + mDatas2.get(0);
        if (!mDatas3.isEmpty()) mTitle = mTitle + mDatas3.get(0);

    }

    private OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            // Reads the wheel's selection rather than index, as the other two listeners also do.
            int selectedItem = mLoopView.getSelectedItem();
            ProvinceModel provinceModel = provinceDatas.get(selectedItem);
            // Loads the selected province's cities by its CODE. The name list and wheel are
            // replaced and reset to the first city only when the query returns rows.
            cityDatas = dataHelper.getCityByParentId(db,provinceModel.CODE);
            if (cityDatas.size() > 0) {
                mDatas2.clear();
                for (int i = 0; i < cityDatas.size(); i++) {
                    mDatas2.add(cityDatas.get(i).NAME);
                }
                mLoopView2.setItems(mDatas2);
                mLoopView2.setCurrentPosition(0);
            }
            // The district wheel follows the first city, matching the city wheel reset above.
            CityModel cityModel = cityDatas.get(0);
            districtDatas = dataHelper.getDistrictById(db,cityModel.CODE);
            if (districtDatas.size() > 0) {
                mDatas3.clear();
                for (int i = 0; i < districtDatas.size(); i++) {
                    mDatas3.add(districtDatas.get(i).NAME);
                }
                mLoopView3.setItems(mDatas3);
                mLoopView3.setCurrentPosition(0);
            }
            DistrictModel districtModel = districtDatas.get(0);


            // A city with the same name as its province is left out: province A, city A and
            // district X give AX, while A, B and X give ABX.
            if (provinceModel.NAME.equals(cityModel.NAME)) {
                mTitle = provinceModel.NAME + districtModel.NAME;
            } else {
                mTitle = provinceModel.NAME + cityModel.NAME + districtModel.NAME;
            }
            mTvTitle.setText(mTitle);
        }
    };

    private OnItemSelectedListener onItemSelectedListener2 = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            // The province is read only to build the title.
            int pos1 = mLoopView.getSelectedItem();
            ProvinceModel provinceModel = provinceDatas.get(pos1);
            int pos2 = mLoopView2.getSelectedItem();
            // Indexes cityDatas, which the province listener keeps in step with the city wheel.
            CityModel cityModel = cityDatas.get(pos2);
            districtDatas = dataHelper.getDistrictById(db,cityModel.CODE);
            DistrictModel districtModel = districtDatas.get(0);
            // Refills the shared list in place and resets the wheel to the first district, which
            // is the one used in the title.
            mDatas3.clear();
            for (int i = 0; i < districtDatas.size(); i++) {
                mDatas3.add(districtDatas.get(i).NAME);
            }
            mLoopView3.setItems(mDatas3);
            mLoopView3.setCurrentPosition(0);

            if (provinceModel.NAME.equals(cityModel.NAME)) {
                mTitle = provinceModel.NAME + districtModel.NAME;
            } else {
                mTitle = provinceModel.NAME + cityModel.NAME + districtModel.NAME;
            }
            mTvTitle.setText(mTitle);
        }
    };

    private OnItemSelectedListener onItemSelectedListener3 = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            // Only recomposes the title; no query is needed because the district is the lowest
            // level.
            int pos1 = mLoopView.getSelectedItem();
            ProvinceModel provinceModel = provinceDatas.get(pos1);
            int pos2 = mLoopView2.getSelectedItem();
            CityModel cityModel = cityDatas.get(pos2);
            int pos3 = mLoopView3.getSelectedItem();
            DistrictModel districtModel = districtDatas.get(pos3);

            if (provinceModel.NAME.equals(cityModel.NAME)) {
                mTitle = provinceModel.NAME + districtModel.NAME;
            } else {
                mTitle = provinceModel.NAME + cityModel.NAME + districtModel.NAME;
            }
            mTvTitle.setText(mTitle);
        }
    };

    protected void initMyData() {

        dataHelper = CityDataHelper.getInstance(getContext());
        db = dataHelper.openDataBase();
        // Each level loads only if the level above returned rows; otherwise the lists stay empty,
        // and show refuses to open when there are no provinces.
        provinceDatas = dataHelper.getProvice(db);

        if(provinceDatas.size() > 0){
            for (int i = 0; i < provinceDatas.size(); i++) {
                mDatas.add(provinceDatas.get(i).NAME);
            }
            // Records the first province's name; the listeners do not update it.
            mCurrentProvince = provinceDatas.get(0).NAME;
            cityDatas = dataHelper.getCityByParentId(db,provinceDatas.get(0).CODE);
        }

        if(cityDatas.size() > 0 ){
            for (int i = 0; i < cityDatas.size(); i++) {
                mDatas2.add(cityDatas.get(i).NAME);
            }
            districtDatas = dataHelper.getDistrictById(db,cityDatas.get(0).CODE);
        }

        if(districtDatas.size() > 0){
            for (int i = 0; i < districtDatas.size(); i++) {
                mDatas3.add(districtDatas.get(i).NAME);
            }
        }


        // These assign the lists to the fields that already hold them.
        setDatas(mDatas);
        setDatas2(mDatas2);
        setDatas3(mDatas3);

    }

    /**
     * Fills mDatas3 with the days 1 to N of the given month and pushes them to the third wheel if
     * it exists.
     */
    private void initDay(int n_year, int n_month) {
        mDatas3.clear();
        for (int i = 1; i < getDay(n_year, n_month); i++) {
            mDatas3.add("" + i);
        }
        setDatas3(mDatas3);
        if (mLoopView3 != null)
            mLoopView3.setItems(mDatas3);
    }

    /**
     * @param year  哪一年
     * @param month 哪一月
     * @return 该月天数加一
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean isLeapYear = false;
        // Here every year divisible by 4 counts as a leap year, so 1900 gives February 29 days and
        // a return value of 30.
        switch (year % 4) {
            case 0:
                isLeapYear = true;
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
            // Passes the joined names, such as AX or ABX, as built by the listeners.
            if (mOnDialogItemSelectedListener != null)
                mOnDialogItemSelectedListener.confirm(mTitle);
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
        // Refuses to open and shows a toast when there are no province names, for example when the
        // database returned none.
        if (mDatas == null || mDatas.size() == 0) {
            Tcore.toast("暂无数据");
            return;
        }
        super.show(fragmentManager);
    }


    /**
     * The listeners index provinceDatas at the wheel position, so a replacement list must match it
     * entry for entry.
     */
    public PickerCountryDialog setDatas(List<String> datas) {
        this.mDatas = datas;
        return this;
    }

    /**
     * The listeners clear and refill this list in place, so a list passed in here will be
     * modified.
     */
    public PickerCountryDialog setDatas2(List<String> datas) {
        this.mDatas2 = datas;
        return this;
    }

    public PickerCountryDialog setDatas3(List<String> datas) {
        this.mDatas3 = datas;
        return this;
    }

    /**
     * Sets only the province index; the city and district lists still belong to the first
     * province.
     */
    public PickerCountryDialog initPosition(int position) {
        this.mPosition = position;
        return this;
    }

    /**
     * Has no effect until the view exists.
     */
    public PickerCountryDialog setCurrentPosition(int position) {
        if (mLoopView != null)
            mLoopView.setCurrentPosition(position);
        return this;
    }

    public PickerCountryDialog setLoop(boolean isLoop) {
        this.isLoop = isLoop;
        return this;
    }

    /**
     * Shown in the header when the view is built. When there are provinces, initView then
     * overwrites mTitle with the first entries, so confirm does not return this value.
     */
    public PickerCountryDialog initTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Changes only the header text; mTitle, which confirm reports, stays as it was.
     */
    public PickerCountryDialog setTitle(String title) {
        if (mTvTitle != null)
            mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    public void setOnDialogItemSelectedListener(OnDialogItemSelectedListener onDialogItemSelectedListener) {
        this.mOnDialogItemSelectedListener = onDialogItemSelectedListener;
    }


    public void initBirthday(String userBirthday) {
        if (!TextUtils.isEmpty(userBirthday) && "未设置".equals(userBirthday)) {
        }
    }


    /**
     * confirm(String) receives the joined province, city and district names.
     */
    public interface OnDialogItemSelectedListener {
        void cancel();

        void confirm(String time);

        void confirm(int time);

        void onItemSelected(int index);
    }
}

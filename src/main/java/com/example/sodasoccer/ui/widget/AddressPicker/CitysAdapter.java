/*
 * Supplies city names to a wheel column. It counts the list's entries and returns the NAME of the
 * CityModel at each index.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

import android.content.Context;

import com.example.sodasoccer.ui.widget.Datepicker.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 地址滚轮的市列，显示名称
 */
public class CitysAdapter extends AbstractWheelTextAdapter {
    private List<CityModel> list;

    public CitysAdapter(Context context, List<CityModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes return null instead of throwing. This includes every index when the
        // list is null or empty.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return list.get(index).NAME;
    }
}

/*
 * Feeds district names to a wheel column. The item count is the list size, and each index maps to
 * the NAME of that DistrictModel.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

import android.content.Context;

import com.example.sodasoccer.ui.widget.Datepicker.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 地址滚轮的区县列，显示名称
 */
public class AreaAdapter extends AbstractWheelTextAdapter {
    /**
     * May be null. In that case the column has zero items and getItemText returns null for any
     * index.
     */
    private List<DistrictModel> list;

    public AreaAdapter(Context context, List<DistrictModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return list.get(index).NAME;
    }
}

/*
 * A RecyclerView adapter shows one cell per Time item (week label over date), keeps a per-position
 * selected flag in hashMap and, when fragments are supplied, swaps the fragment of the selected
 * position into R.id.lv_match. The first bind of any row selects the constructor's pos. A click
 * clears every flag, marks the clicked cell, shows its fragment, reports a cell width and a
 * position offset to the subclass through changePos, then rebinds all rows so the colours follow
 * the new selection.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.Time;
import com.example.sodasoccer.ui.widget.CustomRecycleView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class NewMatchDateAdapter extends RecyclerView.Adapter<NewMatchDateAdapter.MviewHolder> {
    private List<Time> list;
    private View view;

    private List<Fragment> fragments;
    private FragmentManager fm;
    /**
     * Selection flag per position, filled with false for keys 0 to size-1 by both constructors;
     * every bound position must have a key, since the flags are unboxed directly.
     */
    private final HashMap<Integer, Boolean> hashMap;

    private List<Integer> heights;
    private boolean isFirst = true;
    /**
     * Reference position for the offset handed to changePos; it starts as the unclamped pos but is
     * kept within 3..17 after each click.
     */
    private int lastposition;
    // 得到屏幕的宽度
    private int width;
    /**
     * Initially selected position, applied once on the first bind.
     */
    private int pos;
    private CustomRecycleView recyclerView;
    private Context context;
    private ViewGroup.MarginLayoutParams layoutParams;

    public abstract void changePos(int width, int n, View view, int position);

    /**
     * With this constructor fm and fragments stay null, so showFragment returns at once and only
     * the highlighting works.
     */
    public NewMatchDateAdapter(List<Time> list, Context context, int pos) {
        this.list = list;
        this.context = context;
        hashMap = new HashMap<>();
        this.pos = pos;
        this.lastposition = pos;
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);

        }
        getRandomHeight(list.size());

    }

    public NewMatchDateAdapter(FragmentManager fm, List<Fragment> fragments, List<Time> list, Context context, int pos, CustomRecycleView recyclerView) {
        this.list = list;
        this.context = context;
        this.fragments = fragments;
        this.fm = fm;
        this.recyclerView = recyclerView;
        hashMap = new HashMap<>();
        this.pos = pos;
        this.lastposition = pos;
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);

        }
        getRandomHeight(list.size());

    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.new_item_date, null, false);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width is read here so it is already set before any click computes a cell width from it.
        width = display.getWidth();
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {

        final Time time = list.get(position);
        Date curDate = new Date(System.currentTimeMillis());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String data = df.format(curDate);
        // Characters 8 and 9 of yyyy-MM-dd are the day of month, so today only matches item dates
        // given as the same two-digit day.
        final String today = data.substring(8, 10);
        holder.tv_week.setText(time.getWeek());
        holder.tv_date.setText(time.getDate());
        // Runs during whichever row binds first, before that row's colour check, so row pos is
        // drawn selected and its fragment shown without a click.
        if (isFirst) {
            hashMap.put(pos, true);
            showFragment(pos);
            isFirst = false;
        }
        // Selected and not today gets a blue circle, today unselected gets yellow text, selected
        // today gets a yellow circle, and any other cell gets grey text on white.
        if (hashMap.get(position) && !time.getDate().equals(today)) {
            holder.rel.setBackgroundResource(R.drawable.circle_blue);
            holder.tv_date.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_week.setTextColor(Color.parseColor("#ffffff"));
        } else if (!hashMap.get(position) && time.getDate().equals(today)) {
            holder.rel.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv_date.setTextColor(Color.parseColor("#f7b605"));
            holder.tv_week.setTextColor(Color.parseColor("#f7b605"));
        } else if (hashMap.get(position) && time.getDate().equals(today)) {
            holder.rel.setBackgroundResource(R.drawable.circle_yellow);
            holder.tv_date.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_week.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.rel.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv_date.setTextColor(Color.parseColor("#555555"));
            holder.tv_week.setTextColor(Color.parseColor("#555555"));

        }
        // 注册点击监听
        holder.rel.setOnClickListener(new View.OnClickListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(final View v) {

                // Clears keys 0 to size-1 so at most one cell stays selected after this click.
                for (int i = 0; i < hashMap.size(); i++) {
                    hashMap.put(i, false);

                }
                showFragment(position);
                hashMap.put(position, true);

                int layoutPosition = holder.getLayoutPosition();

                // With a 1080-pixel screen the width is 1080 / 7 - 5 = 149; clicking position 10
                // while lastposition is 3 gives an offset of 7.
                changePos(width / 7 - 5, position - lastposition, v, layoutPosition);

                // Clamping means clicks on 0..2 store 3 and clicks past 17 store 17, so clicking 1
                // then 5 yields an offset of 5 - 3 = 2.
                if (position >= 3 && position <= 17) {
                    lastposition = position;
                } else if (position < 3) {
                    lastposition = 3;
                } else if (position > 17) {
                    lastposition = 17;
                }

                // Rebinds every row so both the old and the new selection repaint.
                notifyDataSetChanged();
            }


        });


    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    class MviewHolder extends RecyclerView.ViewHolder {
        public TextView tv_week;
        public TextView tv_date;
        public LinearLayout rel;

        public MviewHolder(View view) {
            super(view);
            tv_week = (TextView) view.findViewById(R.id.item_week);
            tv_date = (TextView) view.findViewById(R.id.item_date);
            rel = (LinearLayout) view.findViewById(R.id.ll_background);
        }

    }

    /**
     * Stores one value per item in the range 200 to under 600.
     */
    private void getRandomHeight(int size) {
        heights = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            heights.add((int) (200 + Math.random() * 400));

        }
    }

    /**
     * The argument pos must index fragments; commitAllowingStateLoss lets the replace go through
     * even after the activity's state has been saved.
     */
    public void showFragment(int pos) {
        if (fm == null || fragments == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.lv_match, fragments.get(pos));
        ft.commitAllowingStateLoss();
    }
}

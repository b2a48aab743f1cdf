/*
 * Lists a team's honors, one row per competition showing its name, title count, latest seasons and
 * a logo loaded with Glide. A static popup lists every season of an honor in a grid. The
 * constructor stores the context in a static field that showPopupWindow also reads, so an adapter
 * must be constructed before the popup is shown. Each new adapter replaces the context used by
 * both. Views are themed through SkinManager when they are bound or inflated.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMessageResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class TeamHonorAdapter extends BaseAdapter {
    /**
     * Static so the static showPopupWindow can inflate layouts; every constructor call overwrites
     * it.
     */
    private  static  Context context;
    /**
     * Holds only the most recently shown popup; the confirm listener dismisses whatever this field
     * holds when it is tapped.
     */
    private static PopupWindow popupWindow;
    private List<TeamMessageResponse.TeamHonorBean> list;

    public TeamHonorAdapter(Context context, List<TeamMessageResponse.TeamHonorBean> data) {
        TeamHonorAdapter.context = context;
        list = data;

    }

    @Override
    public int getCount() {
        // A null data list gives zero rows instead of failing.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamMessageResponse.TeamHonorBean dataBean = list.get(position);

        LayoutInflater inflater=LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_team_honor, null);

            holder.tv_comp_name = (TextView) convertView.findViewById(R.id.tv_comp_name);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_nianfen = (TextView) convertView.findViewById(R.id.tv_nianfen);
            holder.iv_comp_logo = (ImageView) convertView.findViewById(R.id.iv_comp_logo);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.ll_honor = (LinearLayout) convertView.findViewById(R.id.ll_honor);
            convertView.setTag(holder);

        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The skin is injected on every bind, not only when the row is inflated, so recycled rows
        // are themed again too.
        SkinManager.getInstance().injectSkin(convertView);
        holder.tv_comp_name.setText(dataBean.getCompName());
        holder.tv_number.setText(dataBean.getCount());
        int number = Integer.parseInt(dataBean.getCount());
        // Seasons are separated by single spaces. For example, "2015 2016 2017" has three parts,
        // so the row shows "2016  2017" plus the more arrow. Exactly two parts are shown without
        // the arrow, and a single part shows the raw season string.
        String[] seasons = dataBean.getSeason().split(" ");
        if (seasons.length>2){
            holder.tv_nianfen.setText(seasons[seasons.length-2]+"  "+seasons[seasons.length-1]);
            holder.iv_more.setVisibility(View.VISIBLE);
        }else if (seasons.length==2){
            holder.tv_nianfen.setText(seasons[seasons.length-2]+"  "+seasons[seasons.length-1]);
            // INVISIBLE keeps the arrow's layout space, unlike GONE.
            holder.iv_more.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_nianfen.setText(dataBean.getSeason());
            holder.iv_more.setVisibility(View.INVISIBLE);
        }
        // The logo URL is a fixed image path plus compId and ".png"; if the load fails, Glide
        // shows the complogo drawable.
        Glide.with(context).load("https://images.example/app/competition/"+dataBean.getCompId()+".png").error(R.drawable.complogo).into(holder.iv_comp_logo);


        return  convertView;

    }

    /**
     * Shows a full-screen focusable popup with the competition name, the count and a grid with one
     * cell per honor string. honor must be non-null because the grid adapter reads its length. The
     * popup reads the static context, so an adapter must have been constructed first.
     */
    public static void showPopupWindow(String compName, String number, String[] honor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwindow_honor, null);
        SkinManager.getInstance().injectSkin(view);
        //加载弹窗布局文件
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        TextView tv_compName = view.findViewById(R.id.tv_compName);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        GridView gv = view.findViewById(R.id.gv_honor);
        LinearLayout ll_sure = view.findViewById(R.id.ll_sure);
        //获取焦点
        popupWindow.setFocusable(true);
        //设置PupupWindow可触摸
        popupWindow.setTouchable(true);
        //设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 0x1A000000 is black with alpha 0x1A (26 of 255), roughly a 10% dim; this second
        // background replaces the BitmapDrawable set just before.
        ColorDrawable dw=new ColorDrawable(0x1A000000);
        //设置PopupWindow的背景为dw
        popupWindow.setBackgroundDrawable(dw);
        //设置在中间显示
        popupWindow.showAtLocation(inflater.inflate(R.layout.fragment_team_message,null), Gravity.CENTER,0,0);

        tv_compName.setText(compName);
        tv_num.setText(number);
        MyAdapter adapter = new MyAdapter(context,honor);
        gv.setAdapter(adapter);
        // Tapping the confirm area dismisses the popup held in the static field.
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }
    class  ViewHolder{
        TextView tv_comp_name,tv_number,tv_nianfen;
        ImageView iv_comp_logo,iv_more;
        LinearLayout ll_honor;
    }
    /**
     * Holder for a grid cell's single season text.
     */
    public static final class Holder{
        public TextView tv_nian;
    }

    /**
     * Grid adapter that shows one season string per cell, in array order.
     */
    static class MyAdapter extends BaseAdapter {
        private String[] arr;

        private final Context context;

        public MyAdapter(Context context, String[] arr) {
            this.context = context;
            this.arr = arr;
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the string stored at it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_honor, null);
                // Here the skin is applied only when a cell is inflated; a recycled cell keeps the
                // skin it got then.
                SkinManager.getInstance().injectSkin(convertView);
                holder.tv_nian = (TextView) convertView.findViewById(R.id.tv_nianfen);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_nian.setText(arr[position]);
            return convertView;
        }
    }
}

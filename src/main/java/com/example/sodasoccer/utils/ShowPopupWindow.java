/*
 * Shows a centred, full-screen, dimmed popup listing a team's player transfers in or out, built
 * from R.layout.transferpopupwindow. Each show method inflates and skins a fresh view, puts it in
 * the shared static popupWindow, shows it, sets the title text, and binds the list to one of two
 * ListViews depending on its size. The in-list is bound through Myadapter and the out-list through
 * MyAdapterChu. clearOnDismiss ties the static field to the lifetime of the window it holds. Both
 * adapters render the same item_transfer row: a 1-based index, the player name, the date, the kind
 * and two images loaded by Glide.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMessageResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class ShowPopupWindow {
    /**
     * Both show methods share this field. showPopupWindowchu always replaces it, while
     * showPopupWindowru reuses an instance that is still showing and only swaps its content view.
     * The field is cleared when the window it holds is dismissed.
     */
    public static PopupWindow popupWindow = null;
    private static Context context;

    /**
     * The identity check stops the dismissal of an older window from clearing a newer one. If
     * showPopupWindowchu replaces window A with B while A is still up, dismissing A leaves
     * popupWindow pointing at B.
     */
    private static void clearOnDismiss(final PopupWindow window) {
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow == window) {
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * list must be non-null because its size is read. If the shared window is still showing, it is
     * kept and only its content is replaced. Otherwise a new focusable full-screen window is
     * created.
     */
    public static void showPopupWindowru(Context context, List<TeamMessageResponse.TeamTransferBean.InBean> list) {

        LayoutInflater inflater =LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.transferpopupwindow,null);
        SkinManager.getInstance().injectSkin(view);
        if(popupWindow==null||!popupWindow.isShowing()){
            popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
            clearOnDismiss(popupWindow);
        }


        // For a new window this repeats the view passed to the constructor. For a reused window it
        // swaps out the old list views entirely, so the new content is what the user sees.
        popupWindow.setContentView(view);
        TextView tv_zhuanru =(TextView)view.findViewById(R.id.tv_zhuanru);
        TextView view1=(TextView)view.findViewById(R.id.tv_sure);
        LinearLayout ll_sure=(LinearLayout) view.findViewById(R.id.ll_sure);
        ListView lv=(ListView) view.findViewById(R.id.lv_transfer1);
        ListView lv2=(ListView) view.findViewById(R.id.lv_transfer2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // This ColorDrawable replaces the BitmapDrawable set two lines above. Its semi-transparent
        // black dims the screen behind the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
//进行判断当前的popupWindow是否显示，显示了就不再添加,没显示我们在添加
        if(!popupWindow.isShowing()){
            // Skipped when a reused window is already showing, so the same window is never shown
            // twice.
            popupWindow.showAtLocation(inflater.inflate(R.layout.fragment_team_message,null), Gravity.CENTER,0,0);
        }
        tv_zhuanru.setText("转入球员");
        // More than six entries go to lv2 and six or fewer go to lv, with the other list hidden.
        // For example, seven transfers show lv2 and exactly six show lv.
        if (list.size()>6){
            lv.setVisibility(View.GONE);
            lv2.setVisibility(View.VISIBLE);
            Myadapter adapter=new Myadapter(context,list);
            lv2.setAdapter(adapter);

        }else {
            lv.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            Myadapter adapter=new Myadapter(context,list);
            lv.setAdapter(adapter);
        }
        // Reads the static field at click time, so it dismisses whichever window the field holds
        // then. The dismiss listener then clears the field.
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
    /**
     * Unlike showPopupWindowru, this always builds a new window and overwrites the shared field,
     * even while another window is showing. An older window stays up until it is dismissed on its
     * own, and its dismissal leaves the new field untouched.
     */
    public static void showPopupWindowchu(Context context, List<TeamMessageResponse.TeamTransferBean.OutBean> list) {
        LayoutInflater inflater =LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.transferpopupwindow,null);
        SkinManager.getInstance().injectSkin(view);
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        clearOnDismiss(popupWindow);

        popupWindow.setContentView(view);
        TextView tv_zhuanru =(TextView)view.findViewById(R.id.tv_zhuanru);
        TextView view1=(TextView)view.findViewById(R.id.tv_sure);
        LinearLayout ll_sure=(LinearLayout) view.findViewById(R.id.ll_sure);
        ListView lv=(ListView) view.findViewById(R.id.lv_transfer1);
        ListView lv2=(ListView) view.findViewById(R.id.lv_transfer2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Always shown, because the window was created just above.
        popupWindow.showAtLocation(inflater.inflate(R.layout.fragment_team_message,null), Gravity.CENTER,0,0);
        tv_zhuanru.setText("转出球员");
        if (list.size()>6){
            lv.setVisibility(View.GONE);
            lv2.setVisibility(View.VISIBLE);
            MyAdapterChu adapter=new MyAdapterChu(context,list);
            lv2.setAdapter(adapter);

        }else {
            lv.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            MyAdapterChu adapter=new MyAdapterChu(context,list);
            lv.setAdapter(adapter);
        }
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Adapter over in-bound transfers. The item id is simply the position, and getItem returns the
     * bean at that index.
     */
    static class Myadapter extends BaseAdapter {

        private Context context;

        private List<TeamMessageResponse.TeamTransferBean.InBean> data;

        public Myadapter(Context context, List<TeamMessageResponse.TeamTransferBean.InBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates and skins a row only when no recycled view is offered, caching its six child
         * views in a ViewHolder stored as the tag. Every text and image is rewritten on each call,
         * so a recycled row never keeps stale data.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TeamMessageResponse.TeamTransferBean.InBean dataBean = data.get(position);
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_transfer, null);
                SkinManager.getInstance().injectSkin(convertView);
                holder.iv_player_head=(ImageView)convertView.findViewById(R.id.iv_player_head);
                holder.tv_player_name=(TextView)convertView.findViewById(R.id.tv_player_name);
                holder.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
                holder.iv_team_logo=(ImageView)convertView.findViewById(R.id.iv_team_logo);
                holder.tv_time =(TextView)convertView.findViewById(R.id.tv_time);
                holder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_player_name.setText(dataBean.getPlayerName());
            // The index is 1-based: position 0 shows "1.".
            holder.tv_num.setText((position+1)+".");

            // A kind name equal to "自由转会" is shown as "自由", and every other kind name is shown
            // unchanged. Calling equals on the literal keeps a null kind name on the else branch.
            if ("自由转会".equals(dataBean.getKindName())) {
                holder.tv_type.setText("自由");
            } else {
                holder.tv_type.setText(dataBean.getKindName());
            }
            holder.tv_time.setText(dataBean.getTransferDate());
            // Both image addresses are built from the player id and team id with a .png suffix.
            String playerPic = "https://cdn.example/app/player/" + dataBean.getPlayerId() + ".png";
            String teamLogo = "https://cdn.example/app/teamLogo/" + dataBean.getTeamId() + ".png";
            if (playerPic != null && !playerPic.equals("")) {

                // Glide binds the request to the recycled ImageView, so the new load replaces any
                // earlier one for that row. The drawable zhanweitu is shown if loading fails.
                // skipMemoryCache(false) leaves memory caching on.
                Glide.with(context)
                        .load(playerPic)
                        .error(R.drawable.zhanweitu)
                        .skipMemoryCache(false)
                        .into(holder.iv_player_head);
            }
            // A failed team logo load falls back to the team_logo drawable.
            if (teamLogo!=null&&!teamLogo.equals("")){
                Glide.with(context)
                        .load(teamLogo)
                        .error(R.drawable.team_logo)
                        .skipMemoryCache(false)
                        .into(holder.iv_team_logo);

            }
            return convertView;
        }
        /**
         * Holds the six child views looked up once per inflated row.
         */
        class ViewHolder{
            ImageView iv_player_head;
            TextView tv_player_name;
            TextView tv_num;
            ImageView iv_team_logo;
            TextView tv_time ;
            TextView tv_type;
        }
    }
    /**
     * Same row binding as Myadapter, but over out-bound transfers and without the explicit
     * memory-cache setting.
     */
    static class MyAdapterChu extends BaseAdapter{

        private Context context;

        private List<TeamMessageResponse.TeamTransferBean.OutBean> data;

        public MyAdapterChu(Context context, List<TeamMessageResponse.TeamTransferBean.OutBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TeamMessageResponse.TeamTransferBean.OutBean dataBean = data.get(position);
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_transfer, null);
                SkinManager.getInstance().injectSkin(convertView);
                holder.iv_player_head=(ImageView)convertView.findViewById(R.id.iv_player_head);
                holder.tv_player_name=(TextView)convertView.findViewById(R.id.tv_player_name);
                holder.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
                holder.iv_team_logo=(ImageView)convertView.findViewById(R.id.iv_team_logo);
                holder.tv_time =(TextView)convertView.findViewById(R.id.tv_time);
                holder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_player_name.setText(dataBean.getPlayerName());
            holder.tv_num.setText((position+1)+".");
            holder.tv_time.setText(dataBean.getTransferDate());
            // Shows the first two characters of the kind name, so "自由转会" becomes "自由". This
            // requires a non-null kind name of at least two characters, or substring throws.
            holder.tv_type.setText(dataBean.getKindName().substring(0, 2));
            String playerPic = "https://cdn.example/app/player/" + dataBean.getPlayerId() + ".png";
            String teamLogo = "https://cdn.example/app/teamLogo/" + dataBean.getTeamId() + ".png";
            if (playerPic != null && !playerPic.equals("")) {

                Glide.with(context)
                        .load(playerPic)
                        .error(R.drawable.zhanweitu)
                        .into(holder.iv_player_head);
            }
            if (teamLogo!=null&&!teamLogo.equals("")){
                Glide.with(context)
                        .load(teamLogo)
                        .error(R.drawable.team_logo)
                        .into(holder.iv_team_logo);

            }

            return convertView;
        }
        class ViewHolder{
            ImageView iv_player_head;
            TextView tv_player_name;
            TextView tv_num;
            ImageView iv_team_logo;
            TextView tv_time ;
            TextView tv_type;
        }
    }
}

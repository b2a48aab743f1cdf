/*
 * Binds a list of DynamicBean rows to list items, each showing a user name, text, counters, a
 * relative publish time, a round head image, a nested image grid and edit/selection markers.
 * getView reuses a row through the viewHolder kept as the view's tag, sets the edit panel and
 * selection icon, then hands off to ShowDynamic for the rest. Clicks on the row, rl_share and
 * rl_dianzan are forwarded to the MyDynamicClickListener given to setMyDynamicClickListener. A row
 * with images gets its own ImageViewAdapter2, whose items open ImagePagerActivity at the tapped
 * index.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.DensityUtils;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount and getView, so changes to this list show
     * only after notifyDataSetChanged.
     */
    private List<DynamicBean> RowsBeans;
    public MyDynamicAdapter(List<DynamicBean> RowsBeans){
        this.RowsBeans = RowsBeans;
    }

    @Override
    public int getCount() {
        return RowsBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Callers get the bean through the MyDynamicClickListener callbacks, which pass it
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final DynamicBean rowsBean = RowsBeans.get(i);
        final viewHolder holder;
        // A new row is inflated, skinned and has its child views looked up once; a recycled row
        // gets the same holder back from its tag.
        if(view==null) {
            holder = new viewHolder();
            view = View.inflate(App.application, R.layout.item_aleague_trends, null);
            // The skin is applied only when a row is first inflated; recycled rows keep the skin
            // they already have.
            SkinManager.getInstance().injectSkin(view);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_minute = (TextView) view.findViewById(R.id.tv_minute);
            holder.tv_share_num = (TextView) view.findViewById(R.id.tv_share_num);
            holder.tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
            holder.tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            holder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            holder.iv_dianzan = (ImageView) view.findViewById(R.id.iv_dianzan);

            holder.childgv = (ChildGridView) view.findViewById(R.id.childgv);
            holder.rl_share = (RelativeLayout)view.findViewById(R.id.rl_share);
            holder.rl_dianzan = (RelativeLayout)view.findViewById(R.id.rl_dianzan);
            holder.rl_comment = (RelativeLayout)view.findViewById(R.id.rl_comment);
            //删除操作
            holder.item_hot_ll_after = (LinearLayout)view.findViewById(R.id.item_hot_ll_after);
            holder.item_hot_iv_choose = (ImageView)view.findViewById(R.id.item_hot_iv_choose);
            // Keeping the row root lets ShowDynamic attach the row click handler and pass the row
            // to callbacks.
            holder.view = view;
            view.setTag(holder);
        }else {
            holder= (viewHolder)view.getTag();
        }
        // Both branches always set state, because a recycled view may still carry the previous
        // row's edit panel or selection icon.
        if(rowsBean.isEdit()){
            holder.item_hot_ll_after.setVisibility(View.VISIBLE);
        }else {
            holder.item_hot_ll_after.setVisibility(View.GONE);
        }
        if(rowsBean.isChoose()){
            holder.item_hot_iv_choose.setImageResource(R.drawable.left_xuanzhong);
        }else {
            holder.item_hot_iv_choose.setImageResource(R.drawable.left_xuanze);
        }

        ShowDynamic(holder,rowsBean,i);

        return view;
    }

    /**
     * 封装
     * @param holder
     * @param rowsBean
     * @param i
     */
    void ShowDynamic(final viewHolder holder, final DynamicBean rowsBean, final int i){

        // Concatenating with "" hands setText a String, so a null name shows as the text null.
        holder.tv_name.setText(rowsBean.getUserName() + "");
        holder.tv_comment_num.setText(rowsBean.getCommentNum() + "");
        // Only an exactly empty string hides the text; null or whitespace-only content takes the
        // visible branch.
        if("".equals(rowsBean.getContent())){
            holder.tv_content.setVisibility(View.GONE);
        }else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(rowsBean.getContent());
        }

        holder.tv_share_num.setText(rowsBean.getShareNum() + "");
        holder.tv_minute.setText(DateUtils.getInterval(rowsBean.getPublishTime(), ""));
        holder.tv_zan_num.setText(rowsBean.getPraiseNum() + "");

        // Handlers are attached only if a listener is already set when the row is bound. They are
        // rebuilt on every bind so they capture this row's i and rowsBean, not those of the row
        // the view first showed.
        if (myDynamicClickListener != null) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDynamicClickListener.clickItem(holder.view, i, rowsBean);
                }
            });
            holder.rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDynamicClickListener.clickZhuanfa(holder.view, i, rowsBean);
                }
            });
            holder.rl_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
                public void onClick(View view) {
                    // getIsPrise is read at click time, so any change made to the bean after
                    // binding is what the callback receives.
                    myDynamicClickListener.clickDiazan(holder.view, i, rowsBean,rowsBean.getIsPrise());
                }
            });
        }
        // Any nonzero value selects zan_s; only 0 selects zan_n.
        if(rowsBean.getIsPrise()!=0){
            holder.iv_dianzan.setImageResource(R.drawable.zan_s);
        }else {
            holder.iv_dianzan.setImageResource(R.drawable.zan_n);
        }
        String headUrl = rowsBean.getUserHead();
        // A non-empty URL is loaded round-cropped with zhanweitu on error. Otherwise Glide.clear
        // cancels any load still pending on this recycled ImageView before the placeholder is set,
        // so an older request cannot overwrite it.
        if (headUrl != null && !headUrl.equals("")) {
            Glide.with(App.application).load(headUrl).transform(new CircleTransform(App.application)).skipMemoryCache(false).error(R.drawable.zhanweitu).into(holder.iv_head);
        } else {
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.drawable.zhanweitu);
        }

        List<DynamicBean.ImagesBean> imagesBeen = rowsBean.getImages();
        // A null or empty list hides the grid; otherwise a fresh grid adapter is built on every
        // bind.
        if(imagesBeen==null||imagesBeen.size()==0){
            holder.childgv.setVisibility(View.GONE);
        }else {

            holder.childgv.setVisibility(View.VISIBLE);
            ImageViewAdapter2 adapter = new ImageViewAdapter2(App.application,imagesBeen);
            holder.childgv.setAdapter(adapter);

        }
    }

    /**
     * Each callback receives the row root view, its position and its bean; clickDiazan also
     * receives the bean's isPrise value.
     */
    public interface MyDynamicClickListener { //创建内部接口
         void clickItem(View view, int position,DynamicBean rowsBean); //定义一个自定义点击方法
         void clickDiazan(View view, int position,DynamicBean rowsBean,int isPrise);
         void clickZhuanfa(View view, int position,DynamicBean rowsBean);
    }

    /**
     * Takes effect only for rows bound afterwards, because ShowDynamic attaches the handlers while
     * binding.
     */
    public void setMyDynamicClickListener(MyDynamicClickListener myDynamicClickListener) {
        this.myDynamicClickListener=myDynamicClickListener;
    }

    private MyDynamicClickListener myDynamicClickListener;

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    public   class viewHolder {

        public ChildGridView childgv;
        public ImageView iv_head,iv_dianzan;
        public TextView tv_name,tv_content,tv_share_num,tv_comment_num,tv_minute,tv_zan_num;
        public RelativeLayout rl_share,rl_dianzan,rl_comment;
        public View view;

        /**
         * item_hot_ll_after is shown when the bean isEdit; item_hot_iv_choose shows left_xuanzhong
         * or left_xuanze according to isChoose.
         */
        public LinearLayout item_hot_ll_after;
        public ImageView item_hot_iv_choose;
    }


    /**
     * Grid adapter over one row's images. The constructor copies each bean's URL into imageUrls in
     * list order, so a grid position is also an index into imageUrls; the list passed in must not
     * be null because the constructor iterates it.
     */
    class  ImageViewAdapter2 extends BaseAdapter {
        private ArrayList<String> imageUrls= new ArrayList<String>();
        private List<DynamicBean.ImagesBean> imagesBeen;
        /**
         * The application context is not an Activity, so starting an activity from it needs
         * FLAG_ACTIVITY_NEW_TASK.
         */
        private Context context = App.application;
        public ImageViewAdapter2(Context context,List<DynamicBean.ImagesBean> imagesBeen){
            this.imagesBeen=imagesBeen;
            for (int i=0;i<imagesBeen.size();i++){
                imageUrls.add(imagesBeen.get(i).getImageUrl());
            }
        }
        @Override
        public int getCount() {
            return imagesBeen == null ? 0 : imagesBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return imagesBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DynamicBean.ImagesBean dataBean=imagesBeen.get(position);
            ImageViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(context);
            if (convertView == null) {
                holder = new ImageViewHolder();
                // Inflated with no parent; the holder is kept as the tag so recycled cells skip
                // findViewById.
                convertView = inflater.inflate(R.layout.item_child_grivdview, null);
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_content);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder)convertView.getTag();
            }
            final String imageUrl = dataBean.getImageUrl();
            if (imageUrl != null && !imageUrl.equals("")) {
                holder.iv_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each picture is center-cropped and decoded at a square of dip2px(111) pixels.
                Glide.with(context).load(imageUrl).skipMemoryCache(false)
                        .override(DensityUtils.dip2px(111),DensityUtils.dip2px(111))
                        .into(holder.iv_picture);
            }
            // The handler is rebuilt on each bind so it captures this cell's position. It passes
            // the whole imageUrls list, so the pager gets every image of the row and opens at the
            // tapped one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageBrower(position,imageUrls);
                }
            });


            return convertView;
        }

        /**
         * 打开图片查看器
         *
         * @param position
         * @param urls2
         */
        protected void imageBrower(int position, ArrayList<String> urls2) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            // The pager receives the URL list under image_urls and the starting index under
            // image_index.
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        }

        /**
         * Caches the cell's ImageView, found once when the cell is inflated.
         */
        class ImageViewHolder {
            private ImageView iv_picture;
        }
    }
}

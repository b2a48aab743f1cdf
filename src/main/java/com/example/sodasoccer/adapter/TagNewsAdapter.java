/*
 * Binds a list of news beans to ListView rows of three layouts, picked per item by its remark1
 * field: a normal row with one thumbnail, a big-image row and a three-image row. getItemViewType
 * chooses the layout. getView either reuses the holder tagged on a recycled row or inflates and
 * tags a new one, then fills the title, date, comment count, badges and images. In all three
 * layouts the title turns gray when isRead finds the item's id in the "read_ids" preference
 * string. Images come from the shared Volley ImageLoader, which shows the same placeholder
 * drawable while loading and on error.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TagNewsAdapter extends BaseAdapter {

    /**
     * Row-type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1 because ListView uses them to index its pools of recycled views.
     */
    private static int TYEP_NOMARL = 0;
    private static int TYEP_BIG = 1;
    private static int TYEP_MORE = 2;
    /**
     * Replaced in the constructor by the caller's own list reference, so later changes to that
     * list show up after notifyDataSetChanged.
     */
    private List<TagNewResponse.DataBean.NewsBean> news = new ArrayList<>();
    private Context mContext;

    /**
     * The list is stored as given and must be non-null, since getCount calls size() on it.
     */
    public TagNewsAdapter(Context mActivity, List<TagNewResponse.DataBean.NewsBean> news) {
        this.mContext = mActivity;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct codes getItemViewType can return (0, 1 and 2).
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        TagNewResponse.DataBean.NewsBean newsBean = news.get(position);
        // Comparing from the literal side makes a null remark1 fall through to the normal row; for
        // example, remark1 "1" gives TYEP_NOMARL.
        if("3".equals(newsBean.getRemark1())){
            return TYEP_MORE;
        }else if("2".equals(newsBean.getRemark1())){
            return TYEP_BIG;
        }else {
            return TYEP_NOMARL;
        }
    }

    @Override
    public TagNewResponse.DataBean.NewsBean getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagNewResponse.DataBean.NewsBean newsBean = news.get(position);


        // ListView only passes back a convertView that was created for the same type, which keeps
        // the holder casts below valid.
        int itemViewType = getItemViewType(position);
        ViewHolder holder = null;
        BigImageViewHolder bigimageholder = null;
        MoreImageViewHolder moreimageholder = null;
        if (itemViewType == TYEP_NOMARL) { //类型为0，显示正常
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_new_hot_news, null);
                holder.tv_title = convertView.findViewById(R.id.item_news_tv_title);
                holder.tv_time = convertView.findViewById(R.id.item_news_tv_time);
                holder.tv_num = convertView.findViewById(R.id.item_news_tv_num);
                holder.iv_type_news = convertView.findViewById(R.id.iv_type_news);
                holder.iv_icon =  convertView.findViewById(R.id.item_news_iv);
                // The holder is stored as the view's tag so a recycled row skips the findViewById
                // lookups.
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();

            // read_ids is read again from preferences on every bind, so an item newly marked as
            // read turns gray the next time its row is drawn.
            String read_ids = PrefUtils.getString("read_ids", "");
            if (isRead(read_ids, newsBean.getId() + "")) {
                holder.tv_title.setTextColor(Color.GRAY);
            } else {
                // Unread titles use dark gray 0x333333 (51 is 0x33 per channel). The color is set
                // in both branches because a recycled row may still carry the gray of a read item.
                holder.tv_title.setTextColor(Color.rgb(51, 51, 51));
            }

            // setText replaces the whole title, which also drops any badge span appended while
            // this row view showed an earlier item.
            holder.tv_title.setText(newsBean.getTitle());
            holder.tv_time.setText(newsBean.getPublishdate());
            holder.tv_num.setText(newsBean.getCommentNum()+"");

            // The badge is added only when the first module's name equals the fixed label; a null
            // or empty module list skips it.
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0&&"精品".equals(newsBean.getModules().get(0).getModulename())){

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.quality);
                // An ImageSpan built from a Drawable draws it inside the Drawable's bounds, so
                // they are set to its intrinsic size here.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                ImageSpan imgSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                // The span covers all four placeholder characters (0 to 4), so the whole word is
                // drawn as the image instead of as text.
                spanString.setSpan(imgSpan,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Two spaces separate the badge from the title text.
                holder.tv_title.append("  ");
                holder.tv_title.append(spanString);
            }

            // istop "0" shows the stick icon and "2" the question icon; any other value hides the
            // view with GONE so it takes no space.
            if("0".equals(newsBean.getIstop())){
                holder.iv_type_news.setImageResource(R.drawable.stick);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            }else if("2".equals(newsBean.getIstop())){
                holder.iv_type_news.setImageResource(R.drawable.question);
                holder.iv_type_news.setVisibility(View.VISIBLE);
            }else {
                holder.iv_type_news.setVisibility(View.GONE);
            }
            // A recycled row may still have a request in flight for its previous item; cancelling
            // it stops that image from landing on this row.
            if (holder.iconRequest != null) {
                holder.iconRequest.cancelRequest();
            }
            // The cover path is appended to Constants.IMAGE_HEAD, and the returned container is
            // kept so the next bind of this row can cancel it.
            holder.iconRequest = HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_icon,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));


        } else if (itemViewType == TYEP_MORE) {//三张图片
            if (convertView == null) {
                moreimageholder = new MoreImageViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_newsmoreimage, null);
                moreimageholder.tv_title = convertView.findViewById(R.id.item_news_tv_title);
                moreimageholder.tv_time = convertView.findViewById(R.id.item_newsmore_tv_time);
                moreimageholder.tv_num = convertView.findViewById(R.id.item_newsmore_tv_num);
                moreimageholder.iv_type_news = convertView.findViewById(R.id.iv_type_newsmore);
                moreimageholder.item_newsmore_iv1 = convertView.findViewById(R.id.item_newsmore_iv1);
                moreimageholder.item_newsmore_iv2 = convertView.findViewById(R.id.item_newsmore_iv2);
                moreimageholder.item_newsmore_iv3 = convertView.findViewById(R.id.item_newsmore_iv3);
                convertView.setTag(moreimageholder);
            }
            moreimageholder = (MoreImageViewHolder) convertView.getTag();

            String read_ids = PrefUtils.getString("read_ids", "");
            if (isRead(read_ids, newsBean.getId() + "")) {
                moreimageholder.tv_title.setTextColor(Color.GRAY);
            } else {
                moreimageholder.tv_title.setTextColor(Color.rgb(51, 51, 51));
            }

            moreimageholder.tv_title.setText(newsBean.getTitle());
            moreimageholder.tv_time.setText(newsBean.getPublishdate());
            moreimageholder.tv_num.setText(newsBean.getCommentNum()+"");
            // Same badge rule as the normal row, but the span is built from a decoded Bitmap, so
            // its size comes from the bitmap itself.
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0&&"精品".equals(newsBean.getModules().get(0).getModulename())){
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.quality);
                ImageSpan imgSpan = new ImageSpan(mContext,bitmap,ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moreimageholder.tv_title.append("  ");
                moreimageholder.tv_title.append(spanString);
            }

            // Only "0" shows the stick icon here; every other istop value, including "2", hides
            // it.
            if("0".equals(newsBean.getIstop())){
                moreimageholder.iv_type_news.setImageResource(R.drawable.stick);
                moreimageholder.iv_type_news.setVisibility(View.VISIBLE);
            }else {
                moreimageholder.iv_type_news.setVisibility(View.GONE);
            }
            // titleurl must hold at least three comma-separated paths; for example,
            // "a.jpg,b.jpg,c.jpg" fills the three image views in order, while fewer entries throw
            // ArrayIndexOutOfBoundsException at split[1] or split[2].
            String[] split = newsBean.getTitleurl().split(",");
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+split[0], ImageLoader.getImageListener(moreimageholder.item_newsmore_iv1,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+split[1], ImageLoader.getImageListener(moreimageholder.item_newsmore_iv2,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+split[2], ImageLoader.getImageListener(moreimageholder.item_newsmore_iv3,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));

        } else if (itemViewType == TYEP_BIG) {//一张大图
            if (convertView == null) {
                bigimageholder = new BigImageViewHolder();
                convertView = View.inflate(mContext, R.layout.item_hot_bigimage, null);
                bigimageholder.tv_title = convertView.findViewById(R.id.item_news_tv_title);
                bigimageholder.tv_time = convertView.findViewById(R.id.item_newsbig_tv_time);
                bigimageholder.tv_num = convertView.findViewById(R.id.item_newsbig_tv_num);
                bigimageholder.iv_big = convertView.findViewById(R.id.item_newsbig_iv);
                bigimageholder.iv_type_news = convertView.findViewById(R.id.iv_type_newsbig);
                convertView.setTag(bigimageholder);
            }
            bigimageholder = (BigImageViewHolder) convertView.getTag();

            String read_ids = PrefUtils.getString("read_ids", "");
            if (isRead(read_ids, newsBean.getId() + "")) {
                bigimageholder.tv_title.setTextColor(Color.GRAY);
            } else {
                bigimageholder.tv_title.setTextColor(Color.rgb(51, 51, 51));
            }

            bigimageholder.tv_title.setText(newsBean.getTitle());
            bigimageholder.tv_time.setText(newsBean.getPublishdate());
            bigimageholder.tv_num.setText(newsBean.getCommentNum()+"");
            if(newsBean.getModules()!=null&&newsBean.getModules().size()>0&&"精品".equals(newsBean.getModules().get(0).getModulename())){
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.quality);
                ImageSpan imgSpan = new ImageSpan(mContext,bitmap,ImageSpan.ALIGN_BASELINE);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bigimageholder.tv_title.append("  ");
                bigimageholder.tv_title.append(spanString);
            }

            // As in the three-image row, only istop "0" shows the stick icon.
            if("0".equals(newsBean.getIstop())){
                bigimageholder.iv_type_news.setImageResource(R.drawable.stick);
                bigimageholder.iv_type_news.setVisibility(View.VISIBLE);
            }
            else {
                bigimageholder.iv_type_news.setVisibility(View.GONE);
            }

            // The big image uses the cover path, the same field the normal row uses for its
            // thumbnail.
            HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD+newsBean.getCoverurl(), ImageLoader.getImageListener(bigimageholder.iv_big,R.drawable.xinwenzhanwei,R.drawable.xinwenzhanwei));
        }
        return convertView;
    }

    /**
     * Splits readIds on runs of non-word characters and compares each token to id exactly. For
     * example, readIds "12,345" with id "34" yields tokens "12" and "345", so the result is false,
     * while id "345" returns true.
     */
    private static boolean isRead(String readIds, String id) {
        for (String s : readIds.split("\\W+")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    //正常条目的viewholder
    class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_type_news;
        public ImageView iv_icon;
        /**
         * Volley container for the thumbnail request last started from this row; it stays null
         * until the first bind and is cancelled on the next one.
         */
        public ImageLoader.ImageContainer iconRequest;
    }

    //一张大图
    class BigImageViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_big;
        public ImageView iv_type_news;
    }

    //三张图片
    class MoreImageViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_num;
        public ImageView iv_type_news;
        /**
         * Filled in order from the first three titleurl entries.
         */
        public ImageView item_newsmore_iv1;
        public ImageView item_newsmore_iv2;
        public ImageView item_newsmore_iv3;
    }

}

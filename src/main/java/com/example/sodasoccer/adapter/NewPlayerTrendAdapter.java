/*
 * Binds a list of NewsBean items into RecyclerView rows in one of three layouts, picked from each
 * item's remark1: three thumbnails, one big image, or a single cover. Each bind reads the
 * comma-separated "read_ids" preference to pick the title color, fills in the author and the
 * relative time, sets the read and comment counters through setHuo, and loads images with Glide
 * using paths prefixed by Constants.IMAGE_HEAD. A tap goes to loadnewsActivity, which appends the
 * item's id to that same "read_ids" string and opens a question page or a column news page, so
 * later binds show the item as read. isNewsType and isBigNewsType show or hide type badges and a
 * duration label by newsType for the single-cover and big-image rows.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.drarevo.app.Tcore;
import com.drarevo.widget.SuperTextView;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * One adapter serves three row layouts; the holder class created in onCreateViewHolder decides
 * which bind branch runs, so a new layout needs a view type, a holder class and a matching
 * instanceof branch.
 */
public class NewPlayerTrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER=1;
    /**
     * Default layout with one cover image, chosen for every remark1 other than 2 and 3.
     */
    private static int TYEP_NOMARL = 0;//默认一张图片
    private static int TYEP_BIG= 1;//大图
    /**
     * Three-thumbnail layout, chosen when remark1 is 3; its images come from the comma-separated
     * titleurl.
     */
    private static int TYEP_MORE = 2;//三张图片
    private static int TYPE_AUTHOR=3;//一个作者
    /**
     * The caller's list itself, not a copy, so changes to it appear only after the caller notifies
     * the adapter.
     */
    private List<NewsBean> data;
    /**
     * Used both to inflate rows and to start activities. startActivity is called on it without
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
     */
    private Context context;


    @Override
    public int getItemCount() {
        // Both arms of the condition give the list size, so an empty list yields 0 rows and
        // nothing is ever bound.
        return data.size()==0?0:data.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = data.get(position);
        // Maps remark1 to a layout: 3 gives TYEP_MORE (2), 2 gives TYEP_BIG (1), and 0, 1 or any
        // other value gives TYEP_NOMARL (0).
        return newsBean.getRemark1() == 3 ? TYEP_MORE : (newsBean.getRemark1() == 2 ? TYEP_BIG : TYEP_NOMARL);
    }

    /**
     * Keeps both references as given; neither is checked for null, and a null list fails at the
     * first getItemCount.
     */
    public NewPlayerTrendAdapter(Context context, List<NewsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, 1 or 2, and each of these is matched by one branch
        // below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYEP_NOMARL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_hot_news, parent, false);
            // Applies the current skin to the freshly inflated row, so rows created after a theme
            // switch start in the active skin.
            SkinManager.getInstance().injectSkin(view);
            holder = new ItemViewHolder(view);
        }else if (viewType==TYEP_MORE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_newsmoreimage, parent, false);
            SkinManager.getInstance().injectSkin(view);
            holder = new  MoreImageViewHolder(view);
        }else if (viewType == TYEP_BIG) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_bigimage, parent, false);
            SkinManager.getInstance().injectSkin(view);
            holder = new  BigImageViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            //标题
            String read_ids = PrefUtils.getString("read_ids", "");
            // A comma is prepended so every stored id is bounded by commas on both sides. With
            // read_ids "12,345," the search text is ",12,345,", and id 45 looks for ",45,", which
            // is absent, while a plain search for "45," would match inside "345,".
            if (("," + read_ids).contains("," + data.get(position).getId() + ",")) {
                ((ItemViewHolder) holder).tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(R.color.text_color_black_night) : Color.BLACK);
            } else {
                ((ItemViewHolder) holder).tv_title.setTextColor(0xFF333333);
            }
            // Reapplies skin attributes to the title after its color is chosen, so the skin
            // manager sees the title in its bound state.
            SkinManager.getInstance().injectSkin(((ItemViewHolder) holder).tv_title);
            ((ItemViewHolder) holder).tv_title.setText(data.get(position).getTitle());


            //时间
            String interval = DateUtils.getInterval(data.get(position).getPublishdate(), "");
            // With no author, the relative time moves into the author slot and the time slot is
            // set to "" so a recycled row does not keep an earlier item's time.
            if (TextUtils.isEmpty(data.get(position).getAuthor())) {
                ((ItemViewHolder) holder).tv_author.setText(interval);
                ((ItemViewHolder) holder).tv_time.setText("");
            } else {
                ((ItemViewHolder) holder).tv_author.setText(data.get(position).getAuthor());
                ((ItemViewHolder) holder).tv_time.setText(interval);
            }
            ((ItemViewHolder) holder).tv_title.setText(data.get(position).getTitle());

            //设置热度
            setHuo(data.get(position).getReadNum(), ((ItemViewHolder) holder).item_news_tv_read, data.get(position).getCommentNum(), ((ItemViewHolder) holder).item_news_tv_comment);

            // The placeholder shows while loading, and the same drawable replaces a failed load,
            // so a missing cover never leaves an earlier row's image.
            Glide.with(((ItemViewHolder) holder).iv_icon.getContext()).load(Constants.IMAGE_HEAD + data.get(position).getCoverurl()).placeholder(R.drawable.xinwenzhanwei)
                    .error(R.drawable.xinwenzhanwei).into(((ItemViewHolder) holder).iv_icon);

            //跳转页面
            ((ItemViewHolder) holder).item_hot_news_rl.setOnClickListener(new View.OnClickListener() {
                // This annotation only silences lint API-level checks; it adds no runtime version
                // check.
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // The listener captures the position from this bind, so data is looked up by
                    // that index when the click happens.
                    loadnewsActivity(((ItemViewHolder) holder).tv_title, data.get(position));
                }
            });
            // Runs after the counters and image are set; it resets the badge and duration views
            // before showing any of them.
            isNewsType((ItemViewHolder) holder, data.get(position));

        } else if (holder instanceof MoreImageViewHolder) {
            //标题
            String read_ids = PrefUtils.getString("read_ids", "");
            // Same comma-bounded read check as the single-cover branch, reading the same
            // "read_ids" preference.
            if (("," + read_ids).contains("," + data.get(position).getId() + ",")) {
                ((MoreImageViewHolder) holder).tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(R.color.text_color_black_night) : Color.BLACK);
            } else {
                ((MoreImageViewHolder) holder).tv_title.setTextColor(0xFF333333);
            }
            // This layout's title text is set only after the time fields, unlike the single-cover
            // branch, but the end state is the same.
            SkinManager.getInstance().injectSkin(((MoreImageViewHolder) holder).tv_title);

            //时间
            String interval = DateUtils.getInterval(data.get(position).getPublishdate(), "");
            // Same author and time rule as the other branches: an empty author puts the relative
            // time in the author slot.
            if (TextUtils.isEmpty(data.get(position).getAuthor())) {
                ((MoreImageViewHolder) holder).tv_author.setText(interval);
                ((MoreImageViewHolder) holder).tv_time.setText("");
            } else {
                ((MoreImageViewHolder) holder).tv_author.setText(data.get(position).getAuthor());
                ((MoreImageViewHolder) holder).tv_time.setText(interval);
            }
            ((MoreImageViewHolder) holder).tv_title.setText(data.get(position).getTitle());

            //点击跳转
            ((MoreImageViewHolder) holder).item_hotmore_ll.setOnClickListener(new View.OnClickListener() {
                // Lint-only annotation; the click handler runs on every API level.
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // Passes this row's title so loadnewsActivity can gray it at once, before the
                    // next bind recolors it from the preference.
                    loadnewsActivity(((MoreImageViewHolder) holder).tv_title, data.get(position));
                }
            });
            //设置热度
            setHuo(data.get(position).getReadNum(), ((MoreImageViewHolder) holder).item_news_tv_read, data.get(position).getCommentNum(), ((MoreImageViewHolder) holder).item_news_tv_comment);
            // Expects titleurl to hold at least three comma-separated paths. For example
            // "a.jpg,b.jpg,c.jpg" fills all three views in order, while fewer entries make
            // split[1] or split[2] throw, and a null titleurl throws here.
            String[] split = data.get(position).getTitleurl().split(",");

            // Each thumbnail uses the same placeholder and error drawable as the single cover.
            Glide.with(((MoreImageViewHolder) holder).item_newsmore_iv1.getContext()).load(Constants.IMAGE_HEAD + split[0]).placeholder(R.drawable.xinwenzhanwei)
                    .error(R.drawable.xinwenzhanwei).into(((MoreImageViewHolder) holder).item_newsmore_iv1);
            Glide.with(((MoreImageViewHolder) holder).item_newsmore_iv2.getContext()).load(Constants.IMAGE_HEAD + split[1]).placeholder(R.drawable.xinwenzhanwei)
                    .error(R.drawable.xinwenzhanwei).into(((MoreImageViewHolder) holder).item_newsmore_iv2);
            Glide.with(((MoreImageViewHolder) holder).item_newsmore_iv3.getContext()).load(Constants.IMAGE_HEAD + split[2]).placeholder(R.drawable.xinwenzhanwei)
                    .error(R.drawable.xinwenzhanwei).into(((MoreImageViewHolder) holder).item_newsmore_iv3);

        } else if (holder instanceof BigImageViewHolder) {
            //标题
            String read_ids = PrefUtils.getString("read_ids", "");
            // Read check identical to the other two branches.
            if (("," + read_ids).contains("," + data.get(position).getId() + ",")) {
                ((BigImageViewHolder) holder).tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(R.color.text_color_black_night) : Color.BLACK);
            } else {
                ((BigImageViewHolder) holder).tv_title.setTextColor(0xFF333333);
            }
            // Reapplies skin attributes to the big-image title after its color is set.
            SkinManager.getInstance().injectSkin(((BigImageViewHolder) holder).tv_title);

            //时间
            String interval = DateUtils.getInterval(data.get(position).getPublishdate(), "");
            // Same author and time swap as the other layouts.
            if (TextUtils.isEmpty(data.get(position).getAuthor())) {
                ((BigImageViewHolder) holder).tv_author.setText(interval);
                ((BigImageViewHolder) holder).tv_time.setText("");
            } else {
                ((BigImageViewHolder) holder).tv_author.setText(data.get(position).getAuthor());
                ((BigImageViewHolder) holder).tv_time.setText(interval);
            }
            ((BigImageViewHolder) holder).tv_title.setText(data.get(position).getTitle());

            //设置热度
            setHuo(data.get(position).getReadNum(), ((BigImageViewHolder) holder).item_news_tv_read, data.get(position).getCommentNum(), ((BigImageViewHolder) holder).item_news_tv_comment);

            //点击跳转
            ((BigImageViewHolder) holder).item_hotbig_ll.setOnClickListener(new View.OnClickListener() {
                // Lint-only annotation, as in the other click handlers.
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // The whole big-image row is the click target; the title is passed for
                    // immediate graying.
                    loadnewsActivity(((BigImageViewHolder) holder).tv_title, data.get(position));
                }
            });
            // The big image sets only an error drawable and no placeholder, so the view keeps
            // whatever it showed until the load finishes or fails.
            Glide.with(((BigImageViewHolder) holder).iv_big.getContext()).load(Constants.IMAGE_HEAD + data.get(position).getCoverurl()).error(R.drawable.xinwenzhanwei)
                    .into(((BigImageViewHolder) holder).iv_big);

            // Badge handling for the big layout uses its own cover-button views and non-empty
            // duration rule.
            isBigNewsType((BigImageViewHolder) holder, data.get(position));
        }
    }

    /**
     * Marks a news item read and opens its detail page. The id is appended once: an empty
     * "read_ids" becomes "7,", then "7,12,", and tapping 7 again finds ",7," in ",7,12," and
     * writes nothing.
     */
    private void loadnewsActivity(TextView textView, NewsBean newsBean) {
        // Concatenation turns the numeric id into the string stored in the preference and sent as
        // the "newsId" extra.
        String news_id = "" + newsBean.getId();
        String read_ids = PrefUtils.getString("read_ids", "");
        // Uses the same comma-bounded check as binding, so the stored format must stay "id," per
        // entry with a trailing comma.
        if (!("," + read_ids).contains("," + news_id + ",")) {
            read_ids = read_ids + news_id + ",";
            PrefUtils.putString("read_ids", read_ids);
        }
        //设置浏览过的标识
        textView.setTextColor(Color.GRAY);
        //根据不用的istop来进入不同类型的页面
        if ("2".equals(newsBean.getIstop())) {
            // An istop of "2" opens the question page with no extras; any other value, null
            // included, takes the column news branch.
            Intent intent = new Intent(context, QueAndAnsActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ColumnNewsActivity.class);
            // Counts and ids go as strings; the cover URL is the raw coverurl without the
            // IMAGE_HEAD prefix.
            intent.putExtra("commentNum", newsBean.getCommentNum() + "");
            intent.putExtra("imageUrl", newsBean.getCoverurl());
            intent.putExtra("newsId", news_id);
            context.startActivity(intent);
        }
    }

    /**
     * Starts by hiding every badge and the duration label so a recycled row drops the previous
     * item's state; only the branches below turn views back on.
     */
    private void isBigNewsType(BigImageViewHolder holder, NewsBean newsBean) {
        holder.item_news_iv_daansp_cover_button.setVisibility(View.GONE);
        holder.item_news_iv_live_head.setVisibility(View.GONE);
        holder.item_news_iv_live_tp.setVisibility(View.GONE);
        holder.item_news_iv_live_cover_button.setVisibility(View.GONE);
        holder.item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
        holder.item_news_tv_right_big_time.setVisibility(View.GONE);
        // Switching on a null String throws, so a null type skips the switch and keeps everything
        // hidden.
        if (newsBean.getNewsType() != null) {
            switch (newsBean.getNewsType()) {
                // Type "4" shows only the daansp cover button; the live head, live tp and live
                // cover button stay hidden in every case of this switch.
                case "4"://答案说
                    holder.item_news_iv_daansp_cover_button.setVisibility(View.VISIBLE);
                    holder.item_news_iv_daansp_cover_button.setVisibility(View.VISIBLE);
                    holder.item_news_iv_live_head.setVisibility(View.GONE);
                    holder.item_news_iv_live_tp.setVisibility(View.GONE);
                    holder.item_news_iv_live_cover_button.setVisibility(View.GONE);
                    holder.item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    // The duration shows only when it is non-null and non-empty; "" hides the
                    // label, unlike isNewsType, which shows an empty label.
                    if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                        holder.item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        holder.item_news_tv_right_big_time.setText(newsBean.getDuration());
                    } else {
                        holder.item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // Type "5" shows only the dayyan cover button, with the same duration rule as type
                // "4".
                case "5"://大鸭说
                    holder.item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    holder.item_news_iv_live_head.setVisibility(View.GONE);
                    holder.item_news_iv_live_tp.setVisibility(View.GONE);
                    holder.item_news_iv_live_cover_button.setVisibility(View.GONE);
                    holder.item_news_iv_dayyan_cover_button.setVisibility(View.VISIBLE);
                    if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                        holder.item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        holder.item_news_tv_right_big_time.setText(newsBean.getDuration());
                    } else {
                        holder.item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // An empty type matches this case and keeps everything hidden; unlisted types
                // match no case and keep the hidden state set at the top.
                case "":
                    holder.item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    holder.item_news_iv_live_head.setVisibility(View.GONE);
                    holder.item_news_iv_live_tp.setVisibility(View.GONE);
                    holder.item_news_iv_live_cover_button.setVisibility(View.GONE);
                    holder.item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Type "4" shows the ansp icon and "5" the yyan icon, each with the duration when it is
     * non-null. An empty type hides both icon and duration. A null or any other type hides them
     * too.
     */
    private void isNewsType(ItemViewHolder holder, NewsBean newsBean) {
        // Reset first, so a recycled row that showed a badge loses it when the new item has
        // another type.
        holder.item_news_iv_live.setVisibility(View.GONE);
        holder.item_news_tv_right_time.setVisibility(View.GONE);
        if (newsBean.getNewsType() != null) {
            if ("4".equals(newsBean.getNewsType())) {
                holder.item_news_iv_live.setVisibility(View.VISIBLE);
                holder.item_news_iv_live.setImageResource(R.drawable.ansp);
                holder.item_news_tv_right_time.setVisibility(View.VISIBLE);
                // Clears stale text before the null check, so a type "4" item with a null duration
                // shows a visible but empty label.
                holder.item_news_tv_right_time.setText("");
                if (newsBean.getDuration() != null) {
                    holder.item_news_tv_right_time.setVisibility(View.VISIBLE);
                    holder.item_news_tv_right_time.setText(newsBean.getDuration());
                }
            } else if ("5".equals(newsBean.getNewsType())) {
                holder.item_news_iv_live.setVisibility(View.VISIBLE);
                // Type "5" reuses the same image view as type "4" and swaps only the drawable.
                holder.item_news_iv_live.setImageResource(R.drawable.yyan);
                holder.item_news_tv_right_time.setVisibility(View.VISIBLE);
                holder.item_news_tv_right_time.setText("");
                if (newsBean.getDuration() != null) {
                    holder.item_news_tv_right_time.setVisibility(View.VISIBLE);
                    holder.item_news_tv_right_time.setText(newsBean.getDuration());
                }
            } else if ("".equals(newsBean.getNewsType()) || newsBean.getNewsType() == null) {
                holder.item_news_iv_live.setVisibility(View.GONE);
                holder.item_news_tv_right_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the read counter icon and both counter texts. A comment count of 0 hides the comment
     * label, and any other value shows it. A read count of 1000 or more gets the rehuo icon, and
     * 999 or below, including negatives, gets huo.
     */
    void setHuo(final int ReadNum, TextView item_news_tv_read, int CommentNum, TextView item_news_tv_comment) {
        try {
            // Hides the comment label when the count is zero and shows it otherwise, since a
            // recycled row may have hidden it for a previous item.
            if (Integer.valueOf(CommentNum) == 0) {
                item_news_tv_comment.setVisibility(View.GONE);
            } else {
                item_news_tv_comment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while deciding visibility hides the comment label instead of failing
            // the bind.
            item_news_tv_comment.setVisibility(View.GONE);
        }

        try {
            // The threshold compares with >=, so exactly 1000 reads already shows the hot icon.
            if (Integer.valueOf(ReadNum) >= 1000) {
                // 火热标识
                Drawable drawable = Tcore.getDrawable(R.drawable.rehuo);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(drawable, null, null, null);//画在左边
                // Converts 5 dp to pixels for the icon gap, so the spacing scales with screen
                // density.
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                // 火标识
                Drawable drawable = Tcore.getDrawable(R.drawable.huo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(drawable, null, null, null);//画在左边
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            }
        } catch (Exception e) {
            // If loading or placing the icon throws, the read label is hidden, though its text is
            // still set below.
            item_news_tv_read.setVisibility(View.GONE);
        }
        // Both counts are written as plain decimal text even when the comment label was hidden
        // above.
        item_news_tv_read.setText("" + ReadNum);
        item_news_tv_comment.setText("" + CommentNum);
    }


    /**
     * Caches the views of the big-image row so binding avoids repeated findViewById calls.
     */
    class BigImageViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_author;
        public TextView tv_time;
        public TextView item_news_tv_read;
        public TextView item_news_tv_comment;
        public ImageView iv_big;
        public SuperTextView iv_type_news;
        public ImageView iv_hot_news_read;
        public LinearLayout ll_hot_news_comment;
        public ImageView item_bignews_iv_comment;
        /**
         * Root of the big-image row; its click listener opens the item.
         */
        public LinearLayout item_hotbig_ll;
        public ImageView item_news_iv_live_head;
        /**
         * Duration label shown by isBigNewsType only for types "4" and "5" with a non-empty
         * duration.
         */
        public TextView item_news_tv_right_big_time;
        public ImageView item_news_iv_live_tp;
        public ImageView item_news_iv_live_cover_button;
        public ImageView item_news_iv_daansp_cover_button;
        public ImageView item_news_iv_dayyan_cover_button;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            // The title id is shared with the other two layouts, while author, time and image use
            // ids specific to this layout.
            item_news_iv_live_head = (ImageView) itemView.findViewById(R.id.item_news_iv_live_head);
            item_hotbig_ll = (LinearLayout) itemView.findViewById(R.id.item_hotbig_ll);
            tv_author = (TextView) itemView.findViewById(R.id.item_newsbig_tv_author);
            tv_title = (TextView) itemView.findViewById(R.id.item_news_tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.item_newsbig_tv_time);
            iv_big = (ImageView) itemView.findViewById(R.id.item_newsbig_iv);
            iv_type_news = (SuperTextView) itemView.findViewById(R.id.iv_type_newsbig);
            item_news_iv_live_cover_button = (ImageView) itemView.findViewById(R.id.item_news_iv_live_cover_button);
            item_news_iv_daansp_cover_button = (ImageView) itemView.findViewById(R.id.item_news_iv_daansp_cover_button);
            item_news_iv_dayyan_cover_button = (ImageView) itemView.findViewById(R.id.item_news_iv_dayyan_cover_button);
            item_news_iv_live_tp = (ImageView) itemView.findViewById(R.id.item_news_iv_live_tp);
            item_news_tv_right_big_time = (TextView) itemView.findViewById(R.id.item_news_tv_right_big_time);
            item_news_tv_read = (TextView) itemView.findViewById(R.id.item_news_tv_read);
            item_news_tv_comment = (TextView) itemView.findViewById(R.id.item_news_tv_comment);
        }
    }

    /**
     * Holds the views of the three-thumbnail row; the three image views take titleurl entries 0, 1
     * and 2 in order.
     */
    class MoreImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the three-thumbnail row and its click target.
         */
        public LinearLayout item_hotmore_ll;
        public TextView tv_title;
        public TextView tv_author;
        public TextView tv_time;
        public TextView item_news_tv_read;
        public TextView item_news_tv_comment;
        public SuperTextView iv_type_news;
        public ImageView iv_hot_news_read;
        public LinearLayout ll_hot_news_comment;
        public ImageView item_morenews_iv_comment;
        public ImageView item_newsmore_iv1, item_newsmore_iv2, item_newsmore_iv3;

        public MoreImageViewHolder(View view) {
            super(view);
            // The read and comment counter ids match the other layouts, so setHuo serves all three
            // holders.
            item_hotmore_ll = (LinearLayout) view.findViewById(R.id.item_hotmore_ll);
            tv_author = (TextView) view.findViewById(R.id.item_newsmore_tv_author);
            tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
            tv_time = (TextView) view.findViewById(R.id.item_newsmore_tv_time);
            item_news_tv_read = (TextView) view.findViewById(R.id.item_news_tv_read);
            item_news_tv_comment = (TextView) view.findViewById(R.id.item_news_tv_comment);
            iv_type_news = (SuperTextView) view.findViewById(R.id.iv_type_newsmore);
            item_newsmore_iv1 = (ImageView) view.findViewById(R.id.item_newsmore_iv1);
            item_newsmore_iv2 = (ImageView) view.findViewById(R.id.item_newsmore_iv2);
            item_newsmore_iv3 = (ImageView) view.findViewById(R.id.item_newsmore_iv3);
        }
    }

    /**
     * 热门新闻的item的viewholder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the single-cover row, which takes the click that opens the item.
         */
        public RelativeLayout item_hot_news_rl;
        public TextView tv_title;
        public TextView tv_author;//作者
        public TextView tv_time;//时间点
        /**
         * Cover image loaded from IMAGE_HEAD plus coverurl.
         */
        public ImageView iv_icon;
        public SuperTextView iv_type_news;
        public TextView item_news_tv_read;
        public TextView item_news_tv_comment;
        public ImageView item_news_iv_live;//新闻类型图片
        /**
         * Shown only for types "4" and "5", and it can be empty when the duration is null.
         */
        public TextView item_news_tv_right_time;//视频时间

        public ItemViewHolder(View view) {
            super(view);
            // The title id is the same one the other two holders use.
            item_hot_news_rl = (RelativeLayout) view.findViewById(R.id.item_hot_news_rl);
            tv_title = (TextView) view.findViewById(R.id.item_news_tv_title);
            tv_author = (TextView) view.findViewById(R.id.item_news_tv_author);
            tv_time = (TextView) view.findViewById(R.id.item_news_tv_time);
            iv_icon = (ImageView) view.findViewById(R.id.item_news_iv);
            iv_type_news = (SuperTextView) view.findViewById(R.id.iv_type_news);
            item_news_tv_read = (TextView) view.findViewById(R.id.item_news_tv_read);
            item_news_tv_comment = (TextView) view.findViewById(R.id.item_news_tv_comment);
            item_news_iv_live = (ImageView) view.findViewById(R.id.item_news_iv_live);
            item_news_tv_right_time = (TextView) view.findViewById(R.id.item_news_tv_right_time);
        }
    }

    /**
     * Holds no cached views, and onBindViewHolder has no branch for it, so binding never changes
     * such a row.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Feeds a RecyclerView from one mixed list in which Rows2Bean elements become match rows and all
 * other elements become post rows built from DynamicBean. Match rows show both teams with logos,
 * three counters, the date, the venue and a status area whose layout and icon depend on the period
 * id. Post rows show the author, the text, share, like and comment counts, the like state, an
 * avatar and a nested grid of pictures. Taps go to a single OnViewClickListener together with the
 * row's adapter position. Tapping a grid picture opens ImagePagerActivity with every picture URL
 * of that post.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.example.sodasoccer.bean.Rows2Bean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.squareup.picasso.Picasso;
import com.drarevo.app.loader.XGlide;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class MyTournamentAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference, not copied; getItemCount and binding read it
     * directly, so the caller must notify the adapter after changing it.
     */
    private List<Object> tournament;
    /**
     * getItemViewType returns only these two codes, so the switch in onCreateViewHolder covers
     * every view type it is given.
     */
    private static final int TYPE_STATE = 0;
    private static final int TYPE_MATCH = 1;
    private boolean obj;

    public MyTournamentAdapter(List<Object> tournament, boolean obj) {
        this.tournament = tournament;
        this.obj = obj;
    }

    @Override
    public int getItemViewType(int position) {
        // Type is decided by the element's class alone; anything that is not a Rows2Bean is later
        // cast to DynamicBean by ShowDynamic, so the list should hold only these two types.
        Object o = tournament.get(position);
        if (o instanceof Rows2Bean)
            return TYPE_MATCH;
        else return TYPE_STATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Post rows inflate the trends layout into AleStateHolder2; match rows inflate the state
        // layout into AleStateHolder.
        switch (viewType) {
            case TYPE_STATE:
                view = View.inflate(App.application, R.layout.item_aleague_trends, null);
                viewHolder = new AleStateHolder2(view);
                break;

            case TYPE_MATCH:
                view = View.inflate(App.application, R.layout.item_aleague_state1, null);
                viewHolder = new AleStateHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs on every bind, before any field is filled, so the text colors set further down in
        // this method are applied after the skin.
        SkinManager.getInstance().injectSkin(holder.itemView);
        // The type is recomputed from the element at this position rather than taken from the
        // holder.
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_MATCH:
                if (position == 0) {
                    if (tournament.size() != 0) {
                        final Rows2Bean rows2Bean = (Rows2Bean) tournament.get(position);
                        final AleStateHolder holder1 = (AleStateHolder) holder;
                        // Every text is set again on each bind because holders are reused for
                        // other matches when scrolling.
                        holder1.tv_home.setText(rows2Bean.getHomeName());
                        holder1.tv_away.setText(rows2Bean.getAwayName());
                        holder1.tv_chuqin.setText(rows2Bean.getAttendanceNum());
                        holder1.tv_qingjia.setText(rows2Bean.getLeaveNum());
                        holder1.tv_daiding.setText(rows2Bean.getUndeterminedNum());
                        String date = DateUtils.DateToString(rows2Bean.getDate());
                        holder1.tv_date.setText(date);
                        holder1.tv_place.setText(rows2Bean.getStadium());
                        // Each logo path is the fixed prefix followed by the team id and ".png",
                        // so a home id of 12 loads a path ending in "logo12.png"; skipping the
                        // memory cache means each bind fetches the logo again from disk or
                        // network.
                        Glide.with(App.application).load("http://cdn.example/team/logo" + rows2Bean.getHomeId() + ".png").crossFade().skipMemoryCache(true).into(holder1.iv_home);
                        Glide.with(App.application).load("http://cdn.example/team/logo" + rows2Bean.getAwayId() + ".png").crossFade().skipMemoryCache(true).into(holder1.iv_away);
                        // A period outside "1" to "8" falls to the default case, which still sets
                        // the time, containers and live icon.
                        switch (rows2Bean.getPeriodId()) {
                            //待开赛
                            case "1":
                                // Before kickoff the row shows the scheduled time and the counter
                                // container, and it hides the status container that the other
                                // periods show.
                                holder1.tv_time.setText(rows2Bean.getTime());
                                holder1.ll_container.setVisibility(View.VISIBLE);
                                holder1.rl_container.setVisibility(View.GONE);
                                // The state id picks which counter pair gets the blue 0xff4761b8
                                // while the other two stay gray 0xff555555; for example "67" turns
                                // the pair holding the leave count blue.
                                if ("66".equals(rows2Bean.getStateId())) {
                                    holder1.tv_chuqin.setTextColor(0xff4761b8);
                                    holder1.tv_chuqin1.setTextColor(0xff4761b8);
                                    holder1.tv_qingjia.setTextColor(0xff555555);
                                    holder1.tv_qingjia1.setTextColor(0xff555555);
                                    holder1.tv_daiding.setTextColor(0xff555555);
                                    holder1.tv_daiding1.setTextColor(0xff555555);
                                } else if ("67".equals(rows2Bean.getStateId())) {
                                    holder1.tv_chuqin.setTextColor(0xff555555);
                                    holder1.tv_chuqin1.setTextColor(0xff555555);
                                    holder1.tv_qingjia.setTextColor(0xff4761b8);
                                    holder1.tv_qingjia1.setTextColor(0xff4761b8);
                                    holder1.tv_daiding.setTextColor(0xff555555);
                                    holder1.tv_daiding1.setTextColor(0xff555555);
                                } else if ("68".equals(rows2Bean.getStateId())) {
                                    holder1.tv_chuqin.setTextColor(0xff555555);
                                    holder1.tv_chuqin1.setTextColor(0xff555555);
                                    holder1.tv_qingjia.setTextColor(0xff555555);
                                    holder1.tv_qingjia1.setTextColor(0xff555555);
                                    holder1.tv_daiding.setTextColor(0xff4761b8);
                                    holder1.tv_daiding1.setTextColor(0xff4761b8);
                                } else {
                                    holder1.tv_chuqin.setTextColor(0xff555555);
                                    holder1.tv_chuqin1.setTextColor(0xff555555);
                                    holder1.tv_qingjia.setTextColor(0xff555555);
                                    holder1.tv_qingjia1.setTextColor(0xff555555);
                                    holder1.tv_daiding.setTextColor(0xff555555);
                                    holder1.tv_daiding1.setTextColor(0xff555555);
                                }
                                break;
                            //比赛中
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                                // Every period from "2" to "7" gets the same fixed in-progress
                                // label and swaps the counter container for the status container.
                                holder1.tv_time.setText("进行中");
                                holder1.ll_container.setVisibility(View.GONE);
                                holder1.rl_container.setVisibility(View.VISIBLE);
                                // TextUtils.isEmpty treats null and "" alike, so a match without a
                                // video value gets the plain status icon instead of the live one.
                                if (!TextUtils.isEmpty(rows2Bean.getLivevideo())) {
                                    holder1.iv_live.setImageResource(R.drawable.zhibo1);
                                } else
                                    holder1.iv_live.setImageResource(R.drawable.saikuang);
                                break;
                            //结束
                            case "8":
                                // A finished match shows its score where the time would go, and it
                                // gets the replay icon only when a video value is present.
                                holder1.tv_time.setText(rows2Bean.getScore());
                                holder1.ll_container.setVisibility(View.GONE);
                                holder1.rl_container.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(rows2Bean.getLivevideo())) {
                                    holder1.iv_live.setImageResource(R.drawable.huifang);
                                } else
                                    holder1.iv_live.setImageResource(R.drawable.saikuang);
                                break;
                            default:
                                holder1.tv_time.setText(rows2Bean.getTime());
                                holder1.ll_container.setVisibility(View.GONE);
                                holder1.rl_container.setVisibility(View.VISIBLE);
                                holder1.iv_live.setImageResource(R.drawable.saikuang);
                                break;
                        }

                        // Listeners are attached only if a listener was set before this bind; rows
                        // bound earlier get handlers once they are bound again. Attached handlers
                        // read the field at click time, so replacing the listener redirects them.
                        if (onViewClickListener != null) {
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read when the tap happens, not captured at
                                    // bind time, so it stays correct after items move;
                                    // RecyclerView returns NO_POSITION (-1) while the holder has
                                    // no current adapter position.
                                    onViewClickListener.clickItem(holder1.getAdapterPosition());
                                }
                            });
                            holder1.iv_home.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickHome(holder1.getAdapterPosition());
                                }
                            });
                            holder1.iv_away.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickAway(holder1.getAdapterPosition());
                                }
                            });
                            holder1.ll_chuqin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickChuqin(holder1.getAdapterPosition());
                                }
                            });
                            holder1.ll_qingjia.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickQingjia(holder1.getAdapterPosition());
                                }
                            });
                            holder1.ll_daiding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickDaiding(holder1.getAdapterPosition());
                                }
                            });
                            holder1.iv_live.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickZhibo(holder1.getAdapterPosition());
                                }
                            });
                            holder1.iv_taolun.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onViewClickListener.clickTaolun(holder1.getAdapterPosition());
                                }
                            });
                        }
                    }
                    break;
                }
            case TYPE_STATE:
                // Post rows are filled by ShowDynamic, which also handles recycling of the avatar
                // and the picture grid.
                ShowDynamic(holder, (DynamicBean) tournament.get(position));
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count is the whole mixed list, matches and posts together.
        return tournament.size();
    }


    /**
     * Fills a post row from a DynamicBean. Every visible part is reset in both directions on each
     * call, because a reused holder may still show the previous post.
     */
    void ShowDynamic(RecyclerView.ViewHolder holder, DynamicBean rowsBean) {
        final AleStateHolder2 holder2 = (AleStateHolder2) holder;
        // Appending "" turns each value into a String, so the CharSequence overload of setText is
        // used and a number is never looked up as a resource id.
        holder2.tv_name.setText(rowsBean.getUserName() + "");
        holder2.tv_comment_num.setText(rowsBean.getCommentNum() + "");
        // Only an exactly empty string hides the text; a null content is not equal to "", so the
        // view stays visible and TextView shows it as empty.
        if (("").equals(rowsBean.getContent())) {
            holder2.tv_content.setVisibility(View.GONE);
        } else {
            holder2.tv_content.setVisibility(View.VISIBLE);
            holder2.tv_content.setText(rowsBean.getContent());
        }
        holder2.tv_share_num.setText(rowsBean.getShareNum() + "");
        holder2.tv_minute.setText(DateUtils.getInterval(rowsBean.getPublishTime(), ""));
        holder2.tv_zan_num.setText(rowsBean.getPraiseNum() + "");
        // The same guard as for match rows: handlers exist only if the listener was set before
        // this post was bound.
        if (onViewClickListener != null) {
            holder2.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the whole row and a tap on the comment area both go to clickItem,
                    // so the caller cannot tell them apart.
                    onViewClickListener.clickItem(holder2.getAdapterPosition());
                }
            });
            holder2.rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClickListener.clickZhuanfa(holder2.getAdapterPosition());

                }
            });
            holder2.rl_dianzan.setOnClickListener(new View.OnClickListener() {
                // TargetApi only silences lint API-level checks and has no effect at runtime.
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
                @Override
                public void onClick(View v) {
                    // The like callback is the only one that also receives the tapped view, for
                    // example to animate it.
                    onViewClickListener.clickDiazan(v, holder2.getAdapterPosition());
                }
            });
            holder2.rl_comment.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    onViewClickListener.clickItem(holder2.getAdapterPosition());
                }
            });
        }
        // Any non-zero value counts as liked; both branches set an icon so a recycled row does not
        // keep the previous post's like state.
        if (rowsBean.getIsPrise() != 0) {
            holder2.iv_dianzan.setImageResource(R.drawable.zan_s);
        } else holder2.iv_dianzan.setImageResource(R.drawable.zan_n);
        String headUrl = rowsBean.getUserHead();
        if (headUrl != null && !headUrl.equals("")) {
            // The avatar is cropped to a circle by CircleTransformation, and the placeholder is
            // shown if loading fails.
            Picasso.with(App.application).load(headUrl).transform(new CircleTransformation()).error(R.drawable.zhanweitu).into(holder2.iv_head);
        } else {
            // Cancelling first stops a load still pending from this holder's previous post from
            // finishing later and replacing the placeholder.
            Picasso.with(App.application).cancelRequest(holder2.iv_head);
            holder2.iv_head.setImageResource(R.drawable.zhanweitu);
        }
        List<DynamicBean.ImagesBean> imagesBeen = rowsBean.getImages();
        // The grid is shown only for a non-null, non-empty picture list; otherwise it is hidden so
        // an earlier post's pictures do not stay visible.
        if (imagesBeen != null && imagesBeen.size() != 0 && imagesBeen.size() > 0) {
            holder2.childgv.setVisibility(View.VISIBLE);
            // A new grid adapter is created on every bind, holding only this post's pictures.
            ImageViewAdapter2 adapter = new ImageViewAdapter2(App.application, imagesBeen);
            holder2.childgv.setAdapter(adapter);
        } else
            holder2.childgv.setVisibility(View.GONE);
    }

    /**
     * Holds the views of a post row; `view` keeps the row root, which is the target of the
     * whole-row click.
     */
    private class AleStateHolder2 extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_content;
        public TextView tv_minute;
        public TextView tv_share_num;
        public TextView tv_zan_num;
        public TextView tv_comment_num;
        public ImageView iv_head;
        public ImageView iv_dianzan;
        public View view;
        public ChildGridView childgv;
        public RelativeLayout rl_share;
        public RelativeLayout rl_dianzan;
        public RelativeLayout rl_comment;

        public AleStateHolder2(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_minute = (TextView) view.findViewById(R.id.tv_minute);
            tv_share_num = (TextView) view.findViewById(R.id.tv_share_num);
            tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            iv_dianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            childgv = (ChildGridView) view.findViewById(R.id.childgv);
            rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
            rl_dianzan = (RelativeLayout) view.findViewById(R.id.rl_dianzan);
            rl_comment = (RelativeLayout) view.findViewById(R.id.rl_comment);
            this.view = view;
        }
    }

    /**
     * Holds the views of a match row. Each counter has a companion field ending in 1 that is
     * colored together with it, and two containers of which the bind shows exactly one.
     */
    private class AleStateHolder extends RecyclerView.ViewHolder {
        public TextView tv_home;
        public TextView tv_away;
        public TextView tv_date;
        public TextView tv_time;
        public TextView tv_place;
        public ImageView iv_home;
        public ImageView iv_away;
        public TextView tv_chuqin;
        public TextView tv_chuqin1;
        public TextView tv_qingjia;
        public TextView tv_qingjia1;
        public TextView tv_daiding;
        public TextView tv_daiding1;
        public LinearLayout ll_chuqin;
        public LinearLayout ll_qingjia;
        public LinearLayout ll_daiding;
        public ImageView iv_live;
        public ImageView iv_taolun;
        public RelativeLayout rl_container;
        public LinearLayout ll_container;
        /**
         * Declared here again and set to the same view passed to super, so holder1.itemView still
         * refers to the row root.
         */
        public View itemView;

        public AleStateHolder(View itemView) {
            super(itemView);
            tv_home = (TextView) itemView.findViewById(R.id.tv_home_name);
            tv_away = (TextView) itemView.findViewById(R.id.tv_away_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_home = (ImageView) itemView.findViewById(R.id.iv_home_loge);
            iv_away = (ImageView) itemView.findViewById(R.id.iv_away_logo);
            tv_place = (TextView) itemView.findViewById(R.id.tv_place);
            tv_chuqin = (TextView) itemView.findViewById(R.id.tv_chuqin);
            tv_chuqin1 = (TextView) itemView.findViewById(R.id.tv_chuqin1);
            tv_qingjia = (TextView) itemView.findViewById(R.id.tv_qingjia);
            tv_qingjia1 = (TextView) itemView.findViewById(R.id.tv_qingjia1);
            tv_daiding = (TextView) itemView.findViewById(R.id.tv_daiding);
            tv_daiding1 = (TextView) itemView.findViewById(R.id.tv_daiding1);
            ll_chuqin = (LinearLayout) itemView.findViewById(R.id.ll_chuqin);
            ll_qingjia = (LinearLayout) itemView.findViewById(R.id.ll_qingjia);
            ll_daiding = (LinearLayout) itemView.findViewById(R.id.ll_daiding);
            iv_live = (ImageView) itemView.findViewById(R.id.iv_live);
            iv_taolun = (ImageView) itemView.findViewById(R.id.iv_taolun);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container1);
            rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container1);
            this.itemView = itemView;
        }
    }

    /**
     * One callback per tappable area of the two row kinds; every method receives the row's adapter
     * position at the moment of the tap.
     */
    public interface OnViewClickListener {
        void clickItem(int position);

        void clickHome(int position);

        void clickAway(int position);

        void clickChuqin(int position);

        void clickQingjia(int position);

        void clickDaiding(int position);

        void clickZhibo(int position);

        void clickTaolun(int position);
        void clickDiazan(View view, int position);
        void clickZhuanfa(int position);
    }

    /**
     * Null until setOnViewClickListener is called; while it stays null, binding attaches no click
     * handlers at all.
     */
    private OnViewClickListener onViewClickListener;

    /**
     * Call this before rows are bound; rows already on screen only pick up click handlers the next
     * time they are bound.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
    class ImageViewAdapter2 extends BaseAdapter {
        /**
         * Filled once in the constructor so that a tap on any picture can pass the full ordered
         * list of URLs to the pager.
         */
        private ArrayList<String> imageUrls = new ArrayList<>();
        /**
         * Application context; it is used both for inflating grid cells and for starting the
         * pager.
         */
        private Context context = App.application;
        private List<DynamicBean.ImagesBean> imagesBeen;

        public ImageViewAdapter2(Context context, List<DynamicBean.ImagesBean> imagesBeen) {
            super();
            this.imagesBeen = imagesBeen;
            // Reads the size without a null check, so the list must not be null; ShowDynamic
            // constructs this adapter only with a non-empty list.
            for (int i = 0; i < imagesBeen.size(); i++) {
                imageUrls.add(imagesBeen.get(i).getImageUrl());
            }
        }

        @Override
        public int getCount() {
            // A null list yields zero cells instead of failing.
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
            ViewHolder holder;
            final DynamicBean.ImagesBean dataBean = imagesBeen.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new cell is inflated and tagged with its holder only when there is no view to
            // reuse; reused cells get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_child_grivdview, null);
                holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String imageUrl = dataBean.getImageUrl();
            // Cells with a null or empty URL start no load at all.
            if (imageUrl != null && !imageUrl.equals("")) {//加载正常的图片
                holder.iv_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each picture is requested at 111dp square, converted to pixels by DensityUtils,
                // with a placeholder; the stored "is_not_img" preference, false by default, is
                // passed to isNoLoad.
                XGlide.with(App.application).load(imageUrl).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).placeholder(R.drawable
                        .xxlzhanwei).isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(holder.iv_picture);
            }
            // The listener is set again on every getView call, so a reused cell opens the pager at
            // its current position, not at the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageBrower(position, imageUrls);
                }
            });
            return convertView;
        }

        /**
         * Opens ImagePagerActivity with the URL list under "image_urls" and the index of the
         * tapped picture under "image_index"; for example, tapping the third picture passes index
         * 2.
         */
        protected void imageBrower(int position, ArrayList<String> urls2) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            // The context is the application rather than an activity, and starting an activity
            // from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Caches the cell's ImageView in the view tag so reused cells skip findViewById.
         */
        class ViewHolder {
            private ImageView iv_picture;
        }
    }
}

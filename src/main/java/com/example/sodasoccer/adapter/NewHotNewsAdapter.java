/*
 * Binds a mixed news feed to a RecyclerView through BaseQuickAdapter, picking a row layout for
 * each item from its remark1 value. convert fills each row: the title colour comes from a
 * comma-separated list of read ids kept in preferences, badges come from the item's istop and
 * first module, and covers load through XGlide, which follows a no-image preference. Tapping a row
 * goes to loadnewsActivity, which records the id as read, greys the title, and routes the item by
 * newsType and istop. It opens a web page, a Q&A page, a live room found with an HTTP lookup, or
 * the article page. The list-wide type given to the constructor changes every row: 3 shows an
 * author header and 4 hides the quality badge.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.app.loader.XGlide;
import com.drarevo.widget.SuperTextView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ResponseListener methods at the bottom have empty bodies, because the live lookup in
 * loadnewsActivity passes its own anonymous listener to HttpLoader.post.
 */
public class NewHotNewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> implements HttpLoader.ResponseListener {
    /**
     * These values are the item view types handed to MultiTypeDelegate. getItemType returns
     * remark1 itself when it is 1 to 5, so each constant's number has to equal the remark1 code
     * that selects that layout.
     */
    public static final int TYEP_DEFAULT = 0;
    public static final int TYEP_NOMARL = 1;
    public static final int TYPE_BIG_IMG = 2;
    public static final int TYEP_MULTI_IMG = 3;
    public static final int TYPE_EXPERT = 4;
    public static final int TYPE_DCD = 5;
    /**
     * Holds the Activity from the constructor. Starting activities from an Activity context needs
     * no new-task flag, and this context also supplies drawables in setHuo and the CircleTransform
     * for avatars.
     */
    private Context mContext;
    /**
     * List-wide display mode, separate from each item's view type. convert checks it for 3 (author
     * header and name placement) and 4 (quality badge hidden).
     */
    private int type;
    /**
     * The constructor replaces this with the caller's list reference, which is the same object
     * passed to super.
     */
    private List<NewsBean> news = new ArrayList<>();

    public NewHotNewsAdapter(Activity context, List<NewsBean> data, int type) {
        super(data);
        this.mContext = context;
        news = data;
        this.type = type;

        // The delegate must be set before the registerItemType chain below, so that the layout
        // registrations go onto this delegate.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsBean>() {
            @Override
            protected int getItemType(NewsBean entity) {
                // Example: remark1 = 3 gives TYEP_MULTI_IMG. remark1 = 0, 6 or any negative value
                // falls back to TYEP_NOMARL, the plain text-and-thumbnail row.
                if (entity.getRemark1() >= 1 && entity.getRemark1() <= 5) {
                    return entity.getRemark1();
                } else {
                    return TYEP_NOMARL;
                }
            }
        });

        // Each view type maps to one layout, and convert's getView calls for that type expect the
        // matching ids to exist in it. Changing a layout here means keeping those ids.
        getMultiTypeDelegate()
                .registerItemType(TYEP_DEFAULT, R.layout.item_hot_default)
                .registerItemType(TYEP_NOMARL, R.layout.item_new_hot_news)
                .registerItemType(TYPE_BIG_IMG, R.layout.item_hot_bigimage)
                .registerItemType(TYEP_MULTI_IMG, R.layout.item_hot_newsmoreimage)
                .registerItemType(TYPE_EXPERT, R.layout.item_hot_expert)
                .registerItemType(TYPE_DCD, R.layout.item_hot_dcd);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsBean newsBean) {
        // Applies the current skin to the row's view tree on every bind, since a recycled row may
        // have been inflated or skinned under the other theme.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        // Normal, big-image, multi-image and expert rows each get their own branch. A TYPE_DCD row
        // receives only the skin injection above.
        if (helper.getItemViewType() == TYEP_NOMARL) {
            final RelativeLayout item_hot_news_rl = helper.getView(R.id.item_hot_news_rl);

            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            TextView tv_author = helper.getView(R.id.item_news_tv_author);
            TextView tv_time = helper.getView(R.id.item_news_tv_time);
            SuperTextView iv_type_news = helper.getView(R.id.iv_type_news);
            ImageView iv_icon = helper.getView(R.id.item_news_iv);
            SuperTextView iv_qulity_news = helper.getView(R.id.iv_qulity_news);
            ImageView item_news_iv_live = helper.getView(R.id.item_news_iv_live);
            TextView item_news_tv_right_time = helper.getView(R.id.item_news_tv_right_time);
            RelativeLayout rl_head_item = helper.getView(R.id.rl_head_item);
            ImageView iv_head = helper.getView(R.id.iv_head);
            TextView tv_author_name = helper.getView(R.id.tv_author_name);
            TextView item_news_tv_read = helper.getView(R.id.item_news_tv_read);
            TextView item_news_tv_comment = helper.getView(R.id.item_news_tv_comment);

            // The read list is read fresh from preferences on each bind, so a title tapped in
            // another row shows grey once this row is bound again.
            String read_ids = PrefUtils.getString("read_ids", "");
            if (isReadId(read_ids, newsBean.getId() + "")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                // Both branches set a colour because rows are recycled. Without the else branch, a
                // grey colour left over from a read item would carry over to an unread one.
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }

            // In mode 3 the header shows the author's name and a circular avatar from IMAGE_HEAD
            // plus headUrl. Other modes hide the header so a recycled row does not keep it.
            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.getAuthor());
                Glide.with(iv_head.getContext())
                        .load(Constants.IMAGE_HEAD + newsBean.getHeadUrl())
                        .error(R.drawable.zhanweitu)
                        .transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }
            // Placement of author and age: in mode 3 with an author, the name is already in the
            // header, so the age moves into the author slot. Outside mode 3 with no author, the
            // age also fills the author slot. Every other case shows the author followed by the
            // age.
            String interval = DateUtils.getInterval(newsBean.getPublishdate(), "");
            if (!TextUtils.isEmpty(newsBean.getAuthor()) && type == 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.getAuthor()) && type != 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.getAuthor());
                tv_time.setText(interval);
            }
            tv_title.setText(newsBean.getTitle());
            // Sets the read and comment counts, and chooses the read-count icon from the count.
            setHuo(newsBean.getReadNum(), item_news_tv_read, newsBean.getCommentNum(), item_news_tv_comment);
            // The listener is replaced on every bind, so it captures this bind's newsBean and
            // title view rather than those of whichever item the row showed before.
            item_hot_news_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });
            // Only the first module decides the quality badge. The badge is hidden first, and only
            // the two matched module names make it visible again.
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                iv_qulity_news.setVisibility(View.GONE);
                // Guards against a null list, an empty list or a null first entry before reading
                // its module name.
                if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0) != null) {
                    if ("精品".equals(newsBean.getModules().get(0).getModulename())) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xFFE2435A);
                        iv_qulity_news.setStrokeColor(0xFFE2435A);
                    } else if ("专栏".equals(newsBean.getModules().get(0).getModulename())) {
                        // For the second module name, the badge shows the organ text, and only
                        // when that text is non-empty. With an empty organ the badge stays hidden
                        // from the reset above.
                        if (!TextUtils.isEmpty(newsBean.getOrgan())) {
                            iv_qulity_news.setVisibility(View.VISIBLE);
                            iv_qulity_news.setText(newsBean.getOrgan());
                            iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }
                    } else {
                        iv_qulity_news.setVisibility(View.GONE);
                    }
                }
            }

            // istop "0" and "2" each show a labelled badge in their own colour. Any other value,
            // including null, hides the badge.
            if ("0".equals(newsBean.getIstop())) {
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                iv_type_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.getIstop())) {
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xFF9040B2);
                iv_type_news.setStrokeColor(0xFF9040B2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }

            // The cover path is relative and gets Constants.IMAGE_HEAD prepended, unlike the live
            // avatar in isBigNewsType, which is loaded as given.
            XGlide.with(App.application)
                    .load(Constants.IMAGE_HEAD + newsBean.getCoverurl())     //路径
                    .placeholder(R.drawable.xxlzhanwei)     //暂位图
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false))    //设置无图模式
                    .into(iv_icon);
            // Shows or hides the live, audio or video marker and the duration text for this row
            // from the item's newsType.
            isNewsType(item_news_iv_live, item_news_tv_right_time, newsBean);
        } else if (helper.getItemViewType() == TYPE_BIG_IMG) {
            final LinearLayout item_hotbig_ll = helper.getView(R.id.item_hotbig_ll);
            TextView tv_author = helper.getView(R.id.item_newsbig_tv_author);
            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            TextView tv_time = helper.getView(R.id.item_newsbig_tv_time);
            ImageView iv_big = helper.getView(R.id.item_newsbig_iv);
            SuperTextView iv_type_news = helper.getView(R.id.iv_type_newsbig);
            SuperTextView iv_qulity_news = helper.getView(R.id.iv_qulity_newsbig);
            TextView tv_author_name = helper.getView(R.id.tv_author_name);
            ImageView iv_head = helper.getView(R.id.iv_head);
            RelativeLayout rl_head_item = helper.getView(R.id.rl_head_item);

            // These overlay views on the big cover are all reset and then chosen by isBigNewsType
            // at the end of this branch.
            ImageView item_news_iv_live_head = helper.getView(R.id.item_news_iv_live_head);
            ImageView item_news_iv_live_tp = helper.getView(R.id.item_news_iv_live_tp);
            ImageView item_news_iv_live_cover_button = helper.getView(R.id.item_news_iv_live_cover_button);
            ImageView item_news_iv_daansp_cover_button = helper.getView(R.id.item_news_iv_daansp_cover_button);
            ImageView item_news_iv_dayyan_cover_button = helper.getView(R.id.item_news_iv_dayyan_cover_button);
            TextView item_news_tv_right_big_time = helper.getView(R.id.item_news_tv_right_big_time);

            TextView item_news_tv_read = helper.getView(R.id.item_news_tv_read);
            TextView item_news_tv_comment = helper.getView(R.id.item_news_tv_comment);

            String read_ids = PrefUtils.getString("read_ids", "");
            if (isReadId(read_ids, newsBean.getId() + "")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }
            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.getAuthor());
                Glide.with(iv_head.getContext())
                        .load(Constants.IMAGE_HEAD + newsBean.getHeadUrl())
                        .error(R.drawable.zhanweitu)
                        .transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }

            // Same author and age placement as the normal row. For example, in mode 3 with an
            // empty author, the author slot is set to that empty author and the age goes in the
            // time slot.
            String interval = DateUtils.getInterval(newsBean.getPublishdate(), "");
            if (!TextUtils.isEmpty(newsBean.getAuthor()) && type == 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.getAuthor()) && type != 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.getAuthor());
                tv_time.setText(interval);
            }
            setHuo(newsBean.getReadNum(), item_news_tv_read, newsBean.getCommentNum(), item_news_tv_comment);
            tv_title.setText(newsBean.getTitle());
            item_hotbig_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });

            // The quality badge follows the same first-module rule as the normal row.
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                iv_qulity_news.setVisibility(View.GONE);
                if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0) != null) {

                    if ("精品".equals(newsBean.getModules().get(0).getModulename())) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xFFE2435A);
                        iv_qulity_news.setStrokeColor(0xFFE2435A);
                    } else if ("专栏".equals(newsBean.getModules().get(0).getModulename())) {
                        if (!TextUtils.isEmpty(newsBean.getOrgan())) {
                            iv_qulity_news.setVisibility(View.VISIBLE);
                            iv_qulity_news.setText(newsBean.getOrgan());
                            iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }
                    } else {
                        iv_qulity_news.setVisibility(View.GONE);
                    }
                }
            }

            // The istop badge follows the same mapping as the normal row, but uses the fixed blue
            // colour for "0".
            if ("0".equals(newsBean.getIstop())) {
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(0xFF4378E2);
                iv_type_news.setStrokeColor(0xFF4378E2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.getIstop())) {
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xFF9040B2);
                iv_type_news.setStrokeColor(0xFF9040B2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }

            XGlide.with(App.application)
                    .load(Constants.IMAGE_HEAD + newsBean.getCoverurl())     //路径
                    .placeholder(R.drawable.xxlzhanwei)     //暂位图
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false))    //设置无图模式
                    .into(iv_big);

            // Picks which cover overlays and duration to show for this item's newsType.
            isBigNewsType(item_news_iv_daansp_cover_button, item_news_iv_live_head, item_news_iv_live_tp, item_news_iv_live_cover_button, item_news_iv_dayyan_cover_button, item_news_tv_right_big_time, newsBean);
        } else if (helper.getItemViewType() == TYEP_MULTI_IMG) {
            final LinearLayout item_hotmore_ll = helper.getView(R.id.item_hotmore_ll);
            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            TextView tv_author = helper.getView(R.id.item_newsmore_tv_author);
            TextView tv_time = helper.getView(R.id.item_newsmore_tv_time);
            SuperTextView iv_type_news = helper.getView(R.id.iv_type_newsmore);
            SuperTextView iv_qulity_news = helper.getView(R.id.iv_qulity_newsmore);
            ImageView item_newsmore_iv1 = helper.getView(R.id.item_newsmore_iv1);
            ImageView item_newsmore_iv2 = helper.getView(R.id.item_newsmore_iv2);
            ImageView item_newsmore_iv3 = helper.getView(R.id.item_newsmore_iv3);
            ImageView iv_head = helper.getView(R.id.iv_head);
            TextView tv_author_name = helper.getView(R.id.tv_author_name);
            RelativeLayout rl_head_item = helper.getView(R.id.rl_head_item);

            TextView item_news_tv_read = helper.getView(R.id.item_news_tv_read);
            TextView item_news_tv_comment = helper.getView(R.id.item_news_tv_comment);

            String read_ids = PrefUtils.getString("read_ids", "");
            if (isReadId(read_ids, newsBean.getId() + "")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }

            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.getAuthor());
                Glide.with(iv_head.getContext()).
                        load(Constants.IMAGE_HEAD + newsBean.getHeadUrl())
                        .error(R.drawable.zhanweitu)
                        .transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }

            String interval = DateUtils.getInterval(newsBean.getPublishdate(), "");
            if (!TextUtils.isEmpty(newsBean.getAuthor()) && type == 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.getAuthor()) && type != 3) {
                tv_author.setText(interval);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.getAuthor());
                tv_time.setText(interval);
            }
            setHuo(newsBean.getReadNum(), item_news_tv_read, newsBean.getCommentNum(), item_news_tv_comment);
            tv_title.setText(newsBean.getTitle());
            item_hotmore_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                iv_qulity_news.setVisibility(View.GONE);
                if (newsBean.getModules() != null && newsBean.getModules().size() > 0 && newsBean.getModules().get(0) != null) {

                    if ("精品".equals(newsBean.getModules().get(0).getModulename())) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xFFE2435A);
                        iv_qulity_news.setStrokeColor(0xFFE2435A);
                    } else if ("专栏".equals(newsBean.getModules().get(0).getModulename())) {
                        if (!TextUtils.isEmpty(newsBean.getOrgan())) {
                            iv_qulity_news.setVisibility(View.VISIBLE);
                            iv_qulity_news.setText(newsBean.getOrgan());
                            iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }
                    } else {
                        iv_qulity_news.setVisibility(View.GONE);
                    }
                }
            }

            if ("0".equals(newsBean.getIstop())) {
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(0xFF4378E2);
                iv_type_news.setStrokeColor(0xFF4378E2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.getIstop())) {
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xFF9040B2);
                iv_type_news.setStrokeColor(0xFF9040B2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }
            // titleurl is a comma-separated list of relative image paths. Only the first three are
            // used, in order, and extra entries are ignored. For example, "a.jpg,b.jpg" loads iv1
            // and iv2, and iv3 is cleared.
            String[] titleurl = newsBean.getTitleurl().split(",");
            // The second and third thumbnails are cleared first, because a recycled row may still
            // hold images from an item with more paths. The first thumbnail is simply overwritten
            // by the first path's load.
            Glide.clear(item_newsmore_iv2);
            Glide.clear(item_newsmore_iv3);
            // Example: for "x.jpg,y.jpg" the loop runs with i = 0 and 1, loading iv1 and iv2. A
            // fourth path would reach i = 3, which matches no branch.
            for (int i = 0; i < titleurl.length; i++) {
                if (i == 0) {
                    XGlide.with(App.application)
                            .load(Constants.IMAGE_HEAD + titleurl[0])     //路径
                            .placeholder(R.drawable.xxlzhanwei)     //暂位图
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false))    //设置无图模式
                            .into(item_newsmore_iv1);
                } else if (i == 1) {
                    XGlide.with(App.application)
                            .load(Constants.IMAGE_HEAD + titleurl[1])     //路径
                            .placeholder(R.drawable.xxlzhanwei)     //暂位图
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false))    //设置无图模式
                            .into(item_newsmore_iv2);
                } else if (i == 2) {
                    XGlide.with(App.application)
                            .load(Constants.IMAGE_HEAD + titleurl[2])     //路径
                            .placeholder(R.drawable.xxlzhanwei)     //暂位图
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false))    //设置无图模式
                            .into(item_newsmore_iv3);
                }
            }
        } else if (helper.getItemViewType() == TYPE_EXPERT) {
            // The expert row holds a horizontal RecyclerView of authors taken from the item's
            // getAuthorsBean.
            RecyclerView rvList = helper.getView(R.id.rv_expert);
            // Turning off nested scrolling keeps the inner horizontal list from taking scroll
            // events away from the outer vertical feed.
            rvList.setNestedScrollingEnabled(false);
            // A new layout manager and adapter are built on every bind, so the inner list always
            // shows this item's authors, not those of the recycled row.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(manager);
            HomeNewsHotExperiAdapter adapter = new HomeNewsHotExperiAdapter(newsBean.getAuthorsBean());
            rvList.setAdapter(adapter);
        }
    }

    /**
     * Sets the big-image overlays from newsType: "4" and "5" each show their own cover button plus
     * the duration when it is present. "3" shows the live avatar, the live tag and the live cover
     * button. Any other value leaves all of them hidden.
     */
    private void isBigNewsType(ImageView item_news_iv_daansp_cover_button, ImageView item_news_iv_live_head, ImageView item_news_iv_live_tp, ImageView item_news_iv_live_cover_button, ImageView item_news_iv_dayyan_cover_button, TextView item_news_tv_right_big_time, NewsBean newsBean) {
        // All six views are hidden first. Values the switch does not list, such as "6", then end
        // with no overlay on a recycled row.
        item_news_iv_daansp_cover_button.setVisibility(View.GONE);
        item_news_iv_live_head.setVisibility(View.GONE);
        item_news_iv_live_tp.setVisibility(View.GONE);
        item_news_iv_live_cover_button.setVisibility(View.GONE);
        item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
        item_news_tv_right_big_time.setVisibility(View.GONE);

        // Switching on a null string would throw, so a null newsType skips the switch and keeps
        // the reset state.
        if (newsBean.getNewsType() != null) {
            switch (newsBean.getNewsType()) {
                case "":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);

                    break;
                // Type "4" shows its cover button. The duration text appears only when duration is
                // neither null nor empty.
                case "4":
                    item_news_iv_daansp_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.getDuration());
                    } else {
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // Type "5" uses the other cover button with the same duration rule as "4".
                case "5":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.VISIBLE);
                    if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.getDuration());
                    } else {
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // A live item shows avatar, tag and live button but never a duration.
                case "3":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.VISIBLE);
                    item_news_iv_live_tp.setVisibility(View.VISIBLE);
                    item_news_iv_live_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    item_news_tv_right_big_time.setVisibility(View.GONE);
                    // livehead is loaded as a full address with no IMAGE_HEAD prefix. It is
                    // cropped to a circle, and the txzw drawable shows if the load fails.
                    if (newsBean.getLivehead() != null && !"".equals(newsBean.getLivehead())) {
                        Glide.with(item_news_iv_live_head.getContext()).load(newsBean.getLivehead())
                                .error(R.drawable.txzw)
                                .transform(new CircleTransform(mContext))
                                .into(item_news_iv_live_head);

                    } else {
                        Glide.with(item_news_iv_live_head.getContext()).load("dsfdsfdfs")
                                .error(R.drawable.txzw)
                                .transform(new CircleTransform(mContext))
                                .into(item_news_iv_live_head);
                    }
                    break;
            }
        }
    }

    /**
     * The normal-row version of the marker logic: one cover button whose image is swapped by type,
     * plus the duration text.
     */
    private void isNewsType(ImageView iv_cover_button, TextView tv_right_time, NewsBean newsBean) {
        String newsType = newsBean.getNewsType();
        // Both views are hidden first, so types other than "3", "4" and "5" end with no marker.
        iv_cover_button.setVisibility(View.GONE);
        tv_right_time.setVisibility(View.GONE);
        if (newsType != null) {
            // A live item gets the live icon and no duration. Types "4" and "5" get their own
            // icons, and show the duration only when it is non-empty.
            if ("3".equals(newsType)) {
                iv_cover_button.setVisibility(View.VISIBLE);
                iv_cover_button.setImageResource(R.drawable.live);
                tv_right_time.setVisibility(View.GONE);
            } else if ("4".equals(newsType)) {
                iv_cover_button.setVisibility(View.VISIBLE);
                iv_cover_button.setImageResource(R.drawable.ansp);
                tv_right_time.setVisibility(View.GONE);
                if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                    tv_right_time.setVisibility(View.VISIBLE);
                    tv_right_time.setText(newsBean.getDuration());
                }
            } else if ("5".equals(newsType)) {
                iv_cover_button.setVisibility(View.VISIBLE);
                iv_cover_button.setImageResource(R.drawable.yyan);
                tv_right_time.setVisibility(View.GONE);
                if (newsBean.getDuration() != null && !newsBean.getDuration().equals("")) {
                    tv_right_time.setVisibility(View.VISIBLE);
                    tv_right_time.setText(newsBean.getDuration());
                }
            } else if ("".equals(newsType) || newsType == null) {
                iv_cover_button.setVisibility(View.GONE);
                tv_right_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on a row tap. It records the item as read, then opens one destination chosen in this
     * order: newsType "6", then istop "2", then newsType "3", and otherwise the article page.
     */
    private void loadnewsActivity(TextView textView, NewsBean newsBean) {
        String news_id = newsBean.getId() + "";
        // 获取id集合
        String read_ids = PrefUtils.getString("read_ids", "");
        // 判断是否已经读过此条,没有读过就保存
        if (!isReadId(read_ids, news_id)) {
            // Each id is stored with a trailing comma. For example, "12," plus id 34 becomes
            // "12,34,", which is the format isReadId expects.
            read_ids = read_ids + news_id + ",";
            PrefUtils.putString("read_ids", read_ids);
        }
        // 设置灰色
        textView.setTextColor(Color.GRAY);
        // Because newsType "6" is checked first, an item with newsType "6" and istop "2" opens the
        // web page, not the Q&A page.
        if ("6".equals(newsBean.getNewsType())) {
            Intent intent;
            // When isShare is "1", the share screen receives the share fields and the page
            // address. Any other value opens MatchActivity with only the title and the address.
            if ("1".equals(newsBean.isShare)) {
                intent = new Intent(mContext, ToolsShareActivity.class);
                intent.putExtra("key_webview_share", newsBean.shareUrl);
                intent.putExtra("key_webview_share_title", newsBean.shareTitle);
                intent.putExtra("key_webview_share_desc", newsBean.shareDesc);
                intent.putExtra("key_webview_share_image", newsBean.shareImage);
                intent.putExtra("key_webview_url", newsBean.hUrl);
                intent.putExtra("key_webview_title", newsBean.loadTitle);
                intent.putExtra("key_webview_page", newsBean.loadTitle + "页面");
            } else {
                intent = new Intent(mContext, MatchActivity.class);
                intent.putExtra("key_webview_title", newsBean.loadTitle);
                intent.putExtra("key_webview_url", newsBean.hUrl);
            }
            mContext.startActivity(intent);
        } else if ("2".equals(newsBean.getIstop())) {
            Intent intent = new Intent(mContext, QueAndAnsActivity.class);
            intent.putExtra("loadUrl", newsBean.getAnswerUrl());
            intent.putExtra("newsTitle", newsBean.getTitle());
            intent.putExtra("shareImage", Constants.IMAGE_HEAD + newsBean.getCoverurl());
            intent.putExtra("shareUrl", newsBean.getAnswerUrl());
            mContext.startActivity(intent);
        } else if ("3".equals(newsBean.getNewsType())) {
            Map<String, String> map = new HashMap<>();
            map.put("id", newsBean.getLiveid());
            // Request code 95 is sent with the request and checked in the callback, which ignores
            // responses carrying any other code.
            HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    if (requestCode == 95) {
                        RoomListResponse datasBean = (RoomListResponse) response;
                        // Only retCode "200" proceeds. Any other code ends silently, with no toast
                        // and no navigation.
                        if ("200".equals(datasBean.getRetCode()) && datasBean != null) {
                            if (datasBean.getDatas().size() > 0) {
                                LiveDetailBean datasBean1 = datasBean.getDatas().get(0);
                                // Copies the response's t value onto the first detail bean as a
                                // string, before the bean is handed to the next screen.
                                datasBean1.setSystemTime(datasBean.getT() + "");
                                int i = 0;
                                Intent intent = null;
                                // liveStatus "1", "2" and "3" map to cases 0, 1 and 2. Any other
                                // value maps to -1, matches no case and leaves intent null, so
                                // nothing opens.
                                String liveStatus = datasBean1.getLiveStatus();
                                switch (liveStatus) {
                                    case "1":
                                        i = 0;
                                        break;
                                    case "2":
                                        i = 1;
                                        break;
                                    case "3":
                                        i = 2;
                                        break;
                                    default:
                                        i = -1;
                                        break;
                                }
                                switch (i) {
                                    case 0:
                                        // For every status, liveType "1" goes to
                                        // AmateurMatchActivity by live id. Other live types branch
                                        // further by status.
                                        if ("1".equals(datasBean1.getLiveType())) {
                                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", datasBean1.getId()).navigation();
                                        } else {
                                            // For an ongoing room, the current user id is compared
                                            // with the chat room owner id parsed as an int. The
                                            // owner opens the push screen with anchor 1, and
                                            // everyone else opens the pull screen with anchor 2,
                                            // both carrying the whole response.
                                            if (App.getId() == Integer.parseInt(datasBean1.getChatRoomOwnerId())) {
                                                ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas", datasBean).withInt("anchor", 1).navigation();
                                            } else {
                                                ARouter.getInstance().build("/amateur_match/PullLiveActivity").withSerializable("datas", datasBean).withInt("anchor", 2).navigation();
                                            }
                                        }
                                        break;
                                    case 1:
                                        if ("1".equals(datasBean1.getLiveType())) {
                                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", datasBean1.getId()).navigation();
                                        } else {
                                            // Builds the article screen for the live identify. If
                                            // that identify is null or empty, the intent is
                                            // dropped and a toast is shown instead.
                                            intent = new Intent(mContext, ColumnNewsActivity.class);
                                            intent.putExtra("newsId", datasBean1.getLiveIdentify());
                                            intent.putExtra("datas", datasBean1);
                                            // a valid intent is started once after the switch
                                            if (datasBean1.getLiveIdentify() == null || datasBean1.getLiveIdentify().equals("")) {
                                                intent = null;
                                                ToastUtil.showToast("主播还没有开播！");
                                            }
                                        }
                                        break;
                                    case 2:
                                        if ("1".equals(datasBean1.getLiveType())) {
                                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", datasBean1.getId()).navigation();
                                        } else if ("Y".equals(datasBean1.getAuditSucc())) {
                                            // Status 3 opens playback with the whole response once
                                            // the replay file is audited, as the live lists do.
                                            ARouter.getInstance().build("/amateur_match/PlayActivity").withSerializable("datas", datasBean).navigation();
                                        } else {
                                            ToastUtil.showToast("等待回放文件生成");
                                        }
                                        break;
                                }
                                // Only case 1 can leave a non-null intent here. The "datas" extra
                                // is set again under the same key, which replaces the value put
                                // earlier.
                                if (intent != null) {
                                    intent.putExtra("datas", datasBean1);
                                    mContext.startActivity(intent);
                                }
                            } else {
                                // An empty datas list with retCode "200" shows the network failure
                                // toast.
                                ToastUtil.showToast("网络访问失败");
                            }

                        }
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    // Any Volley error for this request shows the same failure toast as an empty
                    // result.
                    ToastUtil.showToast("网络访问失败");
                }
            });
        } else {
            // The article page opens only when ClickMoreFillter.filt() returns true. The read
            // marking above has already happened either way.
            if (ClickMoreFillter.filt()) {
                // The id is sent under both "newsId" and "news_id", and the comment count is sent
                // as a string.
                Intent intent = new Intent(mContext, ColumnNewsActivity.class);
                intent.putExtra("commentNum", newsBean.getCommentNum() + "");
                intent.putExtra("newsTitle", newsBean.getTitle());
                intent.putExtra("newsId", news_id);
                intent.putExtra("imageUrl", newsBean.getCoverurl());
                intent.putExtra("news_id", news_id);
                mContext.startActivity(intent);
            }
        }
    }
    /**
     * The leading comma makes each stored id match only whole. With read_ids "134,", id "34" gives
     * ",134," which does not contain ",34,", while id "134" does match.
     */
    private static boolean isReadId(String read_ids, String id) {
        return ("," + read_ids).contains("," + id + ",");
    }

    /**
     * Hides the comment count when it is 0. The read icon is rehuo from 1000 reads upward and huo
     * below that, so 999 gives huo and 1000 gives rehuo. Both counts are written as text at the
     * end.
     */
    void setHuo(int ReadNum,TextView item_news_tv_read,int CommentNum,TextView item_news_tv_comment) {
        try {
            if (Integer.valueOf(CommentNum) == 0) {
                item_news_tv_comment.setVisibility(View.GONE);
            } else {
                // The comment view is made visible again for non-zero counts, because a recycled
                // row may have hidden it.
                item_news_tv_comment.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            item_news_tv_comment.setVisibility(View.GONE);

        }

        try {
            if (Integer.valueOf(ReadNum) >= 1000) {
                // setCompoundDrawables draws with the drawable's own bounds. Without setBounds to
                // its minimum size, the icon would be drawn at zero size.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.rehuo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(drawable, null, null, null);//只放左边
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.huo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(drawable, null, null, null);//只放左边
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            }
        } catch (Exception e) {
            item_news_tv_read.setVisibility(View.GONE);
        }
        // The counts are written after both checks, so the text is updated even when the comment
        // view is hidden.
        item_news_tv_read.setText(ReadNum + "");
        item_news_tv_comment.setText(CommentNum + "");
    }
    /**
     * The body is empty; the live lookup gets its responses through the anonymous listener in
     * loadnewsActivity.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

    }

    /**
     * The body is empty; errors from the live lookup are handled by that same anonymous listener.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }
}

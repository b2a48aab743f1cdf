/*
 * Binds Recommend.RowsBean items into list rows through BaseQuickAdapter, choosing one of six
 * registered layouts from each item's remark1 code. Normal, big-image and multi-image rows share
 * the same steps: grey the title if the id is in the read_ids preference, place author and
 * relative time, show badges and counters, load images. A tap on one of these rows goes through
 * loadnewsActivity, which records the id in read_ids and routes by newsType and istop. Short-flash
 * rows expand in place; mCurrentIsExpandPosition tracks the single expanded row,
 * OnNewsItemClickListener is asked to rebind, scroll, share or open, and likes are posted by
 * httpRequestZan. mNotHotEnter switches flash rows to always expanded, with a tap opening the
 * detail screen.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.example.sodasoccer.bean.NewsFlashDianZan;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.widget.HalfLineTextView;
import com.ixmevia.news.ui.widget.ImagePagePopWindow;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.app.loader.XGlide;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.SuperTextView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The item list handed to the constructor goes to BaseQuickAdapter, and each row's view type is
 * the remark1 code chosen by the delegate set up in the constructor.
 */
public class NewHotNewsAdapter2 extends BaseQuickAdapter<Recommend.RowsBean, BaseViewHolder> implements HttpLoader.ResponseListener {
    /**
     * Screen mode fixed in the constructor; convert only tests for 3, which shows the author head
     * row and moves the time into the author field, and 4, which keeps the quality badge hidden.
     */
    private int type;
    private Context mContext;
    /**
     * View-type codes; they must equal the server's remark1 values, because getItemType returns
     * remark1 itself when it lies in 1 to 5.
     */
    public static final int TYPE_BIG_IMG = 2;// 大图
    public static final int TYEP_MULTI_IMG = 3;// 多图
    public static final int TYEP_NOMARL = 1;// 默认
    public static final int TYPE_EXPERT = 4;// 专家
    public static final int TYPE_DCD = 5;// 短文快讯
    public static final int TYEP_DEFAULT = 0;
    /**
     * Overwritten in the constructor with the caller's list.
     */
    private List<Recommend.RowsBean> news = new ArrayList<>();
    /**
     * Adapter position of the one flash row expanded in hot mode, or -1 when none is; written and
     * read only by the llRoot click handler, which uses it to collapse the previously expanded
     * row.
     */
    public int mCurrentIsExpandPosition = -1;

    /**
     * False means hot mode: flash rows start collapsed and expand on tap. True forces every flash
     * row expanded, sends taps to the detail screen, and makes the type label clickable. Click
     * handlers read it when tapped; expansion and the label's enabled state are only updated on
     * rebind.
     */
    private boolean mNotHotEnter;
    /**
     * Receives rebind, scroll, share and open requests from flash rows; every call site checks it
     * for null, so leaving it unset only drops those actions.
     */
    private OnNewsItemClickListener mOnNewsItemClickListener;

    /**
     * The view-type delegate must be set before the layouts are registered on it, because
     * registerItemType is called on what getMultiTypeDelegate returns.
     */
    public NewHotNewsAdapter2(Activity context, List<Recommend.RowsBean> news, int type) {
        super(news);
        mContext = context;
        this.news = news;
        this.type = type;

        // Maps each item to a layout code; BaseQuickAdapter calls this per position and then
        // inflates the layout registered for that code.
        setMultiTypeDelegate(new MultiTypeDelegate<Recommend.RowsBean>() {
            @Override
            protected int getItemType(Recommend.RowsBean entity) {
                // remark1 is parsed twice for the range check and once more for the result; a null
                // or non-numeric value throws, and the empty catch lets it fall through to the
                // default type.
                try {
                    if (Integer.valueOf(entity.remark1) >= 1 && Integer.valueOf(entity.remark1) <= 5) {
                        return Integer.valueOf(entity.remark1);
                    }
                } catch (Exception e) {

                }
                // Out-of-range and unparsable codes both land here: remark1 "7" or "x" gives
                // layout 0, remark1 "3" gives the multi-image layout.
                return TYEP_DEFAULT;
            }
        });

        // Every code getItemType can return has a layout here; adding a type needs a registration,
        // a range change in getItemType and a branch in convert.
        getMultiTypeDelegate()
                .registerItemType(TYEP_DEFAULT, R.layout.item_hot_default) // 默认类型 0
                .registerItemType(TYEP_NOMARL, R.layout.item_publish_news)// 默认类型 1
                .registerItemType(TYPE_BIG_IMG, R.layout.item_hot_bigimage)// 大图 2
                .registerItemType(TYEP_MULTI_IMG, R.layout.item_hot_newsmoreimage)// 多图 3
                .registerItemType(TYPE_EXPERT, R.layout.item_hot_expert)// 专家头条 4
                .registerItemType(TYPE_DCD, R.layout.item_hot_dcd);// 短文快讯 5
    }

    /**
     * Fills a recycled holder for one item. Every branch must set each view's visibility and text
     * in all cases, because the holder may still show values from the item it was last bound to.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Recommend.RowsBean newsBean) {
        // Re-applied on every bind so that a recycled row follows the current skin, which the
        // title colour choices below also test through needChangeSkin.
        SkinManager.getInstance().injectSkin(helper.itemView);
        if (helper.getItemViewType() == TYEP_NOMARL) {// 默认类型 1
            final RelativeLayout item_hot_news_rl = helper.getView(R.id.item_hot_news_rl);
            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            final TextView tv_author = helper.getView(R.id.item_news_tv_author);
            final TextView tv_time = helper.getView(R.id.item_news_tv_time);

            final SuperTextView iv_type_news = helper.getView(R.id.iv_type_news);
            ImageView iv_icon = helper.getView(R.id.item_news_iv);
            SuperTextView iv_qulity_news = helper.getView(R.id.iv_qulity_news);
            ImageView item_news_iv_live = helper.getView(R.id.item_news_iv_live);
            TextView item_news_tv_right_time = helper.getView(R.id.item_news_tv_right_time);

            RelativeLayout rl_head_item = helper.getView(R.id.rl_head_item);
            ImageView iv_head = helper.getView(R.id.iv_head);
            TextView tv_author_name = helper.getView(R.id.tv_author_name);
            TextView item_news_tv_read = helper.getView(R.id.item_news_tv_read);
            TextView item_news_tv_comment = helper.getView(R.id.item_news_tv_comment);
            // 判断是否已读
            String read_ids = PrefUtils.getString("read_ids", "");
            // read_ids is a comma-terminated id list such as "12,34,". Prefixing "," lets every
            // entry be matched as ",id,", so id 34 matches ",12,34," while id 4 does not match
            // inside 34.
            if (("," + read_ids).contains("," + newsBean.id + ",")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                // The unread colour must be set explicitly, since a recycled holder may still
                // carry the grey from a read item.
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }
            // Mode 3 shows the author's name and a circular head image loaded from
            // Constants.IMAGE_HEAD plus headUrl, with zhanweitu shown if the load fails.
            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.author);
                Glide.with(iv_head.getContext())
                        .load(Constants.IMAGE_HEAD + newsBean.headUrl).error(R.drawable.zhanweitu).transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }

            // Stays 0 when publishdate is null or not a number, and that 0 is still formatted and
            // passed to getInterval.
            long timeformat = 0;
            try {
                timeformat = Long.valueOf(newsBean.publishdate);
            } catch (Exception e) {

            }

            // The millisecond value is formatted as "yyyy-MM-dd HH:mm", then getInterval turns
            // that string into the relative text shown in the row.
            String parse_time = com.example.sodasoccer.utils.DateUtils.getInterval(DateUtils.formatDateLong(timeformat, "yyyy-MM-dd HH:mm"), "");
            // Chooses which field holds the time. In mode 3 with an author the name is already in
            // the head row, so the time moves into the author field; with no author outside mode 3
            // the time also takes that field. In the other two cases the author text, possibly
            // empty, goes first and the time second.
            if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.author);
                tv_time.setText(parse_time);
            }

            tv_title.setText(newsBean.title);

            // Counts arrive as strings; setHuo hides or decorates each counter according to
            // whether its string parses.
            setHuo(newsBean.readNum, item_news_tv_read, newsBean.commentNum, item_news_tv_comment);

            // The handler captures this bind's title view and item, so loadnewsActivity can grey
            // the right title at once.
            item_hot_news_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });

            // The delete button is registered with BaseQuickAdapter, so its clicks reach the
            // adapter's item-child click listener rather than a handler in this class.
            helper.addOnClickListener(R.id.bt_delete);
            // In mode 4 the quality badge never shows; in other modes the first module decides it.
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                // Hidden first, so the badge is shown only when one of the conditions below
                // matches.
                iv_qulity_news.setVisibility(View.GONE);
                if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    // Module id "12" shows the 精品 label in a fixed red, checked before the module
                    // name.
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xffe2435a);
                        iv_qulity_news.setStrokeColor(0xffe2435a);
                    } else {
                        // A 专栏 module shows the organ text as its badge, and only when organ is
                        // non-empty; otherwise the badge stays hidden.
                        if ("专栏".equals(newsBean.modules.get(0).name)) {
                            if (!TextUtils.isEmpty(newsBean.organ)) {
                                iv_qulity_news.setVisibility(View.VISIBLE);
                                iv_qulity_news.setText(newsBean.organ);
                                iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                                iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                            }
                        } else {
                            iv_qulity_news.setVisibility(View.GONE);
                        }
                    }

                }
            }

            // istop "0" shows the 置顶 label and "2" the 竞答 label; any other value, including null,
            // hides it. Here 置顶 takes the statue_bar colour, while the big and multi-image rows
            // use fixed blue.
            if ("0".equals(newsBean.istop)) {// 置顶
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                iv_type_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.istop)) {// 竞答
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xff9040b2);
                iv_type_news.setStrokeColor(0xff9040b2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }
            // The cover URL is Constants.IMAGE_HEAD plus coverurl, and the is_not_img preference
            // is passed to isNoLoad.
            XGlide.with(App.application).load(Constants.IMAGE_HEAD + newsBean.coverurl)
                    .placeholder(R.drawable.xxlzhanwei)
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(iv_icon);

            // Sets the live, audio or video marker and duration beside the cover from newsType.
            isNewsType(item_news_iv_live, item_news_tv_right_time, newsBean);
        } else if (helper.getItemViewType() == TYPE_BIG_IMG) {// 大图
            // Same steps as the normal row with the big-image view ids, plus the overlay buttons
            // that isBigNewsType sets.
            LinearLayout item_hotbig_ll = helper.getView(R.id.item_hotbig_ll);
            final TextView tv_author = helper.getView(R.id.item_newsbig_tv_author);
            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            final TextView tv_time = helper.getView(R.id.item_newsbig_tv_time);
            ImageView iv_big = helper.getView(R.id.item_newsbig_iv);
            SuperTextView iv_type_news = helper.getView(R.id.iv_type_newsbig);
            SuperTextView iv_qulity_news = helper.getView(R.id.iv_qulity_newsbig);

            TextView tv_author_name = helper.getView(R.id.tv_author_name);
            ImageView iv_head = helper.getView(R.id.iv_head);
            RelativeLayout rl_head_item = helper.getView(R.id.rl_head_item);
            ImageView item_news_iv_live_head = helper.getView(R.id.item_news_iv_live_head);
            ImageView item_news_iv_live_tp = helper.getView(R.id.item_news_iv_live_tp);
            ImageView item_news_iv_live_cover_button = helper.getView(R.id.item_news_iv_live_cover_button);
            ImageView item_news_iv_daansp_cover_button = helper.getView(R.id.item_news_iv_daansp_cover_button);
            ImageView item_news_iv_dayyan_cover_button = helper.getView(R.id.item_news_iv_dayyan_cover_button);
            TextView item_news_tv_right_big_time = helper.getView(R.id.item_news_tv_right_big_time);

            TextView item_news_tv_read = helper.getView(R.id.item_news_tv_read);
            TextView item_news_tv_comment = helper.getView(R.id.item_news_tv_comment);
            String read_ids = PrefUtils.getString("read_ids", "");
            // 判断是否已读
            if (("," + read_ids).contains("," + newsBean.id + ",")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }
            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.author);
                Glide.with(iv_head.getContext())
                        .load(Constants.IMAGE_HEAD + newsBean.headUrl).error(R.drawable.zhanweitu).transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }

            long timeformat = 0;
            try {
                timeformat = Long.valueOf(newsBean.publishdate);
            } catch (Exception e) {

            }
            String parse_time = com.example.sodasoccer.utils.DateUtils.getInterval(DateUtils.formatDateLong(timeformat, "yyyy-MM-dd HH:mm"), "");
            if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.author);
                tv_time.setText(parse_time);
            }
            // 热
            setHuo(newsBean.readNum, item_news_tv_read, newsBean.commentNum, item_news_tv_comment);
            tv_title.setText(newsBean.title);

            item_hotbig_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                iv_qulity_news.setVisibility(View.GONE);
                if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xffe2435a);
                        iv_qulity_news.setStrokeColor(0xffe2435a);
                    } else {
                        // 专栏 并且为空的时候不显示
                        if ("专栏".equals(newsBean.modules.get(0).name)) {
                            if (!TextUtils.isEmpty(newsBean.organ)) {
                                iv_qulity_news.setVisibility(View.VISIBLE);
                                iv_qulity_news.setText(newsBean.organ);
                                iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                                iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                            }

                        } else {
                            iv_qulity_news.setVisibility(View.GONE);
                        }
                    }

                }
            }


            // Unlike the normal row, the 置顶 label here uses a fixed blue rather than the
            // statue_bar colour.
            if ("0".equals(newsBean.istop)) {// 置顶
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(0xff4378e2);
                iv_type_news.setStrokeColor(0xff4378e2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.istop)) {// 竞答
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xff9040b2);
                iv_type_news.setStrokeColor(0xff9040b2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }

            XGlide.with(App.application).load(Constants.IMAGE_HEAD + newsBean.coverurl)
                    .placeholder(R.drawable.xxlzhanwei)
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(iv_big);

            // Overlay and duration views are chosen from newsType; the cover image above is loaded
            // before this in every case.
            isBigNewsType(item_news_iv_daansp_cover_button, item_news_iv_live_head, item_news_iv_live_tp, item_news_iv_live_cover_button, item_news_iv_dayyan_cover_button, item_news_tv_right_big_time, newsBean);
        } else if (helper.getItemViewType() == TYEP_MULTI_IMG) {// 多图
            // Same steps as the normal row, but the images come from the comma-separated titleurl
            // list instead of coverurl.
            LinearLayout item_hotmore_ll = helper.getView(R.id.item_hotmore_ll);
            final TextView tv_title = helper.getView(R.id.item_news_tv_title);
            final TextView tv_author = helper.getView(R.id.item_newsmore_tv_author);
            final TextView tv_time = helper.getView(R.id.item_newsmore_tv_time);
            final SuperTextView iv_type_news = helper.getView(R.id.iv_type_newsmore);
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
            // 判断是否已读
            if (("," + read_ids).contains("," + newsBean.id + ",")) {
                tv_title.setTextColor(Color.GRAY);
            } else {
                tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }
            if (type == 3) {
                rl_head_item.setVisibility(View.VISIBLE);
                tv_author_name.setText(newsBean.author);
                Glide.with(iv_head.getContext())
                        .load(Constants.IMAGE_HEAD + newsBean.headUrl).error(R.drawable.zhanweitu).transform(new CircleTransform(mContext))
                        .into(iv_head);
            } else {
                rl_head_item.setVisibility(View.GONE);
            }


            long timeformat = 0;
            try {
                timeformat = Long.valueOf(newsBean.publishdate);
            } catch (Exception e) {

            }
            String parse_time = com.example.sodasoccer.utils.DateUtils.getInterval(DateUtils.formatDateLong(timeformat, "yyyy-MM-dd HH:mm"), "");
            if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                tv_author.setText(parse_time);
                tv_time.setText("");
            } else {
                tv_author.setText(newsBean.author);
                tv_time.setText(parse_time);
            }
            // 热
            setHuo(newsBean.readNum, item_news_tv_read, newsBean.commentNum, item_news_tv_comment);

            tv_title.setText(newsBean.title);
            item_hotmore_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadnewsActivity(tv_title, newsBean);
                }
            });
            if (type == 4) {
                iv_qulity_news.setVisibility(View.GONE);
            } else {
                iv_qulity_news.setVisibility(View.GONE);
                if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xffe2435a);
                        iv_qulity_news.setStrokeColor(0xffe2435a);
                    } else {
                        if ("专栏".equals(newsBean.modules.get(0).name)) {
                            if (!TextUtils.isEmpty(newsBean.organ)) {
                                iv_qulity_news.setVisibility(View.VISIBLE);
                                iv_qulity_news.setText(newsBean.organ);
                                iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                                iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                            }
                        } else {
                            iv_qulity_news.setVisibility(View.GONE);
                        }
                    }

                }
            }

            if ("0".equals(newsBean.istop)) {// 置顶
                iv_type_news.setText("置顶");
                iv_type_news.setTextColor(0xff4378e2);
                iv_type_news.setStrokeColor(0xff4378e2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else if ("2".equals(newsBean.istop)) {// 竞答
                iv_type_news.setText("竞答");
                iv_type_news.setTextColor(0xff9040b2);
                iv_type_news.setStrokeColor(0xff9040b2);
                iv_type_news.setVisibility(View.VISIBLE);
            } else {
                iv_type_news.setVisibility(View.GONE);
            }

            // titleurl "a.jpg,b.jpg" gives two entries, and an empty titleurl still gives one
            // empty entry, so the first slot is always given a load.
            String[] mutilImage = newsBean.titleurl.split(",");
            ImageView[] imageSlots = {item_newsmore_iv1, item_newsmore_iv2, item_newsmore_iv3};
            // Slots past the number of URLs are cleared and reset to the placeholder; with two
            // URLs, slot three is cleared so a recycled row does not keep an old image.
            for (int i = mutilImage.length; i < imageSlots.length; i++) {
                Glide.clear(imageSlots[i]);
                imageSlots[i].setImageResource(R.drawable.xxlzhanwei);
            }
            // 根据图片链接加载图片
            for (int i = 0; i < mutilImage.length; i++) {
                // 第一张图片
                if (i == 0) {
                    // Only the first three URLs are used; with four or more entries the loop runs
                    // on but matches no branch after index 2.
                    XGlide.with(App.application).load(Constants.IMAGE_HEAD + mutilImage[0])
                            .placeholder(R.drawable.xxlzhanwei)
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(item_newsmore_iv1);
                } else if (i == 1) {
                    XGlide.with(App.application).load(Constants.IMAGE_HEAD + mutilImage[1])
                            .placeholder(R.drawable.xxlzhanwei)
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(item_newsmore_iv2);
                } else if (i == 2) {
                    XGlide.with(App.application).load(Constants.IMAGE_HEAD + mutilImage[2])
                            .placeholder(R.drawable.xxlzhanwei)
                            .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(item_newsmore_iv3);
                }
            }
        } else if (helper.getItemViewType() == TYPE_EXPERT) {// 专家头条

        } else if (helper.getItemViewType() == TYPE_DCD) {// 短文快讯
            // Short-flash row: a clock time, a ball icon, collapsible content, an optional large
            // image and share, comment and like counters.
            TextView tvTime = helper.getView(R.id.tv_dcd_time);
            ImageView ivIcon = helper.getView(R.id.iv_dcd_icon);
            TextView tvTitle = helper.getView(R.id.tv_dcd_title);
            HalfLineTextView tvContent = helper.getView(R.id.tv_dcd_content);
            TextView tvType = helper.getView(R.id.tv_dcd_type);
            TextView tvHotCount = helper.getView(R.id.tv_dcd_hot_count);
            TextView tvMsgCount = helper.getView(R.id.tv_dcd_msg_count);
            LinearLayout llRoot = helper.getView(R.id.ll_dcd_root);
            RelativeLayout rlImgHotMsg = helper.getView(R.id.rl_img_hotmsg);
            LinearLayout llMaxImg = helper.getView(R.id.ll_maximg);
            ImageView ivMaxImg = helper.getView(R.id.iv_max_img);
            TextView tvShaer = helper.getView(R.id.tv_bottom_shaer);
            TextView tvZan = helper.getView(R.id.tv_bottom_zan);
            // Same counter rules as setHuo, applied to this layout's hot and message views.
            setHotMsg(tvHotCount, tvMsgCount, newsBean.readNum, newsBean.commentNum);
            // Only the hour and minute are shown; if publishdate does not parse, the time view is
            // left as it was.
            try {
                long time = Long.valueOf(newsBean.publishdate);
                String newsFlashTime = DateUtils.formatDateLong(time, "HH:mm");
                tvTime.setText(newsFlashTime);
            } catch (Exception e) {

            }

            tvTitle.setText(newsBean.title);
            // In not-hot mode every flash row is drawn expanded, whatever its stored
            // isNewsFlashExpand value.
            tvContent.setExpand(mNotHotEnter ? true : newsBean.isNewsFlashExpand);
            tvContent.setText(newsBean.livehead);
            // Any newsType other than empty or "0" turns the title red; otherwise it takes the
            // skin-dependent text colour.
            if (!TextUtils.isEmpty(newsBean.newsType) && !newsBean.newsType.equals("0")) {
                tvTitle.setTextColor(Color.RED);
            } else {
                tvTitle.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            }
            // coverurl holds a code, not a URL: "0", "1" and "2" pick their own cat icon, and
            // empty or any other value uses sodacat3_0.
            if (TextUtils.isEmpty(newsBean.coverurl)) {
                ivIcon.setImageResource(R.drawable.sodacat3_0);
            } else if (newsBean.coverurl.equals("0")) {
                ivIcon.setImageResource(R.drawable.sodacat0_0);
            } else if (newsBean.coverurl.equals("1")) {
                ivIcon.setImageResource(R.drawable.sodacat1_0);
            } else if (newsBean.coverurl.equals("2")) {
                ivIcon.setImageResource(R.drawable.sodacat2_0);
            } else {
                ivIcon.setImageResource(R.drawable.sodacat3_0);
            }
            // The same mapping again, kept as a resource id so it can serve as the placeholder and
            // error image for the logo load below.
            int drawableId = 0;
            if (TextUtils.isEmpty(newsBean.coverurl)) {
                drawableId = R.drawable.sodacat3_0;
            } else if (newsBean.coverurl.equals("0")) {
                drawableId = R.drawable.sodacat0_0;
            } else if (newsBean.coverurl.equals("1")) {
                drawableId = R.drawable.sodacat1_0;
            } else if (newsBean.coverurl.equals("2")) {
                drawableId = R.drawable.sodacat2_0;
            } else {
                drawableId = R.drawable.sodacat3_0;
            }
            try {


                // The logo path comes from BallLogo.ballLogo applied to titleurl; any exception
                // thrown while setting up the load is swallowed, so the icon set above remains.
                Glide.with(mContext).
                        load(ConstantUtils.BallLogo.ballLogo(newsBean.titleurl))
                        .skipMemoryCache(false)
                        .error(drawableId)
                        .placeholder(drawableId)
                        .crossFade().into(ivIcon);
            } catch (Exception e) {

            }
            // Shows either the counter row or the large image area, based on the expanded state of
            // the item.
            newsFlashExpand(rlImgHotMsg, llMaxImg, newsBean, ivMaxImg);

            // stepnum "1" labels the row 图片 and "2" labels it GIF; "0", empty, or any other value
            // hides the label.
            tvType.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(newsBean.stepnum) && !newsBean.stepnum.equals("0")) {
                if (newsBean.stepnum.equals("1")) {
                    tvType.setText("图片");
                } else if (newsBean.stepnum.equals("2")) {
                    tvType.setText("GIF");
                } else {
                    tvType.setVisibility(View.GONE);
                }
            } else {
                tvType.setVisibility(View.GONE);
                tvType.setText("");
            }
            // The share count is read from hshareurl and the like count from duration; each shows
            // "0" when empty.
            helper.setText(R.id.tv_bottom_shaer, TextUtils.isEmpty(newsBean.hshareurl) ? "0" : "" + newsBean.hshareurl);
            helper.setText(R.id.tv_bottom_msg, TextUtils.isEmpty(newsBean.commentNum) ? "0" : "" + newsBean.commentNum);
            tvZan.setText(TextUtils.isEmpty(newsBean.duration) ? "0" : "" + newsBean.duration);
            // answerUrl "1" marks the item as already liked and picks the filled icon, matching
            // what httpRequestZan stores after a successful like.
            if (!TextUtils.isEmpty(newsBean.answerUrl) && "1".equals(newsBean.answerUrl)) {
                Drawable start = Tcore.getResources().getDrawable(R.drawable.kuaizanshi);
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to the minimum size first.
                start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
                tvZan.setCompoundDrawables(start, null, null, null);
            } else {
                Drawable start = Tcore.getResources().getDrawable(R.drawable.kuaizan);
                start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
                tvZan.setCompoundDrawables(start, null, null, null);
            }

            // In not-hot mode a tap opens the flash detail screen. In hot mode the first tap
            // expands the row and collapses the previous one, and a tap on an already expanded row
            // is passed to the listener.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNotHotEnter) {
                        // filt gates the start of the detail screen, so when it returns false a
                        // tap does nothing.
                        if (ClickMoreFillter.filt()) {
                            Intent intent = new Intent(mContext, NewsFlashDetaileAcitivity.class);
                            intent.putExtra("newsflashid", "" + newsBean.id);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // The item's flag is set before redrawing, because both setExpand and
                        // newsFlashExpand read it.
                        if (!newsBean.isNewsFlashExpand) {
                            newsBean.isNewsFlashExpand = true;
                            tvContent.setExpand(newsBean.isNewsFlashExpand);
                            tvContent.setText(newsBean.livehead);
                            newsFlashExpand(rlImgHotMsg, llMaxImg, newsBean, ivMaxImg);
                            // Only the previous row's model is collapsed here; its view keeps the
                            // old layout until the listener rebinds that position through
                            // refreshItem.
                            if (mCurrentIsExpandPosition != -1) {
                                // The stored adapter position minus one is the data index, so a
                                // stored position of 3 collapses mData.get(2).
                                Recommend.RowsBean newsBeanExpand = mData.get(mCurrentIsExpandPosition - 1);
                                newsBeanExpand.isNewsFlashExpand = false;
                                if (mOnNewsItemClickListener != null) {
                                    mOnNewsItemClickListener.refreshItem(helper.getAdapterPosition(), mCurrentIsExpandPosition, newsBeanExpand);
                                }
                            }
                            // Recorded after the previous row is handled, so the next expansion
                            // collapses this one.
                            mCurrentIsExpandPosition = helper.getAdapterPosition();
                            if (mOnNewsItemClickListener != null) {
                                mOnNewsItemClickListener.adapterMovePosition(helper.getAdapterPosition());
                            }
                        } else {
                            // A row that is already expanded stays expanded and its item is handed
                            // to the listener.
                            if (mOnNewsItemClickListener != null) {
                                mOnNewsItemClickListener.adapterNewsFlashItemClick(newsBean);
                            }
                        }
                    }
                }
            });

            // The logo tap acts only in hot mode and passes titleurl to BallLogo.ballClick.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mNotHotEnter) {
                        ConstantUtils.BallLogo.ballClick(newsBean.titleurl);
                    }
                }
            });

            // Every module name is collected as an image entry for the pager popup;
            // newsFlashExpand loads the first of them into this view.
            ivMaxImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ImagePagePopWindow popupwindow = new ImagePagePopWindow(mContext);
                    List<String> results = new ArrayList<String>();
                    for (int i = 0; i < newsBean.modules.size(); i++) {
                        results.add(newsBean.modules.get(i).name);
                    }
                    popupwindow.setDatas(results);
                    popupwindow.show();
                }
            });

            // A disabled view does not deliver clicks, so the label's popup below opens only in
            // not-hot mode, as set at bind time.
            tvType.setEnabled(mNotHotEnter);
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePagePopWindow popupwindow = new ImagePagePopWindow(mContext);
                    List<String> results = new ArrayList<String>();
                    for (int i = 0; i < newsBean.modules.size(); i++) {
                        results.add(newsBean.modules.get(i).name);
                    }
                    // Not-hot mode sets the popup's top and bottom heights to 0 before showing it.
                    if (mNotHotEnter) {
                        popupwindow.setTopHeight(0);
                        popupwindow.setBottomHeight(0);
                    }
                    popupwindow.setDatas(results);
                    popupwindow.show();
                }
            });

            // The share count view is passed along with the item so the listener can update it.
            helper.getView(R.id.fl_bottom_shaer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnNewsItemClickListener != null) {
                        mOnNewsItemClickListener.adapterShareImage(newsBean, tvShaer);
                    }
                }
            });

            // Likes require a logged-in user; without login, AppUtils.isUserLogin decides and
            // nothing further happens here.
            helper.getView(R.id.fl_bottom_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An item already marked liked only shows 已赞; otherwise the like is posted.
                    if (AppUtils.isUserLogin(mContext)) {
                        if (!TextUtils.isEmpty(newsBean.answerUrl) && "1".equals(newsBean.answerUrl)) {
                            Tcore.toast("已赞");
                        } else {
                            httpRequestZan(newsBean, tvZan);
                        }

                    }
                }
            });

        }
    }

    /**
     * Posts one like for a flash item and, on success, switches the icon, marks the item liked and
     * adds one to its count. It updates the TextView captured at click time, not a view found
     * again by position.
     */
    private void httpRequestZan(final Recommend.RowsBean item, final TextView tvZan) {
        HttpParams params = new HttpParams();
        params.put("flashId", "" + item.id);
        params.put("userId", "" + App.id);
        // The form parameters are the flash id and App.id, posted to API.URL plus
        // "/api/news/flash/prise".
        OkGo.<NewsFlashDianZan>post(API.URL + "/api/news/flash/prise")//
                .params(params)
                .execute(new JsonCallback<NewsFlashDianZan>() {
                    @Override
                    public void onSuccess(NewsFlashDianZan data) {
                        // A false retCode counts as a failed like and shows 点赞失败; the item and
                        // view are left unchanged.
                        if (data.isRetCode()) {
                            Drawable start = Tcore.getResources().getDrawable(R.drawable.kuaizanshi);
                            start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
                            tvZan.setCompoundDrawables(start, null, null, null);
                            // Marked liked before the count update, so the icon and flag hold even
                            // if the count does not parse.
                            item.answerUrl = "1";
                            try {
                                // Empty counts start from "0": an empty duration becomes "1" and
                                // "41" becomes "42". A non-numeric count throws and leaves the
                                // text unchanged.
                                if (TextUtils.isEmpty(item.duration))
                                    item.duration = "0";
                                item.duration = String.valueOf((Integer.valueOf(item.duration) + 1));
                                tvZan.setText(String.valueOf(item.duration));
                            } catch (Exception e) {
                            }
                        } else {
                            Tcore.toast("点赞失败");
                        }
                    }

                    // Network or parse errors only show the message passed in; the like state is
                    // untouched.
                    @Override
                    public void onError(int responeCode, String errorMsg) {
                        Tcore.toast(errorMsg);
                    }
                });
    }


    /**
     * Toggles a flash row between its collapsed form, which shows the counter row, and its
     * expanded form, which shows the large image area, based on isNewsFlashExpand. It is called
     * from convert and again on tap, so it must leave every view it touches in a defined state.
     */
    public void newsFlashExpand(RelativeLayout rlImgHotMsg, LinearLayout llMaxImg, Recommend.RowsBean newsBean, ImageView ivMaxImg) {
        if (newsBean.isNewsFlashExpand) {
            rlImgHotMsg.setVisibility(View.GONE);
            llMaxImg.setVisibility(View.VISIBLE);
            // Inside the expanded area the image view shows only when stepnum is non-empty and not
            // "0", the same values that give the row a type label.
            if (!TextUtils.isEmpty(newsBean.stepnum) && !newsBean.stepnum.equals("0")) {
                ivMaxImg.setVisibility(View.VISIBLE);
            } else {
                ivMaxImg.setVisibility(View.GONE);
            }
            // The first module's name is loaded as the image URL; without modules, any pending
            // Glide load on the view is cleared.
            if (newsBean.modules != null && newsBean.modules.size() > 0) {
                Recommend.ModulesBean bean = newsBean.modules.get(0);
                initUrl(bean.name, ivMaxImg);
            } else {
                Glide.clear(ivMaxImg);
            }
        } else {
            // Collapsing does not touch ivMaxImg itself, only its container.
            rlImgHotMsg.setVisibility(View.VISIBLE);
            llMaxImg.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a full URL as given, with no Constants.IMAGE_HEAD prefix, cropping to fill the view
     * and showing newsimg while loading and on error.
     */
    private void initUrl(String imgUrl, ImageView ivMaxImg) {
        XGlide.with(mContext).load(imgUrl).centerCrop().placeholder(R.drawable.newsimg).error(R.drawable.newsimg)
                .isNoLoad(PrefUtils.getBoolean("is_not_img", false)).into(ivMaxImg);
    }

    /**
     * Comment counter: hidden when the count is "0" or does not parse. Read counter: shown with
     * rehuo from 1000 up and huo below, e.g. "1500" gives rehuo and "999" huo, and hidden when it
     * does not parse. Both texts are set afterwards in every case.
     */
    private void setHotMsg(TextView tvHotCount, TextView tvMsgCount, String readNum, String commentNum) {
        try {
            if (Integer.valueOf(commentNum) == 0) {
                tvMsgCount.setVisibility(View.GONE);
            } else {
                tvMsgCount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            tvMsgCount.setVisibility(View.GONE);
        }
        try {
            tvHotCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(readNum) >= 1000) {
                Drawable hot = mContext.getResources().getDrawable(R.drawable.rehuo);
                hot.setBounds(0, 0, hot.getMinimumWidth(), hot.getMinimumHeight());
                tvHotCount.setCompoundDrawables(hot, null, null, null);
                tvHotCount.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable hot = mContext.getResources().getDrawable(R.drawable.huo);
                hot.setBounds(0, 0, hot.getMinimumWidth(), hot.getMinimumHeight());
                tvHotCount.setCompoundDrawables(hot, null, null, null);
                tvHotCount.setCompoundDrawablePadding(Tcore.dip2px(5));
            }
        } catch (Exception e) {
            tvHotCount.setVisibility(View.GONE);
        }
        tvMsgCount.setText("" + commentNum);
        tvHotCount.setText("" + readNum);
    }

    /**
     * Sets the big-image row's overlays from newsType: "3" live, "4" and "5" two kinds of cover
     * button with a duration, "" none. The duration view is changed only inside the "3", "4" and
     * "5" cases.
     */
    private void isBigNewsType(ImageView item_news_iv_daansp_cover_button,
                               ImageView item_news_iv_live_head, ImageView item_news_iv_live_tp,
                               ImageView item_news_iv_live_cover_button,
                               ImageView item_news_iv_dayyan_cover_button,
                               TextView item_news_tv_right_big_time, Recommend.RowsBean newsBean) {
        // All five overlays are hidden first, so any newsType not listed in the switch ends with
        // none shown.
        item_news_iv_daansp_cover_button.setVisibility(View.GONE);
        item_news_iv_live_head.setVisibility(View.GONE);
        item_news_iv_live_tp.setVisibility(View.GONE);
        item_news_iv_live_cover_button.setVisibility(View.GONE);
        item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
        // A switch on a null String throws a NullPointerException, so null is kept out of it.
        if (newsBean.newsType != null) {
            switch (newsBean.newsType) {
                // Live item: shows the head, tp and live cover overlays, hides the duration, and
                // loads livehead as a circular image with txzw on error.
                case "3":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.VISIBLE);
                    item_news_iv_live_tp.setVisibility(View.VISIBLE);
                    item_news_iv_live_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    item_news_tv_right_big_time.setVisibility(View.GONE);
                    if (!"".equals(newsBean.livehead) && newsBean.livehead != null)
                        Glide.with(item_news_iv_live_head.getContext()).load(newsBean.livehead).error(R.drawable.txzw).transform(new CircleTransform(mContext)).skipMemoryCache(false).into(item_news_iv_live_head);
                    else
                        Glide.with(item_news_iv_live_head.getContext()).load("dsfdsfdfs").error(R.drawable.txzw).transform(new CircleTransform(mContext)).skipMemoryCache(false).into(item_news_iv_live_head);
                    break;
                // duration is shown as plain text when non-empty and hidden otherwise.
                case "4":
                    item_news_iv_daansp_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    if (newsBean.duration != null && !newsBean.duration.equals("")) {
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.duration);
                    } else {
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                case "5":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.VISIBLE);
                    if (newsBean.duration != null && !newsBean.duration.equals("")) {
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.duration);
                    } else {
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // Repeats the reset above for an explicit empty type.
                case "":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Small-row version of isBigNewsType: one marker image picked by newsType ("3" live, "4" ansp,
     * "5" yyan), plus the duration text for "4" and "5" when it is non-empty. Both views are
     * hidden first, so other values leave them hidden.
     */
    private void isNewsType(ImageView item_news_iv_live, TextView item_news_tv_right_time, Recommend.RowsBean newsBean) {
        String newsType = newsBean.newsType;
        item_news_iv_live.setVisibility(View.GONE);
        item_news_tv_right_time.setVisibility(View.GONE);
        if (newsType != null) {
            if ("3".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.live);
                item_news_tv_right_time.setVisibility(View.GONE);
            } else if ("4".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.ansp);
                item_news_tv_right_time.setVisibility(View.GONE);
                if (newsBean.duration != null && !newsBean.duration.equals("")) {
                    item_news_tv_right_time.setVisibility(View.VISIBLE);
                    item_news_tv_right_time.setText(newsBean.duration);
                }
            } else if ("5".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.yyan);
                item_news_tv_right_time.setVisibility(View.GONE);
                if (newsBean.duration != null && !newsBean.duration.equals("")) {
                    item_news_tv_right_time.setVisibility(View.VISIBLE);
                    item_news_tv_right_time.setText(newsBean.duration);
                }
            } else if ("".equals(newsType) || newsType == null) {
                item_news_iv_live.setVisibility(View.GONE);
                item_news_tv_right_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the screen for a tapped normal, big-image or multi-image row, after recording it as
     * read. newsType "6" or istop "2" opens a web page, newsType "3" fetches live details first,
     * and everything else opens ColumnNewsActivity.
     */
    private void loadnewsActivity(TextView tv_title, final Recommend.RowsBean newsBean) {
        // Taps that filt rejects change nothing, not even the read state.
        if (ClickMoreFillter.filt()) {
            String news_id = "" + newsBean.id;
            // 定义sp储存已读状态的id
            String read_ids = PrefUtils.getString("read_ids", "");
            // Appends "id," only when the id is missing, keeping the comma-terminated form that
            // convert's check expects: "12," becomes "12,34,".
            if (!("," + read_ids).contains("," + news_id + ",")) {
                read_ids = read_ids + news_id + ",";
                PrefUtils.putString("read_ids", read_ids);
            }

            // Greyed at once because convert only reads read_ids when the row is bound again.
            tv_title.setTextColor(Color.GRAY);
            // istop "2" rows follow the web route even when newsType differs.
            if ("6".equals(newsBean.newsType) || "2".equals(newsBean.istop)) {
                Intent intent = null;
                // isShare "1" passes the share URL, title, description and image together with the
                // page URL and title; any other value opens MatchActivity with only the title and
                // URL.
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

                if (intent != null) {
                    mContext.startActivity(intent);
                }
            } else if ("3".equals(newsBean.newsType)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", newsBean.liveid);
                // The request code 95 is checked in the callback to match this request; its
                // callback is the anonymous listener here, not the adapter's own overrides.
                HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        if (requestCode == 95) {
                            RoomListResponse datasBean = (RoomListResponse) response;
                            // A retCode other than "200" ends the callback without any message.
                            if ("200".equals(datasBean.getRetCode()) && datasBean != null) {
                                if (datasBean.getDatas().size() > 0) {
                                    final LiveDetailBean bean = datasBean.getDatas().get(0);
                                    // The server time field T is copied into the bean as a string
                                    // before the bean is passed on.
                                    bean.setSystemTime("" + datasBean.getT());
                                    Intent intent = null;

                                    // liveStatus "1", "2" and "3" each handle liveType "1" by
                                    // routing to AmateurMatchActivity with the live id; any other
                                    // status opens nothing.
                                    switch (bean.getLiveStatus()) {
                                        case "1":
                                            if ("1".equals(bean.getLiveType())) {
                                                ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", bean.getId()).navigation();
                                                break;
                                            }
                                            // The room owner's id is compared with the logged-in
                                            // user. The owner gets the push screen with anchor 1,
                                            // and everyone else gets the pull screen with anchor
                                            // 2.
                                            // 房主进入推流页，其他人进入拉流页
                                            if (App.getId() == Integer.parseInt(bean.getChatRoomOwnerId())) {

                                                ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas", datasBean).withInt("anchor", 1).navigation();

                                            } else {

                                                ARouter.getInstance().build("/amateur_match/PullLiveActivity").withSerializable("datas", datasBean).withInt("anchor", 2).navigation();

                                            }

                                            break;
                                        // Opens ColumnNewsActivity only when liveIdentify is
                                        // non-empty; otherwise it shows 主播还没有开播.
                                        case "2":
                                            if ("1".equals(bean.getLiveType())) {
                                                ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", bean.getId()).navigation();
                                                break;
                                            }
                                            intent = new Intent(mContext, ColumnNewsActivity.class);
                                            intent.putExtra("newsId", bean.getLiveIdentify());
                                            intent.putExtra("datas", bean);
                                            if (bean.getLiveIdentify() != null && !bean.getLiveIdentify().equals("")) {
                                                mContext.startActivity(intent);
                                            } else {
                                                ToastUtil.showToast("主播还没有开播！");
                                            }
                                            // Cleared so the shared block after the switch does
                                            // not start this screen a second time.
                                            intent = null;
                                            break;
                                        // A replay opens only once auditSucc is "Y"; until then
                                        // 等待回放文件生成 is shown.
                                        case "3":
                                            if ("1".equals(bean.getLiveType())) {
                                                ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", bean.getId()).navigation();
                                            } else if ("Y".equals(bean.getAuditSucc())) {
                                                ARouter.getInstance().build("/amateur_match/PlayActivity").withSerializable("datas", datasBean).navigation();
                                                if (intent != null)
                                                    mContext.startActivity(intent);
                                            } else
                                                ToastUtil.showToast("等待回放文件生成");
                                            break;
                                    }
                                    // Starts whatever intent a case left set, adding the bean; in
                                    // the cases above every intent is already null here.
                                    if (intent != null) {
                                        intent.putExtra("datas", bean);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    // An empty datas list with retCode "200" shows the same
                                    // message as a failed request.
                                    ToastUtil.showToast("网络访问失败");
                                }
                            }


                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtil.showToast("网络访问失败");
                    }
                });
            } else {
                // newsId and news_id both carry the id; commentNum is passed as text even when
                // null.
                Intent intent = new Intent(mContext, ColumnNewsActivity.class);
                intent.putExtra("commentNum", "" + newsBean.commentNum);
                intent.putExtra("newsTitle", newsBean.title);
                intent.putExtra("newsId", news_id);
                intent.putExtra("imageUrl", newsBean.coverurl);
                intent.putExtra("news_id", news_id);
                if (intent != null) {
                    mContext.startActivity(intent);
                }

            }
        }

    }


    /**
     * Counter rules for the normal, big-image and multi-image rows, matching setHotMsg: the
     * comment view hides at "0" or on an unparsable string, and the read view picks rehuo from
     * 1000 up and huo below, or hides when the count does not parse.
     */
    void setHuo(String ReadNum, TextView item_news_tv_read, String CommentNum,
                TextView item_news_tv_comment) {
        // 评论
        try {
            if (Integer.valueOf(CommentNum) == 0) {
                item_news_tv_comment.setVisibility(View.GONE);
            } else {
                item_news_tv_comment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            item_news_tv_comment.setVisibility(View.GONE);
        }

        // 火的图片
        try {
            item_news_tv_read.setVisibility(View.VISIBLE);
            // The fire icon's padding is set by the dip2px conversion of 5 in both branches; only
            // the drawable differs.
            if (Integer.valueOf(ReadNum) >= 1000) {
                Drawable hot = mContext.getResources()
                        .getDrawable(R.drawable.rehuo);
                hot.setBounds(0, 0, hot.getMinimumWidth(), hot.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(hot, null, null, null);
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable hot = mContext.getResources()
                        .getDrawable(R.drawable.huo);
                hot.setBounds(0, 0, hot.getMinimumWidth(), hot.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(hot, null, null, null);
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            }

        } catch (Exception e) {
            item_news_tv_read.setVisibility(View.GONE);
        }

        // Texts are set after the visibility checks in every case, so a null count becomes the
        // text "null" in a view already hidden because it failed to parse.
        item_news_tv_read.setText("" + ReadNum);

        item_news_tv_comment.setText("" + CommentNum);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    /**
     * Replaces any earlier listener; null is allowed, since every call site checks for it.
     */
    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        mOnNewsItemClickListener = listener;
    }

    /**
     * Callbacks from short-flash rows for things the adapter leaves to its host: rebinding a
     * collapsed row, scrolling to the expanded one, sharing, and opening an expanded item.
     */
    public interface OnNewsItemClickListener {
        /**
         * Called with the newly expanded row's adapter position, the previously expanded position
         * and the previous row's item, whose isNewsFlashExpand has just been set to false.
         */
        void refreshItem(int position, int currentIsExpandPosition, Recommend.RowsBean rowsBean);

        /**
         * Called with the adapter position of the row that was just expanded, after
         * mCurrentIsExpandPosition has been set to it.
         */
        void adapterMovePosition(int adapterPosition);

        /**
         * Called when the share area is tapped, with the item and its share-count view.
         */
        void adapterShareImage(Recommend.RowsBean newsBean, TextView tvShaer);

        /**
         * Called in hot mode when a row that is already expanded is tapped again.
         */
        void adapterNewsFlashItemClick(Recommend.RowsBean newsBean);
    }

    /**
     * Rows already bound keep their expansion and label state until rebound, though their click
     * handlers use the new value at once.
     */
    public void setNotHotEnter(boolean notHotEnter) {
        mNotHotEnter = notHotEnter;
    }
}

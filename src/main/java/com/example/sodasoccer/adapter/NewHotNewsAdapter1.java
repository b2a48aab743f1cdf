/*
 * Binds recommended feed rows (Recommend.RowsBean) into a multi-layout list on top of
 * BaseQuickAdapter. A type delegate reads each row's remark1 to pick one of six registered
 * layouts, and convert fills the matching views. Plain, big-image and multi-image rows share the
 * same steps: title graying from the comma-joined "read_ids" preference, author and time text,
 * badge tags, and a click that goes through loadnewsActivity to mark the row read and open a share
 * page, match page, live room or article screen. Flash rows keep an expand flag on each bean and
 * the last expanded position in mCurrentIsExpandPosition. They report expand, detail, share and
 * refresh events to the host through the OnNewsItemClickListener given to
 * setOnNewsItemClickListener, while likes go through httpRequestZan.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.widget.HalfLineTextView;
import com.ixmevia.news.ui.widget.ImagePagePopWindow;
import com.ixmevia.news.ui.widget.business.PriseView;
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
 * Declared as an HttpLoader.ResponseListener, but both callbacks have empty bodies. The
 * live-detail request in loadnewsActivity passes its own anonymous listener, so its responses are
 * handled there.
 */
public class NewHotNewsAdapter1 extends BaseQuickAdapter<Recommend.RowsBean, BaseViewHolder> implements HttpLoader.ResponseListener {
    /**
     * Holds -1 while no flash row has been expanded by a tap. After a tap it holds that row's
     * adapter position, and the next expand on another row reads it to collapse the earlier row
     * through refreshItem.
     */
    public int mCurrentIsExpandPosition = -1;//当前点击的position
    private Context mContext;
    /**
     * List mode chosen by the caller. The value 3 shows the author head bar and changes which
     * field gets the author text. The value 4 keeps the quality badge hidden. Other values take
     * neither path.
     */
    private int type;
    /**
     * Refers to the same list object handed to super, so it and the base adapter's data are one
     * list.
     */
    private List<Recommend.RowsBean> news = new ArrayList<>();
    /**
     * These values are what getItemType returns and what the constructor registers with layouts.
     * TYEP_DEFAULT and TYPE_EXPERT get no binding in convert beyond skin injection.
     */
    public static final int TYEP_DEFAULT = 0;
    public static final int TYEP_NOMARL = 1;
    public static final int TYPE_BIG_IMG = 2;
    public static final int TYPE_EXPERT = 4;
    public static final int TYEP_MULTI_IMG = 3;
    public static final int TYPE_DCD = 5;
    /**
     * When true, flash rows always render expanded, a tap on the row opens
     * NewsFlashDetaileAcitivity directly, and tapping the logo does nothing.
     */
    private boolean mNotHotEnter;//是否不是从热门进入

    /**
     * Both the delegate and the layout registration must be set up here, before the first bind,
     * because convert dispatches on the view type the delegate produced.
     */
    public NewHotNewsAdapter1(Activity context, List<Recommend.RowsBean> news, int type) {
        super(news);
        mContext = context;
        this.news = news;
        this.type = type;
        setMultiTypeDelegate(new MultiTypeDelegate<Recommend.RowsBean>() {
            @Override
            protected int getItemType(Recommend.RowsBean entity) {
                // remark1 selects the layout only when it parses to 1..5. For example, "2" gives
                // TYPE_BIG_IMG, while "7", "abc" or null give 0, the default layout. A null or
                // non-numeric value throws inside Integer.valueOf, and the catch turns that into
                // 0.
                int remark = 0;
                try {
                    if(Integer.valueOf(entity.remark1) >= 1 && Integer.valueOf(entity.remark1) <= 5){
                        remark = Integer.valueOf(entity.remark1);
                    }
                } catch (Exception e) {
                   remark = 0;
                }
                return remark;
            }
        });

        // Every value getItemType can return (0 through 5) has a layout registered here, so each
        // item type maps to exactly one item layout.
        getMultiTypeDelegate()
                .registerItemType(TYEP_DEFAULT, R.layout.item_hot_default)
                .registerItemType(TYEP_NOMARL, R.layout.item_new_hot_news)
                .registerItemType(TYPE_BIG_IMG, R.layout.item_hot_bigimage)
                .registerItemType(TYEP_MULTI_IMG, R.layout.item_hot_newsmoreimage)
                .registerItemType(TYPE_EXPERT, R.layout.item_hot_expert)
                .registerItemType(TYPE_DCD, R.layout.item_hot_dcd);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend.RowsBean newsBean) {
        // Runs on every bind, so a recycled row picks up the current skin before its colors are
        // set below.
        SkinManager.getInstance().injectSkin(helper.itemView);

        // Each case looks up its views by id inside the layout that matches the item type. The
        // same ids, such as item_news_tv_title or rl_head_item, exist in several layouts.
        switch (helper.getItemViewType()) {
            case TYPE_EXPERT:
                break;
            //新闻
            case TYEP_NOMARL:
                RelativeLayout item_hot_news_rl = helper.getView(R.id.item_hot_news_rl);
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


                //设置阅读的文字为灰色，用id配合,隔开
                String read_ids = PrefUtils.getString("read_ids","");
                // The stored string is prefixed with a comma so that only whole ids match. With
                // read_ids "12,35,", the text ",12,35," contains ",35," but not ",5,", so id 5
                // stays unread.
                if(("," + read_ids).contains("," + newsBean.id + ",")){
                    tv_title.setTextColor(Color.GRAY);
                }else{
                    // Both branches set a color because the row view is recycled. Without this
                    // else, a row that once showed a read item would stay gray for an unread one.
                    tv_title.setTextColor(SkinManager.getInstance().needChangeSkin() ?  Tcore.getColor(R.color.text_color_black_night) :  Tcore.getColor(R.color.text_color_black));
                }
                // In list mode 3 the author avatar and name bar is shown. The avatar is loaded
                // from Constants.IMAGE_HEAD plus headUrl, cropped by CircleTransform, and
                // zhanweitu is used on error.
                if(type == 3){
                    rl_head_item.setVisibility(View.VISIBLE);
                    tv_author_name.setText(newsBean.author);
                    Glide.with(iv_head.getContext()).load(Constants.IMAGE_HEAD+newsBean.headUrl)
                            .error(R.drawable.zhanweitu)
                            .transform(new CircleTransform(mContext))
                            .into(iv_head);
                }else{
                    rl_head_item.setVisibility(View.GONE);
                }
                // publishdate is parsed as a long. When it is missing or non-numeric the parse
                // throws, times stays 0, and that 0 is formatted and passed to getInterval.
                long times= 0;
                try {
                     times = Long.valueOf(newsBean.publishdate);
                } catch (Exception e) {

                }
                String interval = com.example.sodasoccer.utils.DateUtils.getInterval( DateUtils.formatDateLong(times,"yyyy-MM-dd HH:mm"),"");
                // Decides where the relative time goes. In mode 3 with an author, or in other
                // modes without an author, the time goes in the author field and the time field is
                // blanked. Every other case, such as mode 3 without an author or mode 1 with one,
                // shows the author followed by the time.
                if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                    tv_author.setText(interval);
                    tv_time.setText("");
                } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                    tv_author.setText(interval);
                    tv_time.setText("");
                } else {
                    tv_author.setText(newsBean.author);
                    tv_time.setText(interval);
                }
                // Read and comment counts are applied next through setHuo, which hides the comment
                // count at zero and switches the read icon at 1000.
                tv_title.setText(newsBean.title);
                //设置阅读和评论的数字图标
                setHuo(newsBean.readNum,item_news_tv_read,newsBean.commentNum,item_news_tv_comment);
                //新闻跳转详情
                item_hot_news_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title view is passed along so loadnewsActivity can gray it at once,
                        // without waiting for a rebind.
                        loadnewsActivity(tv_title, newsBean);
                    }
                });
                // The badge is reset to hidden first, so that a recycled row keeps no badge from
                // its previous item in any branch that does not set it.
                iv_qulity_news.setVisibility(View.GONE);
                // In list mode 4 the module check is skipped entirely and the badge stays hidden.
                if (type == 4) {
                    iv_qulity_news.setVisibility(View.GONE);
                } else if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    // Only the first module is checked. Module id "12" gives a red "精品" tag. A
                    // first module named "专栏" gives a tag showing organ, but only when organ is
                    // non-empty; otherwise the badge stays hidden from the reset above.
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_news.setVisibility(View.VISIBLE);
                        iv_qulity_news.setText("精品");
                        iv_qulity_news.setTextColor(0xFFE2435A);
                        iv_qulity_news.setStrokeColor(0xFFE2435A);
                    }else if("专栏".equals(newsBean.modules.get(0).name)) {
                        if(!TextUtils.isEmpty(newsBean.organ)){
                            iv_qulity_news.setVisibility(View.VISIBLE);
                            iv_qulity_news.setText(newsBean.organ);
                            iv_qulity_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }

                    } else {
                        iv_qulity_news.setVisibility(View.GONE);
                    }

                }
                // istop "0" shows a "置顶" tag in the statue_bar color, and istop "2" shows a purple
                // "竞答" tag. Any other value, null included, hides the tag.
                if ("0".equals(newsBean.istop)) {
                    iv_type_news.setText("置顶");
                    iv_type_news.setTextColor(Tcore.getColor(R.color.statue_bar));
                    iv_type_news.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                    iv_type_news.setVisibility(View.VISIBLE);
                } else if ("2".equals(newsBean.istop)) {
                    iv_type_news.setText("竞答");
                    iv_type_news.setTextColor(0xFF9040B2);
                    iv_type_news.setStrokeColor(0xFF9040B2);
                    iv_type_news.setVisibility(View.VISIBLE);
                } else {
                    iv_type_news.setVisibility(View.GONE);
                }

                // The cover is requested at 216x123 from Constants.IMAGE_HEAD plus coverurl. The
                // user's is_not_img preference is passed through isNoLoad.
                XGlide.with(App.application)
                        .load(Constants.IMAGE_HEAD + newsBean.coverurl)
                        .placeholder(R.drawable.xxlzhanwei)
                        .override(216, 123)
                        .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                        .into(iv_icon);
                //设置最右边的图标
                isNewsType(item_news_iv_live,item_news_tv_right_time,newsBean);
                // The right-side live, answer-video or other icon and its duration come from
                // isNewsType, based on newsType.
                break;
            //大图
            case TYPE_BIG_IMG:
                // The big-image layout repeats the plain row's binding steps. It adds the cover
                // overlay buttons that isBigNewsType controls.
                LinearLayout item_hotbig_ll = helper.getView(R.id.item_hotbig_ll);
                TextView tv_author_big = helper.getView(R.id.item_newsbig_tv_author);
                final TextView tv_title_big = helper.getView(R.id.item_news_tv_title);
                TextView tv_time_big = helper.getView(R.id.item_newsbig_tv_time);
                ImageView iv_big = helper.getView(R.id.item_newsbig_iv);
                SuperTextView iv_type_newsbig = helper.getView(R.id.iv_type_newsbig);
                SuperTextView iv_qulity_newsbig = helper.getView(R.id.iv_qulity_newsbig);
                TextView tv_author_name_big = helper.getView(R.id.tv_author_name);
                ImageView iv_head_big = helper.getView(R.id.iv_head);
                RelativeLayout rl_head_item_big = helper.getView(R.id.rl_head_item);
                //cover_button
                ImageView item_news_iv_live_head = helper.getView(R.id.item_news_iv_live_head);  //头像
                ImageView item_news_iv_live_tp = helper.getView(R.id.item_news_iv_live_tp);  //外框
                ImageView item_news_iv_live_cover_button = helper.getView(R.id.item_news_iv_live_cover_button);  //直播按钮
                ImageView item_news_iv_daansp_cover_button=helper.getView(R.id.item_news_iv_daansp_cover_button);  //点播按钮
                ImageView item_news_iv_dayyan_cover_button=helper.getView(R.id.item_news_iv_dayyan_cover_button);  //回访按钮
                TextView item_news_tv_right_big_time=helper.getView(R.id.item_news_tv_right_big_time);   //点播时长
                TextView item_news_tv_read_big = helper.getView(R.id.item_news_tv_read);
                TextView item_news_tv_comment_big = helper.getView(R.id.item_news_tv_comment);

                //设置阅读的文字为灰色，用id配合,隔开
                 read_ids = PrefUtils.getString("read_ids","");
                // Uses the same whole-id match against the comma-separated read_ids preference as
                // the plain row.
                if(("," + read_ids).contains("," + newsBean.id + ",")){
                    tv_title_big.setTextColor(Color.GRAY);
                }else{
                    tv_title_big.setTextColor(SkinManager.getInstance().needChangeSkin() ?  Tcore.getColor(R.color.text_color_black_night) :  Tcore.getColor(R.color.text_color_black));
                }
                // Mode 3 shows the circular author avatar and name, just as the plain row does.
                if(type == 3){
                    rl_head_item_big.setVisibility(View.VISIBLE);
                    tv_author_name_big.setText(newsBean.author);
                    Glide.with(iv_head_big.getContext()).load(Constants.IMAGE_HEAD+newsBean.headUrl).error(R.drawable.zhanweitu)
                            .transform(new CircleTransform(mContext))
                            .into(iv_head_big);
                }else{
                    rl_head_item_big.setVisibility(View.GONE);
                }
                 // Reuses the variables declared in the plain case. times is reset to 0, so a
                 // parse failure here cannot keep the previous row's time.
                 times= 0;
                try {
                     times = Long.valueOf(newsBean.publishdate);
                } catch (Exception e) {

                }
                 interval = com.example.sodasoccer.utils.DateUtils.getInterval( DateUtils.formatDateLong(times,"yyyy-MM-dd HH:mm"),"");
                // Uses the same four-way author and time placement as the plain row, keyed on
                // whether the author is empty and whether the list mode is 3.
                if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                    tv_author_big.setText(interval);
                    tv_time_big.setText("");
                } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                    tv_author_big.setText(interval);
                    tv_time_big.setText("");
                } else {
                    tv_author_big.setText( newsBean.author);
                    tv_time_big.setText(interval);
                }
                //设置阅读和评论的数字图标
                setHuo(newsBean.readNum,item_news_tv_read_big,newsBean.commentNum,item_news_tv_comment_big);
                tv_title_big.setText(newsBean.title);
                item_hotbig_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadnewsActivity(tv_title_big, newsBean);
                    }
                });
                // Resets the badge first, then applies the same rules as the plain row: module id
                // "12" gives "精品", and a first module named "专栏" with an organ shows the organ.
                iv_qulity_newsbig.setVisibility(View.GONE);
                if (type == 4) {
                    iv_qulity_newsbig.setVisibility(View.GONE);
                } else if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_newsbig.setVisibility(View.VISIBLE);
                        iv_qulity_newsbig.setText("精品");
                        iv_qulity_newsbig.setTextColor(0xFFE2435A);
                        iv_qulity_newsbig.setStrokeColor(0xFFE2435A);
                    }else if("专栏".equals(newsBean.modules.get(0).name)) {
                        if(!TextUtils.isEmpty(newsBean.organ)){
                            iv_qulity_newsbig.setVisibility(View.VISIBLE);
                            iv_qulity_newsbig.setText(newsBean.organ);
                            iv_qulity_newsbig.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_newsbig.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }
                    } else {
                        iv_qulity_newsbig.setVisibility(View.GONE);
                    }

                }
                // Unlike the plain row, the "置顶" tag here uses a fixed blue color instead of
                // R.color.statue_bar.
                if ("0".equals(newsBean.istop)) {
                    iv_type_newsbig.setText("置顶");
                    iv_type_newsbig.setTextColor(0xFF4378E2);
                    iv_type_newsbig.setStrokeColor(0xFF4378E2);

                    iv_type_newsbig.setVisibility(View.VISIBLE);
                } else if ("2".equals(newsBean.istop)) {
                    iv_type_newsbig.setText("竞答");
                    iv_type_newsbig.setTextColor(0xFF9040B2);
                    iv_type_newsbig.setStrokeColor(0xFF9040B2);
                    iv_type_newsbig.setVisibility(View.VISIBLE);
                } else {
                    iv_type_newsbig.setVisibility(View.GONE);
                }

                // Loads the big cover image with the same URL prefix, size and is_not_img
                // preference as the plain row's thumbnail.
                XGlide.with(App.application)
                        .load(Constants.IMAGE_HEAD + newsBean.coverurl)
                        .placeholder(R.drawable.xxlzhanwei)
                        .override(216, 123)
                        .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                        .into(iv_big);


                // isBigNewsType first hides all six overlay views, then shows those that match
                // newsType, so no overlay survives from a recycled row.
                isBigNewsType(item_news_iv_daansp_cover_button,item_news_iv_live_head, item_news_iv_live_tp,
                        item_news_iv_live_cover_button,item_news_iv_dayyan_cover_button,item_news_tv_right_big_time,newsBean);

                break;
            //多图
            case TYEP_MULTI_IMG:
                // The multi-image layout carries three thumbnails fed from the comma-separated
                // titleurl field, in place of coverurl.
                LinearLayout item_hotmore_ll = helper.getView(R.id.item_hotmore_ll);
                final TextView tv_title_more = helper.getView(R.id.item_news_tv_title);
                TextView tv_author_more = helper.getView(R.id.item_newsmore_tv_author);
                TextView tv_time_more = helper.getView(R.id.item_newsmore_tv_time);
                SuperTextView iv_type_newsmore = helper.getView(R.id.iv_type_newsmore);
                SuperTextView iv_qulity_newsmore = helper.getView(R.id.iv_qulity_newsmore);
                ImageView item_newsmore_iv1 = helper.getView(R.id.item_newsmore_iv1);
                ImageView item_newsmore_iv2 = helper.getView(R.id.item_newsmore_iv2);
                ImageView item_newsmore_iv3 = helper.getView(R.id.item_newsmore_iv3);
                ImageView iv_head_more = helper.getView(R.id.iv_head);
                TextView tv_author_name_more = helper.getView(R.id.tv_author_name);
                RelativeLayout rl_head_item_more = helper.getView(R.id.rl_head_item);
                TextView item_news_tv_read_more = helper.getView(R.id.item_news_tv_read);
                TextView item_news_tv_comment_more = helper.getView(R.id.item_news_tv_comment);
                //设置阅读的文字为灰色，用id配合,隔开
                 read_ids = PrefUtils.getString("read_ids","");
                // Grays the title with the same whole-id read check as the other news layouts.
                if(("," + read_ids).contains("," + newsBean.id + ",")){
                    tv_title_more.setTextColor(Color.GRAY);
                }else{
                    tv_title_more.setTextColor(SkinManager.getInstance().needChangeSkin() ?  Tcore.getColor(R.color.text_color_black_night) :  Tcore.getColor(R.color.text_color_black));
                }
                // Mode 3 shows the circular author avatar and name.
                if(type == 3){
                    rl_head_item_more.setVisibility(View.VISIBLE);
                    tv_author_name_more.setText(newsBean.author);
                    Glide.with(iv_head_more.getContext()).load(Constants.IMAGE_HEAD+newsBean.headUrl).error(R.drawable.zhanweitu)
                            .transform(new CircleTransform(mContext))
                            .into(iv_head_more);
                }else{
                    rl_head_item_more.setVisibility(View.GONE);
                }
                 // times is reset before parsing, so a bad publishdate formats as 0 instead of the
                 // previous row's value.
                 times= 0;
                try {
                     times = Long.valueOf(newsBean.publishdate);
                } catch (Exception e) {

                }
                 interval = com.example.sodasoccer.utils.DateUtils.getInterval( DateUtils.formatDateLong(times,"yyyy-MM-dd HH:mm"),"");
                // Uses the same author and time placement rules as the other news layouts.
                if (!TextUtils.isEmpty(newsBean.author) && type == 3) {
                    tv_author_more.setText(interval);
                    tv_time_more.setText("");
                } else if (TextUtils.isEmpty(newsBean.author) && type != 3) {
                    tv_author_more.setText(interval);
                    tv_time_more.setText("");
                } else {
                    tv_author_more.setText(newsBean.author);
                    tv_time_more.setText( interval);

                }
                //设置阅读和评论的数字图标
                setHuo(newsBean.readNum,item_news_tv_read_more,newsBean.commentNum,item_news_tv_comment_more);
                tv_title_more.setText(newsBean.title);
                item_hotmore_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadnewsActivity(tv_title_more, newsBean);
                    }
                });
                // Uses the same badge rules as the other news layouts, with the badge hidden
                // first.
                iv_qulity_newsmore.setVisibility(View.GONE);
                if (type == 4) {
                    iv_qulity_newsmore.setVisibility(View.GONE);
                } else if (newsBean.modules != null && newsBean.modules.size() > 0 && newsBean.modules.get(0) != null) {
                    if ("12".equals(newsBean.modules.get(0).id)) {
                        iv_qulity_newsmore.setVisibility(View.VISIBLE);
                        iv_qulity_newsmore.setText("精品");
                        iv_qulity_newsmore.setTextColor(0xFFE2435A);
                        iv_qulity_newsmore.setStrokeColor(0xFFE2435A);
                    }else if("专栏".equals(newsBean.modules.get(0).name)) {
                        if(!TextUtils.isEmpty(newsBean.organ)){
                            iv_qulity_newsmore.setVisibility(View.VISIBLE);
                            iv_qulity_newsmore.setText(newsBean.organ);
                            iv_qulity_newsmore.setTextColor(Tcore.getColor(R.color.statue_bar));
                            iv_qulity_newsmore.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                        }
                    } else {
                        iv_qulity_newsmore.setVisibility(View.GONE);
                    }

                }
                // The "置顶" tag uses the same fixed blue as the big-image row, and "竞答" uses
                // purple.
                if ("0".equals(newsBean.istop)) {
                    iv_type_newsmore.setText("置顶");
                    iv_type_newsmore.setTextColor(0xFF4378E2);
                    iv_type_newsmore.setStrokeColor(0xFF4378E2);
                    iv_type_newsmore.setVisibility(View.VISIBLE);
                } else if ("2".equals(newsBean.istop)) {
                    iv_type_newsmore.setText("竞答");
                    iv_type_newsmore.setTextColor(0xFF9040B2);
                    iv_type_newsmore.setStrokeColor(0xFF9040B2);
                    iv_type_newsmore.setVisibility(View.VISIBLE);
                } else {
                    iv_type_newsmore.setVisibility(View.GONE);
                }
                // Each comma-separated entry fills one thumbnail in order, and entries after the
                // third are ignored. For "a.jpg,b.jpg", the first two thumbnails load and the
                // third stays cleared. String.split always returns at least one element, so the
                // first thumbnail is requested on every bind.
                String[] strings = newsBean.titleurl.split(",");
                // The second and third thumbnails are cleared first because the loop may not reach
                // them. Without the clear, a recycled row with fewer URLs would keep the previous
                // item's pictures.
                Glide.clear(item_newsmore_iv2);
                Glide.clear(item_newsmore_iv3);
                for (int i = 0; i < strings.length; i++) {
                    if (i == 0) {
                        XGlide.with(App.application)
                                .load(Constants.IMAGE_HEAD + strings[0])
                                .placeholder(R.drawable.xxlzhanwei)
                                .override(216, 123)
                                .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                                .into(item_newsmore_iv1);
                    } else if (i == 1) {
                        XGlide.with(App.application)
                                .load(Constants.IMAGE_HEAD + strings[1])
                                .placeholder(R.drawable.xxlzhanwei)
                                .override(216, 123)
                                .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                                .into(item_newsmore_iv2);
                    } else if (i == 2) {
                        XGlide.with(App.application)
                                .load(Constants.IMAGE_HEAD + strings[2])
                                .placeholder(R.drawable.xxlzhanwei)
                                .override(216, 123)
                                .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                                .into(item_newsmore_iv3);
                    }
                }
                break;
            case TYPE_DCD:
                // Flash rows reuse RowsBean fields in their own way. livehead holds the body text,
                // titleurl feeds the logo, stepnum sets the media label, hshareurl holds the share
                // count, duration holds the like count, and answerUrl "1" marks a row the user has
                // liked.
                TextView tvTime = helper.getView(R.id.tv_dcd_time);
                ImageView ivIcon = helper.getView(R.id.iv_dcd_icon);
                TextView tvTitle = helper.getView(R.id.tv_dcd_title);
                HalfLineTextView tvContent = helper.getView(R.id.tv_dcd_content);
                TextView tvType = helper.getView(R.id.tv_dcd_type);
                TextView tvHotCount = helper.getView(R.id.tv_dcd_hot_count);
                TextView tvMsgCount = helper.getView(R.id.tv_dcd_msg_count);
                LinearLayout llRoot = helper.getView(R.id.ll_dcd_root);
                PriseView priseView = helper.getView(R.id.priseView);
                RelativeLayout rlImgHotMsg = helper.getView(R.id.rl_img_hotmsg);
                LinearLayout llMaxImg = helper.getView(R.id.ll_maximg);
                ImageView ivMaxImg = helper.getView(R.id.iv_max_img);
                TextView tvShaer = helper.getView(R.id.tv_bottom_shaer);
                TextView tvZan = helper.getView(R.id.tv_bottom_zan);

                //阅读量 和回复量
                setHotMsg(tvHotCount,tvMsgCount,newsBean.readNum,newsBean.commentNum);
                // Only the HH:mm clock time is shown. If publishdate does not parse, the exception
                // is swallowed and tvTime is not set on this bind.
                try {

                    long timesd = Long.valueOf(newsBean.publishdate);

                    tvTime.setText(DateUtils.formatDateLong(timesd,"HH:mm"));
                } catch (Exception e) {

                }
                tvTitle.setText(newsBean.title);
                // The expand state comes from the bean, so it survives scrolling. When
                // mNotHotEnter is true the text is always expanded.
                tvContent.setExpand(mNotHotEnter ? true :newsBean.isNewsFlashExpand);
                tvContent.setText(newsBean.livehead);


                // A non-empty newsType other than "0" makes the title red. Every other case sets
                // the skin's normal text color, so the red does not carry over to a recycled row.
                if (!TextUtils.isEmpty(newsBean.newsType) && !newsBean.newsType.equals("0")){
                    tvTitle.setTextColor(Color.RED);
                }else {
                    tvTitle.setTextColor(SkinManager.getInstance().needChangeSkin()?  Tcore.getColor(R.color.text_color_black_night):  Tcore.getColor(R.color.text_color_black));
                }

                // Picks a local cat drawable from coverurl: "0", "1" and "2" each have their own
                // image, and empty or any other value uses sodacat3_0. The same choice is made
                // again below as the error and placeholder image for the logo request.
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
                int errorRes = R.drawable.sodacat3_0;
                if (TextUtils.isEmpty(newsBean.coverurl)) {
                    errorRes = R.drawable.sodacat3_0;
                } else if (newsBean.coverurl.equals("0")) {
                    errorRes = R.drawable.sodacat0_0;
                } else if (newsBean.coverurl.equals("1")) {
                    errorRes = R.drawable.sodacat1_0;
                } else if (newsBean.coverurl.equals("2")) {
                    errorRes = R.drawable.sodacat2_0;
                } else {
                    errorRes = R.drawable.sodacat3_0;
                }
                try {
                    // The logo URL comes from ConstantUtils.BallLogo.ballLogo(titleurl). If it
                    // fails, the matching cat drawable stays in place. The try block swallows any
                    // exception thrown while building the request.
                    Glide.with(mContext).load(ConstantUtils.BallLogo.ballLogo(newsBean.titleurl))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .error(errorRes)
                            .placeholder(errorRes)
                            .dontAnimate()
                            .into(ivIcon);
                } catch (Exception e) {

                }


                // Chooses between the collapsed counts strip and the expanded large image from the
                // bean's isNewsFlashExpand flag.
                newsFlashExpand(rlImgHotMsg,llMaxImg,newsBean,ivMaxImg);


                // The label is made visible first. The branches below then hide it for an empty,
                // "0" or unknown stepnum, and give it text for "1" or "2".
                tvType.setVisibility(View.VISIBLE);
                // stepnum：1 图片，2 GIF，其余不显示标签
                if (StringUtils.isEmpty(newsBean.stepnum) || newsBean.stepnum.equals("0")) {
                    tvType.setVisibility(View.GONE);
                    tvType.setText("");
                } else if (newsBean.stepnum.equals("1")) {
                    tvType.setText("图片");
                } else if (newsBean.stepnum.equals("2")) {
                    tvType.setText("GIF");
                } else {
                    tvType.setVisibility(View.GONE);


                }

                // Share, comment and like counts show "0" when their fields are empty. The liked
                // state comes from answerUrl being "1".
                helper.setText(R.id.tv_bottom_shaer,TextUtils.isEmpty(newsBean.hshareurl)?"0":""+newsBean.hshareurl);
                helper.setText(R.id.tv_bottom_msg,TextUtils.isEmpty(newsBean.commentNum)?"0":""+newsBean.commentNum);
                tvZan.setText(TextUtils.isEmpty(newsBean.duration)?"0":""+newsBean.duration);
                priseView.setCurrentState("1".equals(newsBean.answerUrl));
                // Tags the like text view with the bean bound to it right now. httpRequestZan
                // compares this tag to decide whether the row still shows the same item when its
                // response arrives.
                tvZan.setTag(R.id.tv_bottom_zan, newsBean);


                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The behavior depends on how the list was entered. When mNotHotEnter is
                        // true, every tap opens the flash detail screen with the id as a string,
                        // gated by ClickMoreFillter.filt(). Otherwise, the first tap expands the
                        // row in place and a second tap hands the bean to the listener.
                        if (mNotHotEnter) {
                            if (ClickMoreFillter.filt()) {
                                Intent intent = new Intent(mContext,
                                        NewsFlashDetaileAcitivity.class);
                                intent.putExtra("newsflashid", "" + newsBean.id);
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Expands this row's own views right away, then collapses the previous
                            // one. For example, if the row at position 4 was expanded and the row
                            // at position 7 is tapped, the code reads mData at index 3, clears its
                            // flag, calls refreshItem(7, 4, item), and then stores 7.
                            if (!newsBean.isNewsFlashExpand) {//没展开
                                newsBean.isNewsFlashExpand = true;
                                tvContent.setExpand(newsBean.isNewsFlashExpand);
                                tvContent.setText(newsBean.livehead);

                                newsFlashExpand(rlImgHotMsg,llMaxImg,newsBean,ivMaxImg);

                                //本身有展开的,其他全部收起
                                if (mCurrentIsExpandPosition != -1) {//收起

                                    Recommend.RowsBean dataItem = mData.get(mCurrentIsExpandPosition - 1);
                                    dataItem.isNewsFlashExpand = false;
                                    if(mOnNewsItemClickListener != null){
                                        mOnNewsItemClickListener.refreshItem(helper.getAdapterPosition(),mCurrentIsExpandPosition,dataItem);
                                    }
                                }
                                // Records the new expanded position before telling the host, so
                                // that the next tap on another row collapses this one.
                                mCurrentIsExpandPosition = helper.getAdapterPosition();
                                if(mOnNewsItemClickListener != null){
                                    mOnNewsItemClickListener.adapterMovePosition(helper.getAdapterPosition());
                                }

                            } else {//已经展开了
                                //跳转到详情
                                mOnNewsItemClickListener.adapterNewsFlashItemClick(newsBean);
                            }

                        }
                    }
                });

                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logo tap is forwarded to ConstantUtils.BallLogo.ballClick with
                        // titleurl only in hot-list mode.
                        if (!mNotHotEnter) {
                            ConstantUtils.BallLogo.ballClick(newsBean.titleurl);
                        }

                    }
                });


                ivMaxImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the popup's page list from the name of every module, in order.
                        // These are the same values newsFlashExpand treats as image URLs, whose
                        // first entry is shown as the large image.
                        ImagePagePopWindow popupwindow = new ImagePagePopWindow(mContext);
                        List<String> datas = new ArrayList<String>();
                        for (int i = 0; i < newsBean.modules.size(); i++) {
                            datas.add(newsBean.modules.get(i).name);
                        }
                        popupwindow.setDatas(datas);
                        popupwindow.show();
                    }
                });

                helper.getView(R.id.fl_bottom_shaer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The host handles the share and receives the count view, so it can update
                        // the displayed share count itself.
                        if (mOnNewsItemClickListener != null) {
                            mOnNewsItemClickListener.adapterShareImage(newsBean, tvShaer);
                        }
                    }
                });

                priseView.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
                    @Override
                    public void onClick(boolean currrentState) {
                        // Nothing happens unless AppUtils.isUserLogin returns true. A row that is
                        // already liked only shows the "已赞" toast and sends no request.
                        if (AppUtils.isUserLogin(mContext)) {
                            if (!currrentState) {
                                httpRequestZan(newsBean,tvZan,priseView);

                            } else {
                                Tcore.toast("已赞");
                            }
                        }


                    }
                });


                break;
        }
    }

    /**
     * 快讯点赞
     */
    private void httpRequestZan(final Recommend.RowsBean item,final TextView tvZan, final PriseView priseView) {
        // Posts the flash id and the current user id from App.id to the like endpoint. The
        // response is parsed into NewsFlashDianZan by JsonCallback.
        HttpParams httpParams = new HttpParams();
        httpParams.put("flashId",""+item.id);
        httpParams.put("userId",""+ App.id);
        OkGo.post(API.URL + "/api/news/flash/prise")
                .params(httpParams)
                .execute(new JsonCallback<com.example.sodasoccer.bean.NewsFlashDianZan>() {

                    @Override
                    public void onSuccess(NewsFlashDianZan data) {

                        // The row may have been recycled for another item while the request ran.
                        boolean bound = tvZan.getTag(R.id.tv_bottom_zan) == item;
                        // On a successful retCode, TaskCenterManager.postTask(14) is called first,
                        // then the bean and, if still bound, the views are updated.
                        if(data.isRetCode()){
                            TaskCenterManager.postTask(14);  //点赞
                            if (bound) {
                                priseView.setCurrentState(true);
                            }
                            // The bean is updated whether or not the row is still bound. A later
                            // rebind then shows the liked state and the new count from the data
                            // itself.
                            item.answerUrl = "1";
                            try {
                                if(TextUtils.isEmpty(item.duration)){
                                    item.duration = "0";
                                }
                                // The like count is stored as text in duration. For example, "9"
                                // becomes "10", and an empty value is first set to "0" and then
                                // becomes "1". A non-numeric value throws and is swallowed,
                                // leaving the count as it was while answerUrl is already "1".
                                item.duration = String.valueOf(Integer.valueOf(item.duration)+1);
                                if (bound) {
                                    tvZan.setText(String.valueOf(item.duration));
                                }
                            }catch (Exception e){}
                        }else{
                            // A rejected like resets the heart only if the row still shows this
                            // bean. The failure toast appears either way.
                            if (bound) {
                                priseView.setCurrentState(false);
                            }
                            Tcore.toast("点赞失败");
                        }

                    }

                    @Override
                    public void onError(int code,String msg) {
                        // A transport error shows the message without touching the views or the
                        // bean.
                        Tcore.toast(msg);
                    }
                });


    }

    /**
     * 展开 设置1:n的图片
     */
    public void newsFlashExpand(RelativeLayout rlImgHotMsg, LinearLayout llMaxImg, Recommend.RowsBean newsBean, ImageView ivMaxImg) {
        // Switches between the compact counts strip and the large-image block. Called from convert
        // on every bind and from the expand tap, so it must set both visibilities in each branch.
        if (newsBean.isNewsFlashExpand) {
            rlImgHotMsg.setVisibility(View.GONE);
            llMaxImg.setVisibility(View.VISIBLE);
            // The large image is shown only when stepnum is set and not "0", the same values that
            // label a row "图片" or "GIF".
            if (TextUtils.isEmpty(newsBean.stepnum) || newsBean.stepnum.equals("0")) {
                ivMaxImg.setVisibility(View.GONE);
            } else {
                ivMaxImg.setVisibility(View.VISIBLE);
            }
            // The first module's name is loaded as the image URL. With no modules, the view is
            // cleared so a recycled row shows no old picture.
            if (newsBean.modules != null && newsBean.modules.size() > 0) {
                Recommend.ModulesBean itemImgUrl = newsBean.modules.get(0);
                initUrl(itemImgUrl.name, ivMaxImg);
            } else {
                Glide.clear(ivMaxImg);
            }
        } else {
            rlImgHotMsg.setVisibility(View.VISIBLE);
            llMaxImg.setVisibility(View.GONE);
        }

    }

    //設置展開圖片
    private void initUrl(String imgUrl, ImageView ivMaxImg) {
        // Loads imgUrl as given, without the Constants.IMAGE_HEAD prefix used for cover images.
        // newsimg serves as both placeholder and error image.
        XGlide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.newsimg)
                .error(R.drawable.newsimg)
                .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                .into(ivMaxImg);
    }

    //评论数和阅读数
    private void setHotMsg(TextView tvHotCount, TextView tvMsgCount,String readNum,String commentNum ) {
        // Hides the comment count when it parses to 0 or does not parse at all, for example null
        // or "abc". Any other number shows it.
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
            // The read count is shown by default. A value of 1000 or more gets the rehuo icon and
            // anything lower gets huo, so "1500" gets rehuo and "999" gets huo. An unparsable
            // value hides the count.
            tvHotCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(readNum) >= 1000) {
                Drawable news_flashdrawable = mContext.getResources().getDrawable(R.drawable.rehuo);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to the drawable's minimum size before attaching it.
                news_flashdrawable.setBounds(0, 0, news_flashdrawable.getMinimumWidth(), news_flashdrawable.getMinimumHeight());
                tvHotCount.setCompoundDrawables(news_flashdrawable, null, null, null);
                tvHotCount.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable news_flashdrawable = mContext.getResources().getDrawable(R.drawable.huo);
                news_flashdrawable.setBounds(0, 0, news_flashdrawable.getMinimumWidth(), news_flashdrawable.getMinimumHeight());
                tvHotCount.setCompoundDrawables(news_flashdrawable, null, null, null);
                tvHotCount.setCompoundDrawablePadding(Tcore.dip2px(5));
            }

        } catch (Exception e) {
            tvHotCount.setVisibility(View.GONE);
        }
        // The raw strings are written even when the views were hidden above. A null value becomes
        // the text "null" through string concatenation.
        tvMsgCount.setText("" + commentNum);
        tvHotCount.setText("" + readNum);



    }



    private void isBigNewsType(ImageView item_news_iv_daansp_cover_button, ImageView item_news_iv_live_head,
                               ImageView item_news_iv_live_tp, ImageView item_news_iv_live_cover_button,
                               ImageView item_news_iv_dayyan_cover_button,
                               TextView item_news_tv_right_big_time, Recommend.RowsBean newsBean) {
        // All six overlay views are hidden before the switch. Any newsType without a case, such as
        // "1" or "6", therefore ends with no overlay.
        item_news_iv_daansp_cover_button.setVisibility(View.GONE);
        item_news_iv_live_head.setVisibility(View.GONE);
        item_news_iv_live_tp.setVisibility(View.GONE);
        item_news_iv_live_cover_button.setVisibility(View.GONE);
        item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
        item_news_tv_right_big_time.setVisibility(View.GONE);
        if (newsBean.newsType!=null){
            switch (newsBean.newsType) {
                case ""://无图标
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    break;
                // Shows the avatar, its frame and the live button, with the duration hidden. The
                // avatar is loaded from livehead when it is non-empty, through CircleTransform,
                // with txzw as the error image.
                case "3"://图标主播直播

                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.VISIBLE);
                    item_news_iv_live_tp.setVisibility(View.VISIBLE);

                    item_news_iv_live_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    item_news_tv_right_big_time.setVisibility(View.GONE);

                    if(!"".equals(newsBean.livehead) && newsBean.livehead!=null){
                        Glide.with(item_news_iv_live_head.getContext()).load(newsBean.livehead).error(R.drawable.txzw)
                                .transform(new CircleTransform(mContext))
                                .skipMemoryCache(false)

                                .into(item_news_iv_live_head);
                    }else{
                        Glide.with(item_news_iv_live_head.getContext()).load("dsfdsfdfs").error(R.drawable.txzw)
                                .transform(new CircleTransform(mContext))
                                .skipMemoryCache(false)

                                .into(item_news_iv_live_head);
                    }

                    break;
                // Shows one cover button. The duration text appears only when duration is non-null
                // and non-empty.
                case "4"://答案视频
                    item_news_iv_daansp_cover_button.setVisibility(View.VISIBLE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.GONE);
                    if(newsBean.duration != null && !newsBean.duration.equals("")){
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.duration);
                    }else{
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
                // Shows the dayyan cover button. The duration text follows the same rule as in
                // case "4".
                case "5":
                    item_news_iv_daansp_cover_button.setVisibility(View.GONE);
                    item_news_iv_live_head.setVisibility(View.GONE);
                    item_news_iv_live_tp.setVisibility(View.GONE);
                    item_news_iv_live_cover_button.setVisibility(View.GONE);
                    item_news_iv_dayyan_cover_button.setVisibility(View.VISIBLE);
                    if(newsBean.duration != null && !newsBean.duration.equals("")){
                        item_news_tv_right_big_time.setVisibility(View.VISIBLE);
                        item_news_tv_right_big_time.setText(newsBean.duration);
                    }else{
                        item_news_tv_right_big_time.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void isNewsType(ImageView item_news_iv_live, TextView item_news_tv_right_time, Recommend.RowsBean newsBean) {
        // Both views are hidden before the checks, so a recycled plain row whose newsType has no
        // branch shows neither the icon nor the duration.
        String newsType = newsBean.newsType;
        item_news_iv_live.setVisibility(View.GONE);
        item_news_tv_right_time.setVisibility(View.GONE);
        if (newsType != null) {
            // newsType "3", "4" and "5" each set their own icon on the same ImageView: live, ansp
            // and yyan. Only "4" and "5" can show the duration next to it, and only when duration
            // is non-empty.
            if ("3".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.live);
                item_news_tv_right_time.setVisibility(View.GONE);
            } else if ("4".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.ansp);
                item_news_tv_right_time.setVisibility(View.GONE);
                if(newsBean.duration != null && !newsBean.duration.equals("")){
                    item_news_tv_right_time.setVisibility(View.VISIBLE);
                    item_news_tv_right_time.setText(newsBean.duration);
                }
            } else if ("5".equals(newsType)) {
                item_news_iv_live.setVisibility(View.VISIBLE);
                item_news_iv_live.setImageResource(R.drawable.yyan);
                item_news_tv_right_time.setVisibility(View.GONE);
                if(newsBean.duration != null && !newsBean.duration.equals("")){
                    item_news_tv_right_time.setVisibility(View.VISIBLE);
                    item_news_tv_right_time.setText(newsBean.duration);
                }
            } else if ("".equals(newsType) || newsType == null) {
                item_news_iv_live.setVisibility(View.GONE);
                item_news_tv_right_time.setVisibility(View.GONE);
            }

        }
    }

    private void loadnewsActivity(TextView textView, Recommend.RowsBean newsBean) {
        // Nothing runs unless ClickMoreFillter.filt() returns true, so a blocked tap neither marks
        // the row read nor opens anything.
        if (ClickMoreFillter.filt()) {
            //记录为已读
            String news_id = ""+newsBean.id;

            // read_ids is one string of ids, each followed by a comma, for example "12,35,". The
            // id is appended only when it is not already there as a whole id.
            String read_ids = PrefUtils.getString("read_ids","");
            if(!("," + read_ids).contains("," + news_id + ",")){
                read_ids += news_id+",";
                PrefUtils.putString("read_ids",read_ids);
            }
            // Grays the title immediately. This matches what convert will do on the next bind now
            // that the id is stored.
            textView.setTextColor(Color.GRAY);

            Intent intent;
            // newsType "6", or istop "2" (the "竞答" tag), opens a web page. With isShare "1" it
            // opens ToolsShareActivity with the share fields; otherwise it opens MatchActivity
            // with only the title and URL.
            if ("6".equals(newsBean.newsType) || "2".equals(newsBean.istop)) {
                if ("1".equals(newsBean.isShare)) {
                    intent = new Intent(mContext, ToolsShareActivity.class);
                    intent.putExtra("key_webview_share", newsBean.shareUrl);
                    intent.putExtra("key_webview_share_title", newsBean.shareTitle);
                    intent.putExtra("key_webview_share_desc",newsBean.shareDesc);
                    intent.putExtra("key_webview_share_image", newsBean.shareImage);
                    intent.putExtra("key_webview_url", newsBean.hUrl);
                    intent.putExtra("key_webview_title", newsBean.loadTitle);
                    intent.putExtra("key_webview_page", newsBean.loadTitle+"页面");
                } else {
                    intent = new Intent(mContext, MatchActivity.class);
                    intent.putExtra("key_webview_title", newsBean.loadTitle);
                    intent.putExtra("key_webview_url", newsBean.hUrl);

                }
                mContext.startActivity(intent);
            } else {



                // Live rows (newsType "3") cannot open directly. They first fetch the room detail
                // by liveid and route on its status when the response comes back.
                if("3".equals(newsBean.newsType)){
                    Map<String, String> map = new HashMap<>();
                    map.put("id",newsBean.liveid);
                    HttpLoader.post(API.URL_LIVE+"/video/vedio/mobLive_qryDetailById.htm",map, RoomListResponse.class, 95, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {
                            // The response is used only for request code 95, the code this call
                            // passes, and only when retCode is "200". Any other code produces no
                            // message.
                            if(requestCode==95){
                                Intent intent = null;
                                final RoomListResponse datasBean = (RoomListResponse) rbResponse;
                                if("200".equals(datasBean.getRetCode())){
                                    if (datasBean!=null){
                                        if(datasBean.getDatas().size()>0){
                                            final LiveDetailBean dataBean=datasBean.getDatas().get(0);
                                            // The server time from the response is copied onto the
                                            // detail bean before it is passed on to the room
                                            // screens.
                                            dataBean.setSystemTime(""+datasBean.getT());
                                            // With live status "1" and liveType "1",
                                            // AmateurMatchActivity opens with the live id.
                                            // Otherwise, if the chat room owner id equals
                                            // App.getId(), the push page opens with anchor 1; for
                                            // everyone else, the pull page opens with anchor 2.
                                            switch (dataBean.getLiveStatus()){
                                                case "1":
                                                    if ("1".equals(dataBean.getLiveType())){
                                                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", dataBean.getId()).navigation();
                                                    }else if (App.getId() == Integer.parseInt(dataBean.getChatRoomOwnerId())){
                                                        //自己是主播，进入推流页
                                                        ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas",datasBean).withInt("anchor",1).navigation();
                                                    }else{
                                                        ARouter.getInstance().build("/amateur_match/PullLiveActivity").withSerializable("datas",datasBean).withInt("anchor",2).navigation();
                                                    }

                                                    break;
                                                // With live status "2", liveType "1" again opens
                                                // AmateurMatchActivity. Otherwise an intent for
                                                // ColumnNewsActivity is prepared, and it is dropped
                                                // again with a "主播还没有开播！" toast when liveIdentify is
                                                // null or empty.
                                                case "2":
                                                    if ("1".equals(dataBean.getLiveType())){
                                                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", dataBean.getId()).navigation();
                                                    }else{
                                                        //跳转直播间，由下方统一启动
                                                        intent = new Intent(mContext, ColumnNewsActivity.class);
                                                        intent.putExtra("newsId",dataBean.getLiveIdentify());
                                                        intent.putExtra("datas",dataBean);
                                                        if (dataBean.getLiveIdentify()==null || dataBean.getLiveIdentify().equals("")){
                                                            ToastUtil.showToast("主播还没有开播！");
                                                            intent = null;
                                                        }
                                                    }

                                                    break;
                                                case "3":
                                                    // The replay opens once its file is audited, as the
                                                    // live lists do.
                                                    if ("1".equals(dataBean.getLiveType())){
                                                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", dataBean.getId()).navigation();
                                                    }else if ("Y".equals(dataBean.getAuditSucc())){
                                                        ARouter.getInstance().build("/amateur_match/PlayActivity").withSerializable("datas",datasBean).navigation();
                                                    }else{
                                                        ToastUtil.showToast("等待回放文件生成");
                                                    }

                                                    break;

                                                // Any other status does nothing, and intent stays
                                                // null.
                                                default:
                                                    break;
                                            }
                                            // Only the status "2" branch leaves an intent here.
                                            // Every other route has already navigated through
                                            // ARouter or shown a toast.
                                            if(intent!=null){
                                                intent.putExtra("datas",dataBean);
                                                mContext.startActivity(intent);
                                            }


                                        }else{
                                            // An empty datas list with a "200" code is reported
                                            // with the same network-failure toast as a request
                                            // error.
                                            ToastUtil.showToast("网络访问失败");
                                        }
                                    }
                                }


                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError volleyError) {
                            ToastUtil.showToast("网络访问失败");
                        }
                    });
                }else{
                    // Plain articles open ColumnNewsActivity. The id is passed as text under both
                    // "newsId" and "news_id", along with the comment count, title and cover URL.
                    intent = new Intent(mContext, ColumnNewsActivity.class);
                    intent.putExtra("commentNum", "" + newsBean.commentNum);
                    intent.putExtra("newsTitle", newsBean.title);
                    intent.putExtra("newsId",news_id );
                    intent.putExtra("imageUrl", newsBean.coverurl);
                    intent.putExtra("news_id", news_id);


                    if(intent!=null){
                        mContext.startActivity(intent);
                    }
                }



            }
        }
    }

    /**
     * @param ReadNum       阅读的数量
     * @param item_news_tv_read
     * @param CommentNum     评论的数量
     * @param item_news_tv_comment
     */
    void setHuo(String ReadNum, TextView item_news_tv_read, String CommentNum, TextView item_news_tv_comment) {
        // Applies the same rules as setHotMsg, with arguments in read, view, comment, view order.
        // A comment count of 0 or non-numeric is hidden, and the read count gets rehuo at 1000 or
        // more, huo below, and is hidden when unparsable.
        try {
            if (Integer.valueOf(CommentNum) == 0) {
                item_news_tv_comment.setVisibility(View.GONE);

            } else {
                item_news_tv_comment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            item_news_tv_comment.setVisibility(View.GONE);
        }
        try {
            item_news_tv_read.setVisibility(View.VISIBLE);
            if (Integer.valueOf(ReadNum) >= 1000) {
                Drawable news_flashdrawable = mContext.getResources().getDrawable(R.drawable.rehuo);
                news_flashdrawable.setBounds(0, 0, news_flashdrawable.getMinimumWidth(), news_flashdrawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(news_flashdrawable, null, null, null);
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable news_flashdrawable = mContext.getResources().getDrawable(R.drawable.huo);
                news_flashdrawable.setBounds(0, 0, news_flashdrawable.getMinimumWidth(), news_flashdrawable.getMinimumHeight());
                item_news_tv_read.setCompoundDrawables(news_flashdrawable, null, null, null);
                item_news_tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
            }

        } catch (Exception e) {
            item_news_tv_read.setVisibility(View.GONE);
        }

        // The texts are set after the visibility checks. A hidden count still receives its raw
        // string, and a null value becomes "null".
        item_news_tv_read.setText("" + ReadNum);
        item_news_tv_comment.setText("" + CommentNum);

    }

    /**
     * Both ResponseListener callbacks have empty bodies. The adapter's own HttpLoader request
     * supplies a separate listener.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    //回调接口
    public interface OnNewsItemClickListener {
        /**
         * position is the tapped row's adapter position, currentpoistion is the previously
         * expanded one, and item is that earlier bean, whose isNewsFlashExpand has already been
         * set to false.
         */
        void refreshItem(int position, int currentpoistion, Recommend.RowsBean item);

        /**
         * Called when an already expanded flash row is tapped again in hot-list mode.
         */
        void adapterNewsFlashItemClick(Recommend.RowsBean bean);

        /**
         * Receives the bean and its share count view when the share area is tapped.
         */
        void adapterShareImage(Recommend.RowsBean bean, TextView tvShaer);

        /**
         * Receives the adapter position of the row that was just expanded.
         */
        void adapterMovePosition(int adapterPosition);
    }

    /**
     * Flash row clicks check this for null, except the second-tap path for an expanded row, which
     * calls it directly.
     */
    private OnNewsItemClickListener mOnNewsItemClickListener;

    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener){
        this.mOnNewsItemClickListener = onNewsItemClickListener;
    }

    /**
     * convert reads this flag when it binds, while the click listeners read it when tapped.
     * Changing it without a refresh changes how taps behave, but not the expanded layout of rows
     * already on screen.
     */
    public void setNotHotEnter(boolean notHotEnter){
        mNotHotEnter = notHotEnter;


    }


}

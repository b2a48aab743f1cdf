/*
 * Adapts a mixed news feed, picking one of four row layouts from each item's remark1 and filling
 * the standard news, multi-image and author-strip rows. Standard rows with a newsType can show a
 * media badge and a duration, and for NEW_TYPE_SP the row at mPlayPosition swaps its cover for an
 * inline player area. setPlayPosition moves that marker, informs the OnPlayPositionListener,
 * redraws the list and posts a request. A successful reply to that request replaces the item's
 * readNum and redraws that row. The static badge and count-icon helpers read no adapter state and
 * are public.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.DateUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.ModuleAll;
import com.ixmevia.news.domain.VedioIntfUpdateMatchHighLightsBy;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.SuperTextView;
import com.zhy.changeskin.SkinManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewsHotPagerAdapter extends BaseQuickAdapter<ModuleAll.NewsBean, BaseViewHolder> {
    /**
     * 默认
     */
    public static final int TYEP_DEFAULT = 0;
    /**
     * 新闻
     */
    public static final int TYEP_NOMARL = 1;
    /**
     * 名家
     */
    public static final int TYPE_EXPERT = 2;
    /**
     * 多图新闻
     */
    public static final int TYEP_MULTI_IMG = 3;


    /**
     * 新闻类型(直播)
     */
    public static final String NEW_TYPE_ZB = "3";
    /**
     * These codes are compared with item.newsType when standard rows are bound. Only NEW_TYPE_SP
     * rows react to mPlayPosition, while NEW_TYPE_YY rows get their own badge and duration.
     */
    public static final String NEW_TYPE_SP = "4";
    public static final String NEW_TYPE_YY = "5";

    /**
     * Adapter position of the row showing the inline player, or -1 when no row is playing. It is
     * changed only through setPlayPosition.
     */
    private int mPlayPosition = -1;

    private OnPlayPositionListener mOnPlayPositionListener;

    public HomeNewsHotPagerAdapter(@Nullable List<ModuleAll.NewsBean> data) {
        // No single layout is passed here. Layouts come from the multi-type delegate registered
        // below, which is set up inside the constructor before any row is created.
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<ModuleAll.NewsBean>() {
            @Override
            protected int getItemType(ModuleAll.NewsBean entity) {
                // remark1 values 1 to 3 map straight to their view types, and anything else maps
                // to TYEP_DEFAULT. For example, remark1 = 2 gives TYPE_EXPERT, while 0 or 7 gives
                // TYEP_DEFAULT.
                return (entity.remark1 >= TYEP_NOMARL && entity.remark1 <= TYEP_MULTI_IMG) ? entity.remark1 : TYEP_DEFAULT;
            }
        });

        // Each of the four values getItemType can return is registered here with its layout.
        getMultiTypeDelegate().registerItemType(TYEP_DEFAULT, R.layout.item_hot_default)
                .registerItemType(TYEP_NOMARL, R.layout.item_hot_nomarl)
                .registerItemType(TYPE_EXPERT, R.layout.item_hot_expert)
                .registerItemType(TYEP_MULTI_IMG, R.layout.item_hot_multi_img);
    }

    public void setPlayPosition(int position) {
        // Out-of-range indices and a repeat of the current position return at once, with no
        // listener call, redraw or request. With 6 items, positions -1 and 6 and the one already
        // playing all return.
        if (mData == null || position >= mData.size() || position < 0 || mPlayPosition == position) {
            return;
        }
        final ModuleAll.NewsBean item = mData.get(position);
        // The listener is told before mPlayPosition changes, and it receives the list size as its
        // third argument.
        if (mOnPlayPositionListener != null) {
            mOnPlayPositionListener.play(item, position, mData.size());
        }
        mPlayPosition = position;
        // A full refresh lets both the previously playing row and the newly chosen one rebind, so
        // each can swap between player and cover.
        notifyDataSetChanged();


        Map<String, String> params = new HashMap<>();
        params.put("apiVersion", "1.0");
        params.put("id", item.liveid + "");
        // The id comes from the item's liveid. The type field is "2" for position 0 and "1" for
        // every other position.
        params.put("type", position == 0 ? "2" : "1");
        HttpLoader.post(API.URL_LIVE + "/video/intf/vedioIntf_updateMatchHighLightsById.htm", params, VedioIntfUpdateMatchHighLightsBy.class, 1, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                final VedioIntfUpdateMatchHighLightsBy data = (VedioIntfUpdateMatchHighLightsBy) response;
                if (data != null) {
                    // Only a non-empty retCode equal to "200" updates the row: heat replaces
                    // readNum and only that position is rebound. Any other reply, and the empty
                    // error callback, leave the item unchanged.
                    if (!StringUtils.isEmpty(data.retCode) && data.retCode.equals("200")) {
                        // item and position are the values captured when the request was sent, so
                        // a late reply updates that same bean even if the play position has moved
                        // since.
                        item.readNum = data.heat;
                        notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModuleAll.NewsBean item) {
        // Skin attributes are applied to every row, whatever its layout, before the type-specific
        // binding runs.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        switch (helper.getItemViewType()) {
            case TYEP_MULTI_IMG:
                SuperTextView tvBoutique6 = helper.getView(R.id.tv_boutique);
                SuperTextView tvType6 = helper.getView(R.id.tv_type);
                TextView tvReadCount6 = helper.getView(R.id.tv_read_count);
                TextView tvCommentCount6 = helper.getView(R.id.tv_comment_count);
                RecyclerView rvList = helper.getView(R.id.rv_list);

                // Counts of zero or less hide their label, and the read icon also depends on the
                // count through setReadDrawable.
                tvReadCount6.setText(String.valueOf(item.readNum));
                tvReadCount6.setVisibility(item.readNum > 0 ? View.VISIBLE : View.GONE);
                setReadDrawable(tvReadCount6, item.readNum);

                tvCommentCount6.setText(String.valueOf(item.commentNum));
                tvCommentCount6.setVisibility(item.commentNum > 0 ? View.VISIBLE : View.GONE);
                setCommentDrawable(tvCommentCount6);

                String time6 = DateUtils.getInterval(item.publishdate);
                helper.setText(R.id.tv_title_name, item.title);
                helper.setText(R.id.tv_time, time6);

                setBoutiqueAndType(tvBoutique6, tvType6, item);

                try {
                    // titleurl holds comma-separated image paths. For "a.jpg,b.jpg" two cells are
                    // created, each loaded from Constants.IMAGE_HEAD plus its own path.
                    String[] urlStrs = item.titleurl.split(",");
                    List<String> urls = Arrays.asList(urlStrs);

                    // A new three-column grid and a new inner adapter are built on every bind, so
                    // a recycled row shows the images of the item now bound.
                    GridLayoutManager glm = new GridLayoutManager(mContext, 3);
                    rvList.setLayoutManager(glm);

                    rvList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_img, urls) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            ImageView ivIcon = helper.getView(R.id.iv);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                            // The first image has no left margin and each later one gets
                            // Tcore.dip2px(5), so gaps appear only between images.
                            params.setMargins(helper.getAdapterPosition() == 0 ? 0 : Tcore.dip2px(5), 0, 0, 0);
                            Glide.with(mContext).load(Constants.IMAGE_HEAD + item).placeholder(R.drawable.xxlzhanwei).error(R.drawable.xxlzhanwei).crossFade().into(ivIcon);
                        }
                    });
                } catch (Exception e) {

                }

                break;
            case TYPE_EXPERT:
                RecyclerView rvList2 = helper.getView(R.id.rv_expert);
                // The author strip is a horizontal list nested in this row, with nested scrolling
                // turned off. A fresh HomeNewsHotExperiAdapter is built from item.authors on each
                // bind.
                rvList2.setNestedScrollingEnabled(false);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvList2.setLayoutManager(manager);
                HomeNewsHotExperiAdapter adapter = new HomeNewsHotExperiAdapter(item.authors);
                rvList2.setAdapter(adapter);

                break;
            case TYEP_NOMARL:
                SuperTextView tvBoutique = helper.getView(R.id.tv_boutique);
                SuperTextView tvType = helper.getView(R.id.tv_type);
                TextView tvReadCount2 = helper.getView(R.id.tv_read_count);
                TextView tvCommentCount2 = helper.getView(R.id.tv_comment_count);
                ImageView ivImgIcon = helper.getView(R.id.iv_img);
                ImageView ivMedia = helper.getView(R.id.iv_media);
                TextView tvMediaTime = helper.getView(R.id.tv_media_time);
                LinearLayout llMediaPlayer = helper.getView(R.id.ll_media_player);
                TextView tvTitleName = helper.getView(R.id.tv_title_name);


                // A non-empty coverurl that contains "http" is loaded as it is. In every other
                // case, including an empty coverurl, Constants.IMAGE_HEAD is put in front, so
                // "pic/1.jpg" becomes IMAGE_HEAD + "pic/1.jpg".
                Glide.with(mContext)
                        .load(!StringUtils.isEmpty(item.coverurl) ? item.coverurl.contains("http") ? item.coverurl : Constants.IMAGE_HEAD + item.coverurl : Constants.IMAGE_HEAD + item.coverurl)
                        .placeholder(R.drawable.xxlzhanwei)
                        .error(R.drawable.xxlzhanwei)
                        .crossFade()
                        .into(ivImgIcon);

                tvReadCount2.setText(String.valueOf(item.readNum));
                tvReadCount2.setVisibility(item.readNum > 0 ? View.VISIBLE : View.GONE);
                setReadDrawable(tvReadCount2, item.readNum);

                tvCommentCount2.setText(String.valueOf(item.commentNum));
                tvCommentCount2.setVisibility(item.commentNum > 0 ? View.VISIBLE : View.GONE);
                setCommentDrawable(tvCommentCount2);


                String time2 = DateUtils.getInterval(item.publishdate);
                tvTitleName.setText(item.title);
                helper.setText(R.id.tv_time, time2);

                setBoutiqueAndType(tvBoutique, tvType, item);
                // The section header and media badges apply only to items that have a newsType.
                // Rows without one hide the header, the badge and the duration.
                if (!StringUtils.isEmpty(item.newsType)) {
                    // The header depends on adapter position, not content: positions 0 and 1 each
                    // get their own fixed title, and every later row hides the header and clears
                    // its text.
                    if (helper.getAdapterPosition() == 0) {
                        helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                        helper.setText(com.example.b_common.R.id.tv_title, "全场回放");
                    } else if (helper.getAdapterPosition() == 1) {
                        helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                        helper.setText(com.example.b_common.R.id.tv_title, "精彩片段");
                    } else {
                        helper.getView(R.id.rl_title).setVisibility(View.GONE);
                        helper.setText(com.example.b_common.R.id.tv_title, "");
                    }

                    // newsType is a String, so the case labels are the string constants above. Any
                    // unknown value hides both the badge and the duration.
                    switch (item.newsType) {
                        case NEW_TYPE_SP:
                            ivMedia.setVisibility(View.VISIBLE);
                            ivMedia.setImageResource(R.drawable.ansp);
                            if (StringUtils.isEmpty(item.duration)) {
                                tvMediaTime.setVisibility(View.GONE);
                            } else {
                                tvMediaTime.setText(item.duration);
                                tvMediaTime.setVisibility(View.VISIBLE);
                            }

                            // The playing row hides its cover, badge and duration, shows
                            // ll_media_player and uses a fixed title color. Every other row
                            // restores those views and takes its title color from the current
                            // skin. Both branches set every one of these views because rows are
                            // recycled between positions.
                            if (mPlayPosition == helper.getAdapterPosition()) {
                                llMediaPlayer.setVisibility(View.VISIBLE);
                                tvMediaTime.setVisibility(View.GONE);
                                ivMedia.setVisibility(View.GONE);
                                ivImgIcon.setVisibility(View.GONE);
                                tvTitleName.setTextColor(Color.parseColor("#497DE7"));
                            } else {
                                tvTitleName.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
                                llMediaPlayer.setVisibility(View.GONE);
                                ivImgIcon.setVisibility(View.VISIBLE);
                                tvMediaTime.setVisibility(View.VISIBLE);
                                ivMedia.setVisibility(View.VISIBLE);
                            }
                            break;
                        case NEW_TYPE_YY:
                            ivMedia.setVisibility(View.VISIBLE);
                            ivMedia.setImageResource(R.drawable.dayyan);
                            if (StringUtils.isEmpty(item.duration)) {
                                tvMediaTime.setVisibility(View.GONE);
                            } else {
                                tvMediaTime.setText(item.duration);
                                tvMediaTime.setVisibility(View.VISIBLE);
                            }
                            break;
                        case NEW_TYPE_ZB:
                            ivMedia.setVisibility(View.VISIBLE);
                            ivMedia.setImageResource(R.drawable.live);
                            break;
                        default:
                            ivMedia.setVisibility(View.GONE);
                            tvMediaTime.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    helper.getView(R.id.rl_title).setVisibility(View.GONE);
                    ivMedia.setVisibility(View.GONE);
                    tvMediaTime.setVisibility(View.GONE);
                }
                break;
            // Default rows get nothing beyond the skin injection done before the switch.
            case TYEP_DEFAULT:

                break;
        }


    }

    /**
     * The badge follows the first module's name. One name gives a fixed-color label, the column
     * name shows item.organ in the statue_bar color (or hides the badge when organ is empty), and
     * any other name hides it. A null or empty modules list throws inside the try, and the catch
     * hides the badge too.
     */
    public static void setBoutiqueAndType(SuperTextView tvBoutique, SuperTextView tvType, ModuleAll.NewsBean item) {
        try {
            if ("精品".equals(item.modules.get(0).modulename)) {
                tvBoutique.setVisibility(View.VISIBLE);
                tvBoutique.setText("精品");
                tvBoutique.setTextColor(0xFFE2435A);
                tvBoutique.setStrokeColor(0xFFE2435A);
            } else if ("专栏".equals(item.modules.get(0).modulename)) {
                if (!TextUtils.isEmpty(item.organ)) {
                    tvBoutique.setVisibility(View.VISIBLE);
                    tvBoutique.setText(item.organ);
                    tvBoutique.setTextColor(Tcore.getColor(R.color.statue_bar));
                    tvBoutique.setStrokeColor(Tcore.getColor(R.color.statue_bar));
                } else {
                    tvBoutique.setVisibility(View.GONE);
                }
            } else {
                tvBoutique.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvBoutique.setVisibility(View.GONE);
        }
        try {
            // istop values "0" and "2" each get their own label and color, and any other value
            // hides the label. equals is called on the literal, so a null istop is handled as
            // "other" rather than throwing.
            if ("0".equals(item.istop)) {
                tvType.setText("置顶");
                tvType.setTextColor(0xFF4378E2);
                tvType.setStrokeColor(0xFF4378E2);
                tvType.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.istop)) {
                tvType.setText("竞答");
                tvType.setStrokeColor(0xFF9040B2);
                tvType.setTextColor(0xFF9040B2);
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvType.setVisibility(View.GONE);
        }
    }

    public static void setReadDrawable(TextView view, int readNum) {
        Drawable draw;
        // Counts of 1000 and above get the rehuo icon and lower counts get huo, so 999 gives huo
        // and 1000 gives rehuo.
        if (readNum >= 1000) {
            draw = Tcore.getResources().getDrawable(R.drawable.rehuo);
        } else {
            draw = Tcore.getResources().getDrawable(R.drawable.huo);
        }
        // setCompoundDrawables draws using the drawable's bounds, so the drawable is sized to its
        // minimum width and height before it is attached.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        view.setCompoundDrawables(draw, null, null, null);
    }

    public static void setCommentDrawable(TextView view) {
        Drawable draw = Tcore.getResources().getDrawable(R.drawable.pllogo);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        view.setCompoundDrawables(draw, null, null, null);
    }

    public void setOnPlayPositionListener(OnPlayPositionListener l) {
        mOnPlayPositionListener = l;
    }

    /**
     * Called from setPlayPosition with the newly selected item, its position and the total item
     * count.
     */
    public interface OnPlayPositionListener {
        void play(ModuleAll.NewsBean item, int position, int all);
    }
}

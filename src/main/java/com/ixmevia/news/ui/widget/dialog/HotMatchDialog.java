/*
 * Shows a full-height bottom sheet where the user edits the list of followed competitions.
 * initData fetches two lists. The followed list fills a four-column grid whose header holds a
 * delete icon and a close button. The other list fills a three-column grid inside that grid's
 * footer. Long-press dragging reorders followed items, and dropping one on the delete icon moves
 * it to the footer. Tapping a footer item moves it into the followed list. Any such change sets
 * isHttpSubmit. After that, closing through the button or the back key posts the ordered list
 * before dismissing.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ALeagueActivity;
import com.example.b_common.utils.ClickMoreFillter;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.CommonBean;
import com.ixmevia.news.domain.ConcernCompetitions;
import com.ixmevia.news.domain.HotCompetitions;
import com.ixmevia.news.ui.widget.decoration.SpaceItemDecoration;
import com.ixmevia.news.ui.widget.drag.ItemClickCallback;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;
import com.ixmevia.news.ui.widget.drag.ItemTouchCallback;
import com.drarevo.app.Tcore;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.dialog.BaseDialog;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotMatchDialog extends BaseDialog implements HttpLoader.ResponseListener, View.OnClickListener {

    private RecyclerView mRvList;
    private LinearLayout mLayoutRoot;
    private HotMatchAdapter mAdapter;
    private RecyclerView mFooterRvList;
    private HotMatchAdapter mMyAdapter;

    /**
     * TYPE_1 draws followed items in the main grid, with an icon, a name and a tap that opens the
     * league screen. TYPE_2 draws name-only entries in the footer grid, and tapping one moves it
     * into the followed list.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private LinearLayout mLayoutItem;
    private ImageView mIvDel;

    /**
     * Screen rectangle of the dragged item as {left, top, right, bottom}. onChildDraw refreshes it
     * during the drag, and the drop check reads it when the drag ends.
     */
    private int[] mCurrentDragView = new int[4];
    private HotCompetitions.CompetitionBean mCurrentDragBean;
    /**
     * Data index (adapter position minus the header) of the dragged item, recorded when the drag
     * starts.
     */
    private int mCurrentDragPosition;
    /**
     * Last adapter position the dragged item was moved to. 0 means it has not moved since the drag
     * began, because position 0 is the header and is never a valid target.
     */
    private int mToPosition;
    /**
     * Screen rectangle of the delete icon, in the same {left, top, right, bottom} form, measured
     * when a drag ends.
     */
    private int[] mCurrentDelView = new int[4];

    /**
     * Backing list for the footer grid (mAdapter). The adapters hold these exact list objects, so
     * they are always changed in place and never reassigned.
     */
    private List<HotCompetitions.CompetitionBean> mCompetitionBean = new ArrayList<>();
    /**
     * Backing list for the main grid (mMyAdapter). Its order is the order sent by
     * httpRequestSubmit.
     */
    public List<HotCompetitions.CompetitionBean> mMyCompetitionBean = new ArrayList<>();
    /**
     * Set to false whenever the submit request fails or returns an unexpected type.
     */
    public boolean isRefreshData = true;
    private LinearLayout mLayoutFooterTitle;
    /**
     * Becomes true after any reorder, add or remove. It decides whether closing submits first or
     * just dismisses.
     */
    private boolean isHttpSubmit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_drag_list;
    }

    @Override
    protected void initView(View v) {
        SkinManager.getInstance().injectSkin(v);

        mRvList = (RecyclerView) v.findViewById(R.id.rv_list);
        mLayoutRoot = (LinearLayout) v.findViewById(R.id.root_view);
        // Sets the root height to the screen height minus the status bar, so the sheet fills
        // everything below the status bar.
        mLayoutRoot.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusHeight(getContext());
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        View viewHeader = View.inflate(getContext(), R.layout.view_hot_match_header, null);
        SkinManager.getInstance().injectSkin(viewHeader);
        mIvDel = (ImageView) viewHeader.findViewById(R.id.iv_del);
        viewHeader.findViewById(R.id.ib_close).setOnClickListener(this);

        View viewFooter = View.inflate(getContext(), R.layout.view_hot_match_footer, null);
        SkinManager.getInstance().injectSkin(viewFooter);
        mFooterRvList = (RecyclerView) viewFooter.findViewById(R.id.footer_rv_list);
        mLayoutFooterTitle = (LinearLayout) viewFooter.findViewById(R.id.ll_footer_title);

        mFooterRvList.setPadding(Tcore.dip2px(15), 0, Tcore.dip2px(15), Tcore.dip2px(15));
        mFooterRvList.addItemDecoration(new SpaceItemDecoration(3, Tcore.dip2px(15), false));
        mFooterRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Despite the names, mMyAdapter shows the followed list in the main grid, and mAdapter
        // shows the remaining competitions in the footer grid.
        mMyAdapter = new HotMatchAdapter(R.layout.item_hot_match_competition, TYPE_1, mMyCompetitionBean);
        mRvList.setAdapter(mMyAdapter);
        mAdapter = new HotMatchAdapter(R.layout.item_hot_match_mycompetition, TYPE_2, mCompetitionBean);
        mFooterRvList.setAdapter(mAdapter);

        // The touch callback is built from mMyAdapter, which implements ItemDragCallback. The drag
        // helper is attached only to the main grid, so footer items cannot be dragged.
        ItemTouchCallback callback = new ItemTouchCallback(mMyAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvList);

        mRvList.addOnItemTouchListener(new ItemClickCallback(mRvList) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder holder, int position) {
                // Adapter position 0 is the header, and positions 1 to size are data, so only data
                // rows can start a drag. With 3 followed items, positions 1–3 can be dragged,
                // while 0 (header) and 4 (footer) cannot.
                if (position > 0 && position <= mMyCompetitionBean.size())
                    itemTouchHelper.startDrag(holder);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {

            }
        });
        // The back key is consumed and handled once, on release. The system never closes the
        // dialog itself, and pending changes are posted first. Other keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                if (isHttpSubmit) {
                    httpRequestSubmit();
                } else {
                    if (getDialog() != null && getDialog().isShowing()) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // The header shifts every data row down by one adapter position. That is why onMove,
        // onSelectedChanged and the long-press check subtract 1 or test against 1.
        mMyAdapter.addHeaderView(viewHeader);
        mMyAdapter.addFooterView(viewFooter);
    }

    @Override
    protected void initData() {
        // Loading starts when the dialog starts. Until the response arrives, both grids show
        // whatever the lists already hold.
        httpRequest();
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int theme() {
        return com.example.b_common.R.style.SlideBottomDialog;
    }

    private void httpRequest() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userID", "" + App.getId());
        HttpLoader.post(API.URL_AMATEUR + "/amateur/match/getConcernCompetitions.action", maps,
                ConcernCompetitions.class, Constants.REQUEST_CODE_GET_CONCERN_COMPETITIONS, this, false);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Only the concern-competitions request code is handled here. The submit request uses its
        // own listener.
        if (requestCode == Constants.REQUEST_CODE_GET_CONCERN_COMPETITIONS) {
            if (response instanceof ConcernCompetitions) {
                parserCompetitionsData((ConcernCompetitions) response);
            }
        }
    }

    private void parserCompetitionsData(ConcernCompetitions data) {
        // Any status other than "200" is ignored, and both lists keep their current contents.
        if (data == null || TextUtils.isEmpty(data.stat) || !data.stat.equals("200"))
            return;

        // The footer list is replaced only when the server sends at least one entry. An empty
        // result hides the footer title but leaves any earlier items in place.
        if (data.competition.competition != null && data.competition.competition.size() > 0) {
            mCompetitionBean.clear();
            mCompetitionBean.addAll(data.competition.competition);
            mAdapter.notifyDataSetChanged();
            mLayoutFooterTitle.setVisibility(View.VISIBLE);
        } else {
            mLayoutFooterTitle.setVisibility(View.GONE);
        }

        // An empty followed list from the server leaves the current followed list unchanged,
        // rather than clearing it.
        if (data.competition.myCompetiton != null && data.competition.myCompetiton.size() > 0) {
            mMyCompetitionBean.clear();
            mMyCompetitionBean.addAll(data.competition.myCompetiton);
            mMyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed load only shows a toast. The dialog stays open with its current data.
        Tcore.toast("网络异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                // Uses the same rule as the back key. A changed list is submitted, and the submit
                // callbacks dismiss the dialog. Otherwise the dialog closes directly.
                if (isHttpSubmit) {
                    httpRequestSubmit();
                } else {
                    if (getDialog() != null && getDialog().isShowing()) {
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Encodes the followed list in display order as comma-separated id_season_stage entries. For
     * example, ids 7 and 9 with seasons a and c and stages b and d give "7_a_b,9_c_d". An empty
     * list sends an empty string.
     */
    private void httpRequestSubmit() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mMyCompetitionBean.size(); i++) {
            // Only the last entry is appended without a trailing comma.
            if (i == mMyCompetitionBean.size() - 1) {
                sb.append(mMyCompetitionBean.get(i).comp_id + "_" + mMyCompetitionBean.get(i).comp_season + "_" + mMyCompetitionBean.get(i).compStage);
            } else {
                sb.append(mMyCompetitionBean.get(i).comp_id + "_" + mMyCompetitionBean.get(i).comp_season + "_" + mMyCompetitionBean.get(i).compStage).append(",");
            }
        }

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userId", "" + App.getId());
        maps.put("compId", sb.toString());
        HttpLoader.post(API.URL + "/api/news/match/subscribeComp", maps,
                CommonBean.class, Constants.REQUEST_CODE_SUBSCRIBE_COMP, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        if (response instanceof CommonBean) {
                            CommonBean item = (CommonBean) response;
                            // On success, the dialog closes only if it is still showing. Every
                            // failure path clears isRefreshData and dismisses right away.
                            if (item.retCode) {
                                if (getDialog() != null && getDialog().isShowing()) {
                                    dismiss();
                                }
                            } else {
                                Tcore.toast("" + item.retMsg);
                                isRefreshData = false;
                                dismiss();
                            }

                        } else {
                            isRefreshData = false;
                            dismiss();
                            Tcore.toast("数据异常");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        isRefreshData = false;
                        dismiss();
                        Tcore.toast("网络异常");
                    }
                }, false);
    }

    /**
     * One adapter class serves both grids, and mType picks the row layout behaviour in convert.
     * The drag callbacks act on the shared fields of the dialog, and they take effect only for the
     * main-grid instance, because only that grid has a drag helper.
     */
    class HotMatchAdapter extends BaseQuickAdapter<HotCompetitions.CompetitionBean, BaseViewHolder> implements ItemDragCallback {

        private int mType;

        public HotMatchAdapter(int resId, int type, @Nullable List<HotCompetitions.CompetitionBean> data) {
            super(resId, data);
            this.mType = type;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HotCompetitions.CompetitionBean item) {
            // Applies the current skin to each bound row, because rows are inflated and recycled
            // after initView skinned the header and footer.
            SkinManager.getInstance().injectSkin(helper.itemView);

            if (TYPE_1 == mType) {
                // Positions divisible by 4 (4, 8, …) get left padding only. Every other position
                // gets padding on both sides. The position counts the header.
                if (helper.getAdapterPosition() % 4 == 0) {
                    helper.getView(R.id.ll_layout).setPadding(Tcore.dip2px(5), 0, 0, 0);
                } else {
                    helper.getView(R.id.ll_layout).setPadding(Tcore.dip2px(5), 0, Tcore.dip2px(5), 0);
                }

                LinearLayout layoutRoot = helper.getView(R.id.ll_root);
                // Rows are recycled, and a row dropped on the delete icon was hidden in
                // onSelectedChanged, so visibility is restored on every bind.
                layoutRoot.setVisibility(View.VISIBLE);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView tvName = helper.getView(R.id.tv_name);
                // Tile height is a quarter of the screen width. For example, a 1080 px wide screen
                // gives 270 px.
                layoutRoot.getLayoutParams().height = ScreenUtils.getScreenWidth(HotMatchDialog.this.getContext()) / 4;

                String companyUrl = String.format("http://cdn.example/competition/%s.png", item.comp_id);
                Glide.with(mContext).load(companyUrl).crossFade().into(ivIcon);

                tvName.setText(item.comp_short_chn);
                layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The league screen opens only when ClickMoreFillter.filt() returns true.
                        // It receives the item's id, season, name and stage as extras.
                        if (ClickMoreFillter.filt()) {
                            Intent intent = new Intent(getActivity(), ALeagueActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("comp_id", item.comp_id);
                            mBundle.putString("comp_season", item.comp_season);
                            mBundle.putString("comp_name", item.comp_name);
                            mBundle.putString("compStage", item.compStage);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                TextView tvName = helper.getView(R.id.tv_myname);
                tvName.setText(item.comp_short_chn);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The footer adapter has no header, so its adapter position indexes
                        // mCompetitionBean directly. The tapped item is appended to the end of the
                        // followed list, and both grids are fully refreshed.
                        HotCompetitions.CompetitionBean remove = mCompetitionBean.remove(helper.getAdapterPosition());
                        mMyCompetitionBean.add(remove);
                        mMyAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                        isHttpSubmit = true;
                        // The footer title is hidden once nothing is left to add.
                        if (mCompetitionBean.size() == 0) {
                            mLayoutFooterTitle.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }

        @Override
        public void onMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
            // Both positions are adapter positions. Only 1 to mData.size() are data rows, so moves
            // involving the header or footer are dropped.
            if (fromPosition < 1 || toPosition < 1 || toPosition > mData.size() || fromPosition > mData.size())
                return;
            mToPosition = toPosition;
            // Adjacent swaps carry the item one step at a time and keep the other items in order.
            // Moving from 1 to 3 swaps indices (0,1) and then (1,2), so [A,B,C] becomes [B,C,A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition - 1; i < toPosition - 1; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = fromPosition - 1; i > toPosition - 1; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            isHttpSubmit = true;
            // The -1 and +1 cancel, so the move is reported with the adapter positions exactly as
            // received.
            notifyItemMoved(fromPosition - 1 + 1, toPosition - 1 + 1);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The idle state arrives when the drag is released. The last rectangle from
            // onChildDraw is then tested against the delete icon's current on-screen bounds.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                int[] location = new int[2];
                mIvDel.getLocationOnScreen(location);
                mCurrentDelView[0] = location[0];
                mCurrentDelView[1] = location[1];

                mCurrentDelView[2] = location[0] + mIvDel.getWidth();
                mCurrentDelView[3] = location[1] + mIvDel.getHeight();

                // Standard rectangle-overlap test. Rectangles that only touch at an edge do not
                // count as a drop on the delete icon.
                if (mCurrentDragView[0] < mCurrentDelView[2]
                        && mCurrentDragView[2] > mCurrentDelView[0]
                        && mCurrentDragView[1] < mCurrentDelView[3]
                        && mCurrentDragView[3] > mCurrentDelView[1]) {
                    // The row is hidden at once, the bean is removed by identity and appended to
                    // the footer list, and the footer title is shown again.
                    mLayoutItem.setVisibility(View.GONE);
                    mMyCompetitionBean.remove(mCurrentDragBean);
                    mCompetitionBean.add(mCurrentDragBean);
                    // Needs the item's current adapter position. If it never moved (mToPosition is
                    // 0), that is the start index plus 1 for the header. For example, data index 2
                    // gives position 3. Otherwise it is the last move target.
                    mMyAdapter.notifyItemRemoved(mToPosition == 0 ? mCurrentDragPosition + 1 : mToPosition);
                    mAdapter.notifyDataSetChanged();
                    mToPosition = 0;
                    isHttpSubmit = true;
                    mLayoutFooterTitle.setVisibility(View.VISIBLE);
                }

            } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // At drag start, the device vibrates for 70 ms. The method then records the bean
                // and its data index, resets the move target and keeps the row view so it can be
                // hidden if dropped on the delete icon.
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                mCurrentDragPosition = viewHolder.getAdapterPosition() - 1;
                mToPosition = 0;
                mCurrentDragBean = HotMatchDialog.this.mMyCompetitionBean.get(viewHolder.getAdapterPosition() - 1);
                mLayoutItem = (LinearLayout) viewHolder.itemView.findViewById(R.id.ll_root);

                LinearLayout layoutContent = (LinearLayout) viewHolder.itemView.findViewById(R.id.ll_content);
                // Enlarges the row content to 1.1 times its size over 100 ms, as feedback that it
                // is being dragged.
                layoutContent.animate().scaleXBy(1.0F).scaleX(1.1F).scaleYBy(1.0F).scaleY(1.1F).setDuration(100).start();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            LinearLayout layoutContent = (LinearLayout) viewHolder.itemView.findViewById(R.id.ll_content);
            // Returns the content to normal size once the drag or its settle animation is over.
            layoutContent.animate().scaleXBy(1.1F).scaleX(1.0F).scaleYBy(1.1F).scaleY(1.0F).setDuration(100).start();
        }


        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int[] location = new int[2];
            LinearLayout layoutRoot = (LinearLayout) viewHolder.itemView.findViewById(R.id.ll_content);
            layoutRoot.getLocationOnScreen(location);

            mCurrentDragView[0] = location[0];
            mCurrentDragView[1] = location[1];

            mCurrentDragView[2] = location[0] + viewHolder.itemView.getWidth();
            mCurrentDragView[3] = location[1] + viewHolder.itemView.getHeight();
        }
    }

}

/*
 * Shows evaluation tags as checkboxes in a four-column grid and records which ones the user ticks.
 * A caller passes the tags to setData and may register a listener that fills each checkbox as it
 * is bound. It later reads the ticked items from getmMapSelectDatas. Ticking or unticking a box
 * swaps its background drawable and text colour and adds or removes its item in a map keyed by
 * adapter position.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.ui.widget.decoration.SpaceItemDecoration;
import com.drarevo.app.Tcore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户评价的标签
 */

public class EvaluationTagView extends RecyclerView{

    private List<String> mDatas = new ArrayList<>();

    /**
     * Selected items are keyed by adapter position, so ticking the same position again overwrites
     * its entry and each position appears at most once.
     */
    private Map<Integer,Object> mMapSelectDatas = new HashMap<>();

    private OnEvaluationTagListener mOnEvaluationTagListener;

    public EvaluationTagView(Context context) {
        this(context,null);
    }

    public EvaluationTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        // The grid and the spacing decoration are both given four columns; the spacing is 10 dp,
        // converted to pixels by Tcore.dip2px.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        SpaceItemDecoration space = new SpaceItemDecoration(4, Tcore.dip2px(10),false);
        addItemDecoration(space);
        setLayoutManager(gridLayoutManager);
    }

    public void setData(List datas){
        // A null or empty list returns early and leaves any earlier adapter and its tags on
        // screen.
        if(datas == null || datas.size() == 0)return;
        EvaluationTagViewAdapter adapter = new EvaluationTagViewAdapter(datas);
        setAdapter(adapter);
    }


    class EvaluationTagViewAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public EvaluationTagViewAdapter(@Nullable List<Object> data) {
            super(R.layout.item_evaluation_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Object item) {
            final  CheckBox cb = (CheckBox) helper.getView(R.id.cb_name);
            // Runs on every bind, before the click handler is attached, so the listener can set
            // the text and starting look of a recycled checkbox.
            if(mOnEvaluationTagListener !=null)mOnEvaluationTagListener.displayEvaluationTag(item,cb);
            cb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already gives the new state here.
                    if(cb.isChecked()){
                        cb.setBackgroundResource(R.drawable.round_3_broder_1_orange2bg_tra);
                        cb.setTextColor(Color.parseColor("#FF8C1C"));
                        mMapSelectDatas.put(helper.getAdapterPosition(),item);
                    }else{
                        cb.setBackgroundResource(R.drawable.round_3_broder_1_white2bg_tra);
                        cb.setTextColor(Color.parseColor("#ffffff"));
                        mMapSelectDatas.remove(helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    public Map<Integer, Object> getmMapSelectDatas() {
        return  mMapSelectDatas;
    }

    /**
     * The click handlers read this field when a click happens, so selections made after this call
     * go into the map passed here.
     */
    public void setmMapSelectDatas(Map<Integer, Object> mMapSelectDatas) {
        this.mMapSelectDatas = mMapSelectDatas;
    }

    public void setOnEvaluationTagListener(OnEvaluationTagListener onEvaluationTagListener) {
        this.mOnEvaluationTagListener = onEvaluationTagListener;
    }

    public interface OnEvaluationTagListener{
         public void displayEvaluationTag(Object item, CheckBox cb);
    }


}

/*
 * Shows the task center as a single list that is refreshed from the server each time the screen
 * resumes. httpRequest posts the task-list query (type "4") with the user id and rank, and
 * parserData replaces the list with rows2 followed by rows. It records how many entries came from
 * rows2 in mNewsTaskSize. TaskAdapter uses that count and the list size to decide which rows draw
 * a section header, a section footer or a plain divider. The adapter is created on the first
 * successful load and is only notified on later ones.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.Task;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/taskActivity")
public class TaskActivity extends BaseActivity {

    private RecyclerView mRvList;
    /**
     * The adapter is given this same list, so parserData can clear and refill it in place before
     * notifying.
     */
    private List<Task.RowsBean> mDataTasks=new ArrayList<>();
    private TaskAdapter mAdapter;
    /**
     * Number of leading entries taken from rows2, which marks where the second section begins.
     */
    private  int mNewsTaskSize;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("任务中心");
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        App.umStatistics("D_","任务中心");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }
    @Override
    public void onResume() {
        super.onResume();
        //请求网络
        httpRequest();
    }

    private void httpRequest() {
        HttpParams params=new HttpParams();
        params.put("type","4");
        params.put("userId",String.valueOf(App.getId()));
        params.put("rank",""+ UserInfo.get().rank);

        OkGo.<Task>post(API.URL + "/api/user/task/qryTaskList")
                .params(params)
                .execute(new JsonCallback<Task>() {
                    @Override
                    public void onSuccess(Task task) {
                        parserData(task);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void parserData(Task task) {
        // The list changes only when the result is successful and both lists are present;
        // otherwise, and on error, the last shown data stays.
        if(task.resultCode && task.rows!=null && task.rows2!=null){
            mDataTasks.clear();
            mNewsTaskSize=task.rows2.size();
            mDataTasks.addAll(task.rows2);
            mDataTasks.addAll(task.rows);
            if(mAdapter==null){
                mAdapter=new TaskAdapter(mDataTasks);
                mRvList.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Binds a task row with its progress, section decoration and an action button that is enabled
     * only for unfinished tasks.
     */
    class TaskAdapter extends BaseQuickAdapter<Task.RowsBean, BaseViewHolder> {

        public TaskAdapter(@Nullable List<Task.RowsBean> data) {
            super(R.layout.item_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Task.RowsBean item) {
            // The skin is applied on every bind because rows are recycled and may have been drawn
            // under another skin.
            SkinManager.getInstance().injectSkin(helper.itemView);
            ConstraintLayout clTop= (ConstraintLayout) helper.getView(R.id.cl_top);
            ImageView ivBottom= (ImageView) helper.getView(R.id.iv_bottom);
            ImageView iv_cat= (ImageView) helper.getView(R.id.iv_cat);
            View topLine=helper.getView(R.id.view_top_line);
            TextView titleType= (TextView) helper.getView(R.id.tv_title_type);
            TextView contentType= (TextView) helper.getView(R.id.tv_content_type);
            TextView tvSubmit= (TextView) helper.getView(R.id.tv_submit);
            // Title plus progress, e.g. name "Share" with 1 of 3 done shows "Share (1/3)".
            String taskNameAndProgress=item.taskname+" ("+item.currtimes+"/"+item.taskceiling+")";
            helper.setText(com.example.b_common.R.id.tv_title, taskNameAndProgress);
            helper.setText(R.id.tv_content, item.taskdesc);
            View bottomeLine=helper.getView(R.id.view_bottom_line);
            // Positions are checked in order, so position 0 always gets the first header even when
            // mNewsTaskSize is 0 or 1. With 3 rows2 entries and 4 rows entries, 0 and 3 are
            // headers and 2 and 6 are footers.
            if(helper.getAdapterPosition()==0){
                clTop.setVisibility(View.VISIBLE);
                ivBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
                bottomeLine.setVisibility(View.VISIBLE);
                titleType.setText("日常任务");
                contentType.setText("做任务，升等级，赢奖励");
                iv_cat.setImageResource(ConstantUtils.getImageByType("sodacat10"));
            }else if(helper.getAdapterPosition()==mNewsTaskSize){
                clTop.setVisibility(View.VISIBLE);
                ivBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
                bottomeLine.setVisibility(View.VISIBLE);
                titleType.setText("新手任务");
                contentType.setText("全部完成可直升Lv15");
                iv_cat.setImageResource(ConstantUtils.getImageByType("sodacat8"));
            }else if(helper.getAdapterPosition()==mNewsTaskSize-1){
                clTop.setVisibility(View.GONE);
                ivBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.VISIBLE);
                bottomeLine.setVisibility(View.GONE);
            }else if(helper.getAdapterPosition()==mData.size()-1){
                clTop.setVisibility(View.GONE);
                ivBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.VISIBLE);
                bottomeLine.setVisibility(View.GONE);
            }else{
                topLine.setVisibility(View.VISIBLE);
                clTop.setVisibility(View.GONE);
                ivBottom.setVisibility(View.GONE);
                bottomeLine.setVisibility(View.VISIBLE);
            }
            // Unfinished tasks ("N") get a blue button with white text; finished ones get gray,
            // using the night drawable and color when the skin change is active.
            tvSubmit.setBackgroundResource("N".equals(item.isComplete)?R.drawable.round_20_blue:(SkinManager.getInstance().needChangeSkin()?com.ixmevia.skin.R.drawable.round_20_gray_night :R.drawable.round_20_gray));
            tvSubmit.setTextColor("N".equals(item.isComplete)? Tcore.getColor(com.example.b_common.R.color.white):(SkinManager.getInstance().needChangeSkin()? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_shallow_night) : Tcore.getColor(com.example.b_common.R.color.text_color_gray_shallow)));
            tvSubmit.setText("N".equals(item.isComplete)?"去完成":"已完成");
            tvSubmit.setEnabled("N".equals(item.isComplete));

            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this activity and the task id to AppUtils.task; only enabled,
                    // unfinished rows can trigger it.
                    AppUtils.task(TaskActivity.this,item.id);
                }
            });
        }
    }
}

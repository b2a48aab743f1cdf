/*
 * Loads the detail of one news item from the server and writes its title, author, date, expert
 * mark and vote block into the screen's views. initData reads the news id from the launching
 * Intent and posts it through HttpLoader. The success callback casts the response to NewsDetail
 * and passes it to parserData. parserData passes only the first element of a response whose
 * statusCode is "200" on to newsComment and then vote. The view fields are assigned in initView
 * and written from the callback, so initView must have run before a response arrives.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.b_common.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.domain.NewsDetail;
import com.ixmevia.news.ui.widget.ExpertMarkView;
import com.ixmevia.news.ui.widget.VoteView;
import com.drarevo.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsInfoActivity extends BaseActivity {


    private TextView mTvDate;
    private String mNewsId;
    /**
     * Intent extra key under which the caller passes the news id that initData reads.
     */
    public static  final String NEWS_ID = "news_id";
    private ExpertMarkView mEmvView;
    private TextView mTvName;
    private TextView mTvTitle;
    private VoteView mVoteView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvName = (TextView) findViewById(com.example.sodasoccer.R.id.tv_name);
        mTvDate = (TextView) findViewById(com.example.sodasoccer.R.id.tv_date);
        mEmvView = (ExpertMarkView) findViewById(com.example.sodasoccer.R.id.emv_view);
        mVoteView = (VoteView) findViewById(com.example.sodasoccer.R.id.vote_view);
    }

    @Override
    protected void initData() {
        // If the extra is absent, mNewsId stays null and that null is put into the request as the
        // newsId parameter.
        mNewsId = getIntent().getStringExtra(NEWS_ID);
        httpRequest();
    }
    private void httpRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("newsId", mNewsId);
        // userId is added only when App.getId() is not 1; otherwise the request carries newsId
        // alone.
        if (App.getId() != 1) {
            params.put("userId", App.getId() + "");
        }
        String url = API.URL + "/api/v2/news_detail";
        // Both callbacks get this request code. Errors are ignored, so the views keep their
        // layout state.
        HttpLoader.post(url, params, NewsDetail.class, Constants.REQUEST_CODE_NEWS_DETAIL, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // This cast relies on NewsDetail.class being given to HttpLoader.post as the
                // response type.
                parserData((NewsDetail) response);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void parserData(NewsDetail data) {
        // The status is compared as a string, so only exactly "200" passes. A null response, an
        // empty status or any other code leaves every view as it is.
        if (data != null && !TextUtils.isEmpty(data.statusCode) && data.statusCode.equals("200")) {
            // An empty or null list, or a null first element, stops here. Elements after the first
            // are never read.
            if (data.data != null && data.data.size() != 0) {
                if (data.data.get(0) != null) {
                    NewsDetail.DataBean dataBean = data.data.get(0);
                    newsComment(dataBean);
                    vote(dataBean);
                }
            }
        }
    }

    private void vote(NewsDetail.DataBean dataBean) {
        // The vote view is made visible only when there is at least one option. Otherwise it keeps
        // the visibility it has in the layout.
        if (dataBean.vote != null && dataBean.vote.options != null && dataBean.vote.options.size() != 0) {
            mVoteView.setVisibility(View.VISIBLE);
            NewsDetail.VoteBean vote = dataBean.vote;
            if ("novote".equals(dataBean.isvote) && "0".equals(vote.remark1) && "1".equals(vote.remark2)) {
            }
        }
    }

    public void newsComment(NewsDetail.DataBean dataBean) {

        // A null newsandcomment or a null detailNew skips all the text updates, so the views keep
        // their layout text.
        if (dataBean.newsandcomment != null) {

            if (dataBean.newsandcomment.comments != null && dataBean.newsandcomment.comments.size() == 0) {
            }
            if (dataBean.newsandcomment.detailNew != null) {
                NewsDetail.DetailNewBean detailNew = dataBean.newsandcomment.detailNew;
                mTvTitle.setText(detailNew.title);
                // A non-empty author is wrapped as "/ X /", for example "X" gives "/ X /". An
                // empty author gives an empty string, which clears the name view.
                StringBuffer sb = new StringBuffer();
                if (!StringUtils.isEmpty(detailNew.author)) {
                    sb.append("/ ").append(detailNew.author).append(" /");
                }
                mTvName.setText(sb.toString());
                mTvDate.setText(detailNew.publishdate);


                // The expert mark is shown and filled only when source equals 2. Any other value
                // leaves it in its layout state.
                if (detailNew.source == 2) {
                    mEmvView.setVisibility(View.VISIBLE);
                    mEmvView.setIcon(detailNew.userHead);
                    mEmvView.setUpdateNum(detailNew.updateNum);
                    mEmvView.setTitle(detailNew.author);
                }
            }

        }
    }

}

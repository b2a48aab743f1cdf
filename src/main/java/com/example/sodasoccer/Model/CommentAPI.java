/*
 * Posts a new comment to the comment_insert endpoint through HttpLoader and passes the outcome to
 * a CommentRequestCallBack. When the parsed response has statusCode "200", it also posts a
 * TaskCenterManager task chosen by comment length, then calls requestSucess. Network errors call
 * requestFail.
 */
package com.example.sodasoccer.Model;

import com.example.sodasoccer.View.CommentRequestCallBack;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;

import java.util.Map;

/**
 * Description：评论接口
 */

public class CommentAPI {
    /**
     * The map must hold a String under "comments", because it is read and measured once the
     * response arrives.
     */
    public static void sendComment(final Map map, final CommentRequestCallBack callBack) {
        HttpLoader.post(API.URL + "/api/v1/comment_insert", map, AddCommentResponse.class, Constants.REQUEST_CODE_ADD_COMMENT, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                String comments = (String) map.get("comments");
                AddCommentResponse bean = (AddCommentResponse) response;
                if ("200".equals(bean.getStatusCode())) {
                    // Comments of 15 characters or fewer post task 3, longer ones task 4; for
                    // example, 15 characters give 3 and 16 give 4.
                    if (comments.length() <= 15) {
                        TaskCenterManager.postTask(3);
                    } else {
                        TaskCenterManager.postTask(4);
                    }
                }
                // Runs for any parsed response, whatever its statusCode, so the caller must check
                // the status itself.
                callBack.requestSucess(bean);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                callBack.requestFail();
            }
        });
    }
}

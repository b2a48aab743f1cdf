/*
 * Sends a comment through CommentAPI and turns the reply into a view call. Status "200" goes to
 * commentSucess. "202" and "203" produce specific failure messages. Any other status, and a
 * request failure, produce the network failure message.
 */
package com.example.sodasoccer.presenter;

import com.example.sodasoccer.Model.CommentAPI;
import com.example.sodasoccer.View.CommentRequestCallBack;
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.bean.AddCommentResponse;

import java.util.Map;

/**
 * 发送评论
 */
public class CendComentPre {

    public CommentView commentView;
    public CendComentPre(CommentView commentView){
        this.commentView  =  commentView;
    }

    public void sendComment(Map map){
        CommentAPI.sendComment(map, new CommentRequestCallBack() {
            @Override
            public void requestSucess(AddCommentResponse bean) {
                // Status codes are compared as strings; a null status falls through to the generic
                // failure.
                if("200".equals(bean.getStatusCode())){
                    commentView.commentSucess(bean);
                }else if("202".equals(bean.getStatusCode())){
                    commentView.commentFail("当前账号已被系统冻结");
                }else if("203".equals(bean.getStatusCode())){
                    commentView.commentFail("评论涉嫌违规，请重新编辑");
                }else{
                    commentView.commentFail("发送评论失败，请检查网络");
                }
            }

            @Override
            public void requestFail() {
                commentView.commentFail("发送评论失败，请检查网络");
            }
        });
    }
}

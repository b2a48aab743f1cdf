package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.AddCommentResponse;

/**
 * Description：评论网络回调
 */

public interface CommentRequestCallBack extends BaseRequestCallBack<AddCommentResponse>{
}

/*
 * View contract: commentSucess gets the AddCommentResponse, and commentFail gets a string.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.AddCommentResponse;

public interface CommentView {
    void commentSucess(AddCommentResponse addCommentResponse);
    void commentFail(String string);
}

/*
 * Wraps a single int, readable through its accessors or directly through the public field; the
 * no-argument constructor leaves it at 0.
 */
package com.example.sodasoccer.bean;

public class ConmmentSucess {
    public int getCommentNuw() {
        return CommentNuw;
    }

    public void setCommentNuw(int commentNuw) {
        CommentNuw = commentNuw;
    }

    public int CommentNuw;

    public ConmmentSucess() {
    }

    public ConmmentSucess(int commentNuw) {
        CommentNuw = commentNuw;
    }

}

/*
 * Interface only: registToHx takes a user name and a password.
 */
package com.example.sodasoccer.presenter;

/**
 * 注册到环信
 */
public interface RegistPre {

    public void registToHx(String userName,String password);
}

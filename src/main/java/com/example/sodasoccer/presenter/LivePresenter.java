/*
 * Interface only: five live-related operations, covering detail lookup by id or password, a user
 * check, loginHX and chat-room joining.
 */
package com.example.sodasoccer.presenter;

/**
 * 直播接口
 */
public interface LivePresenter {
    public void searchLiveDetail(String id);

    public void isUserLiving();

    public void searchLiveDetailByPsw(String password);

    public void loginHX(String username,String password);

    public void joinChatRoom(String roomId);

}

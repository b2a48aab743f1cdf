// Stand-in for Hyphenate's EMGroupManager (not served): there are no groups in this process.
package com.hyphenate.chat;

public class EMGroupManager {

    //没有本地保存的群组需要加载
    public void loadAllGroups() {
    }
}

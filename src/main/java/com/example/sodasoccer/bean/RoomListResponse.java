/*
 * Response carrying retCode and retMsg strings, a long t, and four lists whose element types come
 * from an imported domain package. It implements Serializable, but RBResponse does not, so Java
 * serialization skips the inherited response field and restores it as null through RBResponse's
 * no-argument constructor. Writing it out also requires the elements of each list to be
 * Serializable; otherwise serialization fails.
 */
package com.example.sodasoccer.bean;

import com.ixmevia.news.domain.ColorListBean;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.NewsListBean;
import com.ixmevia.news.domain.TipInfoBean;
import java.io.Serializable;
import java.util.List;

public class RoomListResponse extends RBResponse implements Serializable {

    private String retCode;
    private String retMsg;
    /**
     * t is the only long in the response; this class does not fix its unit.
     */
    private long t;
    /**
     * datas through datas4 differ only by element type, and their numbered names give no hint, so
     * go by each getter's return type.
     */
    private List<LiveDetailBean> datas;
    private List<ColorListBean> datas2;
    private List<TipInfoBean> datas3;
    private List<NewsListBean> datas4;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public long getT() {
        return t;
    }

    public List<LiveDetailBean> getDatas() {
        return datas;
    }

    public List<ColorListBean> getDatas2() {
        return datas2;
    }

    public List<TipInfoBean> getDatas3() {
        return datas3;
    }

    public List<NewsListBean> getDatas4() {
        return datas4;
    }
}

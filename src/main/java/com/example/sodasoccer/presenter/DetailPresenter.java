/*
 * Interface only: requestDate takes a string parameter map and deleteState takes a string map.
 */
package com.example.sodasoccer.presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取详情接口
 */
public interface DetailPresenter {

    public void requestDate(HashMap<String, String> params);

    public void deleteState(Map<String, String> map);
}

/*
 * Records page-view events and per-page reading times in one JSON record, saved under KEY_NAME
 * through Tcore, and uploads that record to the server. Every writer first calls getStatistics to
 * load the record and refresh its header fields, changes the events or events2 list, and saves the
 * whole record back. onPageStartTime and onPageEndTime share the static start-time map, so an end
 * call counts only if a start call for the same title came first. sendStatisticData posts the
 * saved JSON. On success it deletes the record, or subtracts what was sent when newer data arrived
 * during the upload.
 */
package com.ixmevia.news.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.constant.ConstantValues;
import com.ixmevia.news.common.utils.GsonUtils;
import com.ixmevia.news.domain.StatisticsBean;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报
 */
public class StatisticsManager {

    /**
     * Shared storage key for the record; every read, write and removal in this class uses it.
     */
    public static final String KEY_NAME = "statistics_key";
    // 记录开始时间
    private static Map<String, Long> mStartTimeMaps = new HashMap<>();

    /**
     * 同一个标题在60s内只会统计一次
     *
     * @param context
     * @param title
     */
    public static void onPageStart(Context context, String title) {
        // Any exception during the read, the update or the save drops this page view silently.
        try {
            int userId = App.getId();
            // Ids of 0 and 1 both become 1, and 1 is later written as an empty userId, so both are
            // recorded as anonymous.
            userId = userId == 0 ? 1 : userId;
            Map<String, Integer> mMapCounts = new HashMap<>();
            StatisticsBean bean = getStatistics();
            for (int i = 0; i < bean.events.size(); i++) {
                StatisticsBean.EventsBean eventsBean = bean.events.get(i);
                if (!TextUtils.isEmpty(eventsBean.title)) {
                    // Keys join the title and the id, so title "Home" with id 1 gives "Home1".
                    mMapCounts.put(eventsBean.title + userId, 1);
                }
            }
            if (mMapCounts.containsKey(title + userId)) {
                // 缓存中已经存在，判断最后的数据是否在1分钟外
                for (int i = bean.events.size() - 1; i >= 0; i--) {
                    StatisticsBean.EventsBean eventsBean = bean.events.get(i);
                    if (!TextUtils.isEmpty(eventsBean.title) && eventsBean.title.equals(title)) {
                        if (System.currentTimeMillis() - eventsBean.optTime > 60 * 1000) {
                            // 超过1分钟添加新的数据
                            StatisticsBean.EventsBean newItem = new StatisticsBean.EventsBean();
                            newItem.title = eventsBean.title;
                            newItem.readNum = 1;
                            newItem.optTime = System.currentTimeMillis();
                            newItem.userId = userId == 1 ? "" : String.valueOf(userId);
                            newItem.status = getLoginStatus();
                            newItem.phone = App.getUserPhone();
                            bean.events.add(newItem);
                        }
                        break;
                    }
                }
            } else {
                // 缓存中不存在，执行存入
                StatisticsBean.EventsBean eventsBean = new StatisticsBean.EventsBean();
                eventsBean.title = title;
                eventsBean.readNum = 1;
                eventsBean.optTime = System.currentTimeMillis();
                eventsBean.userId = userId == 1 ? "" : String.valueOf(userId);
                eventsBean.status = getLoginStatus();
                eventsBean.phone = App.getUserPhone();
                bean.events.add(eventsBean);
            }
            // The record is saved even when no event was added, which keeps the header fields
            // written by getStatistics current.
            String json = GsonUtils.toJson(bean);
            LogUtils.d(json);
            Tcore.saveString(KEY_NAME, json);

            // Only page-view events count toward the upload threshold; duration entries do not.
            if (bean.events.size() > ConstantValues.VALUE.REFRESH_INTERVAL) {
                sendStatisticData();
            }

        } catch (Exception e) {
        }
    }

    /**
     * 开始计算时间
     *
     * @param title
     */
    public static void onPageStartTime(String title) {
        mStartTimeMaps.put(title, System.currentTimeMillis());
    }

    /**
     * 结束计算时间
     *
     * @param title
     */
    public static void onPageEndTime(String title) {
        // The start time is not removed, so a second end call for the same title measures again
        // from the same start.
        if (!TextUtils.isEmpty(title) && mStartTimeMaps.containsKey(title)) {
            long startTime = mStartTimeMaps.get(title);
            long elapsedTime = System.currentTimeMillis() - startTime;
            StatisticsBean bean = getStatistics();
            Map<String, Integer> maps = new HashMap<>();
            // Once there are more than 30 duration entries, all of them are dropped before the new
            // time is recorded.
            if (bean.events2.size() > 30) {
                bean.events2.clear();
            }
            for (int i = 0; i < bean.events2.size(); i++) {
                StatisticsBean.Events2Bean bean2 = bean.events2.get(i);
                // The map is used only to test whether a title is present; the durations it stores
                // are not read.
                maps.put(bean2.title, bean2.duration);
            }
            if (!maps.containsKey(title)) {
                StatisticsBean.Events2Bean bean2 = new StatisticsBean.Events2Bean();
                bean2.title = title;
                // Milliseconds become whole seconds, so 95,400 ms is stored as 95.
                bean2.duration = (int) (elapsedTime / 1000);
                bean2.optTime = System.currentTimeMillis();
                bean.events2.add(bean2);
            } else {
                for (int i = 0; i < bean.events2.size(); i++) {
                    StatisticsBean.Events2Bean eventsBean = bean.events2.get(i);
                    if (!TextUtils.isEmpty(eventsBean.title) && eventsBean.title.equals(title)) {
                        // Adds the new whole seconds to every entry with this title, not just the
                        // first one.
                        eventsBean.duration += (int) elapsedTime / 1000;
                    }
                }
            }
            String json = GsonUtils.toJson(bean);
            LogUtils.d(json);
            Tcore.saveString(KEY_NAME, json);
        }
    }

    /**
     * 获取统计类
     *
     * @return
     */
    private static StatisticsBean getStatistics() {
        // A missing record gives a fresh bean. A record that cannot be parsed also gives a fresh
        // bean, and it is deleted.
        String json = Tcore.getString(KEY_NAME, "");
        StatisticsBean bean;
        if (TextUtils.isEmpty(json)) {
            bean = new StatisticsBean();
        } else {
            try {
                bean = GsonUtils.fromJson(json, StatisticsBean.class);
            } catch (Exception e) {
                bean = new StatisticsBean();
                Tcore.remove(KEY_NAME);
            }
        }
        // These header fields are overwritten on every read, so the saved record carries the
        // current device id, channel 0, the time of this read as loginTime, and the app version.
        bean.imei = SystemUtils.getIMEI();
        bean.channel = 0;
        bean.loginTime = String.valueOf(System.currentTimeMillis());
        String version = SystemUtils.getVersion();
        try {
            // The version's dots are removed and the rest is parsed as a number, so "2.9.15"
            // becomes 2915. A version that still holds non-digits falls back to that same value.
            bean.appVersion = Integer.valueOf(TextUtils.isEmpty(version) ?
                    "2.9.15".replace(".", "") : SystemUtils.getVersion().replace(".", ""));
        } catch (Exception e) {
            bean.appVersion = Integer.valueOf("2.9.15".replace(".", ""));
        }
        return bean;
    }

    /**
     * 获取登录状态
     *
     * @return
     */
    private static int getLoginStatus() {
        // Returns 5 when App.getId() is 1 or less. A logged-in user with no stored "user_source"
        // gives 6. Otherwise the stored value is parsed as a number, with 5 if it is not numeric.
        int status = 5;
        String type = Tcore.getString("user_source", "");
        if (App.getId() > 1) {
            // 登录
            if (TextUtils.isEmpty(type)) {
                status = 6;
            } else {
                try {
                    status = Integer.valueOf(type);
                } catch (Exception e) {
                    status = 5;
                }
            }
        }
        return status;
    }

    /**
     * 清除内存中记录的开始时间
     */
    public static void destroy() {
        // Only start times are cleared, so an onPageEndTime call after this records nothing.
        mStartTimeMaps.clear();
    }

    /**
     * 发送数据统计
     */
    public static void sendStatisticData() {
        Map<String, String> params = new HashMap<>();
        // The exact JSON that was posted is kept, so the callback can tell whether the record
        // changed while the upload was under way.
        final String sentJson = Tcore.getString(KEY_NAME, "");
        params.put("json", sentJson);
        HttpLoader.post(API.URL + API.DATASTATISTIC, params, RBResponse.class,
                Constants.REQUEST_CODE_SENDSTATISTICDATA,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // Clearing on success starts a fresh record; what was saved while the
                        // upload was under way stays for the next one. On error the data stays.
                        String stored = Tcore.getString(KEY_NAME, "");
                        // If nothing was saved since the send, the whole record is deleted.
                        if (sentJson.equals(stored)) {
                            Tcore.remove(KEY_NAME);
                        } else if (!TextUtils.isEmpty(sentJson) && !TextUtils.isEmpty(stored)) {
                            try {
                                StatisticsBean sent = GsonUtils.fromJson(sentJson, StatisticsBean.class);
                                StatisticsBean now = GsonUtils.fromJson(stored, StatisticsBean.class);
                                // Page events are only appended, so the sent ones lead the list.
                                now.events.subList(0, Math.min(sent.events.size(), now.events.size())).clear();
                                // Durations grow in place: keep only what was added since the send.
                                for (StatisticsBean.Events2Bean s2 : sent.events2) {
                                    // Runs backwards so that removing an entry does not skip the
                                    // next one.
                                    for (int i = now.events2.size() - 1; i >= 0; i--) {
                                        StatisticsBean.Events2Bean n2 = now.events2.get(i);
                                        if (TextUtils.equals(n2.title, s2.title)) {
                                            // For example, 40 s sent against 55 s stored keeps 15
                                            // s; 40 s against 40 s leaves 0, and the entry is
                                            // removed.
                                            n2.duration -= s2.duration;
                                            if (n2.duration <= 0) {
                                                now.events2.remove(i);
                                            }
                                        }
                                    }
                                }
                                // The header fields of the current record are kept, and only the
                                // two lists are trimmed.
                                Tcore.saveString(KEY_NAME, GsonUtils.toJson(now));
                            } catch (Exception e) {
                                // Unreadable store: getStatistics resets it on the next read.
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        LogUtils.e("test", error);
                    }
                }, false);
    }
}

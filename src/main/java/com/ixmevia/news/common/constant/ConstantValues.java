/*
 * Mutable static values read across the app; IS_FEEDBACK and mFeedbackName stay null until they
 * are assigned.
 */
package com.ixmevia.news.common.constant;

/**
 * 运行期全局值，启动配置接口下发后覆盖
 */
public class ConstantValues {

    public static class VALUE {
        /** 是否显示意见反馈按钮 */
        public static String IS_FEEDBACK;
        /** 统计事件条数达到该值后上报 */
        public static int REFRESH_INTERVAL = 200;
        /** 打开意见反馈时所在页面的类名 */
        public static String mFeedbackName;
    }
}

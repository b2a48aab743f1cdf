/*
 * Stores the image type from the startup configuration in a single static field.
 */
package com.drarevo.constant;

/**
 * 启动配置中下发的全局值
 */
public class ConstantsValues {
    /**
     * 默认图片的类型（启动接口的 imgtype）
     */
    private static int sStateType;

    public static void setStateType(int stateType) {
        sStateType = stateType;
    }
}

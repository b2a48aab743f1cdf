/*
 * Checks that a phone number is exactly 11 characters, starts with 1 and has a second digit from 3
 * to 9, showing a toast when it does not. Separately asks for storage, camera, audio and
 * phone-state runtime permissions on API 23 and later. It requests only those not yet granted,
 * under a bitmask request code.
 */
package com.example.sodasoccer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

//短信验证
public class SMSUtil {

    /**
     * 判断手机号是否有效
     */
    public static boolean judgePhoneNums(Activity activity,String phoneNums) {

        // The length check runs first and short-circuits; "13812345678" passes both, while
        // "12812345678" passes length but fails the second-digit rule.
        boolean isValid = false;
        if (isMatchLength(phoneNums, 11)  && isMobileNO(phoneNums)) {
                isValid = true;
        } else {
            Toast.makeText(activity, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
    /*
     * 第一位必定为1，第二位为3至9中的一个，其他位置的可以为0-9
     */
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3至9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input is rejected before matching.
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        } else {
            // String.matches must match the whole input, so extra characters on either side make
            // it fail.
            return mobileNums.matches(telRegex);
        }
    }

    /**
     * 判断长度是否等于指定长度
     */
    public static boolean isMatchLength(String text,int length) {
        // An empty string is rejected; otherwise only an exact length match passes.
        if (text.isEmpty()) {
            return false;
        } else {
            return text.length() == length;
        }
    }
    /**
     * 判断权限
     */
    public static void checkPermission(Activity activity){
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            int permissionResultStorage = activity.getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionResultWrite = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionResultCamera = activity.checkSelfPermission(Manifest.permission.CAMERA);
            int permissionResultAudio = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int permissionResultPhone = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            //请求码code
            int requestCode = 0;
            ArrayList<String> permissionList = new ArrayList<String>();
            if (permissionResultStorage != PackageManager.PERMISSION_GRANTED){
                requestCode |= 0x01;
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionResultWrite!=PackageManager.PERMISSION_GRANTED){
                requestCode |= 0x02;
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionResultCamera!=PackageManager.PERMISSION_GRANTED){
                requestCode |= 0x04;
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionResultAudio!=PackageManager.PERMISSION_GRANTED){
                requestCode |= 0x08;
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionResultPhone!=PackageManager.PERMISSION_GRANTED){
                requestCode |= 0x10;
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Zero means everything is already granted, so no dialog is shown.
            if (requestCode > 0) {
                String[] permission = new String[permissionList.size()];
                activity.requestPermissions(permissionList.toArray(permission), requestCode);
            }

        }
    }
}

/*
 * Static helpers that read and write SharedPreferences through the application context held in
 * ctx. The plain put/get methods use the "config" file, except the putString overload that takes a
 * file name. The two setUserInfo overloads flatten two different user models into the "userInfo"
 * file under mostly shared keys and copy id, new user id and name into App's static fields. The
 * ignored-version pair uses a separate "appversion" file. Every write uses apply, so it is visible
 * at once to later reads in the same process while the disk write happens in the background.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.domain.UserInfo;

import java.util.List;

/**
 * 类说明:主要封装get()和put()方法存值与取值
 */
public class PrefUtils {
    /**
     * SharedPreferences文件名称
     */
    public static final String SHARE_PREFS_NAME = "config";
    public static final String SHARE_PREFS_USER = "userInfo";
    private static final String SHARE_PREFS_POSITION = "position";
    private static final String SP_NAME_APP = "appversion";
    /**
     * Read once when the class is first loaded; a later change to App.application is not seen
     * here.
     */
    public static Context ctx =  App.application;

    /**
     * 往SharedPreferences存值
     * 默认文件名称为 config
     * @param key 键
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);

        // apply does not report disk write failures; the value is in memory immediately.
        pref.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is absent from "config".
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);

        pref.edit().putString(key, value).apply();
    }

    /**
     * Writes to the named file; the getters in this class only read "config", so values stored
     * elsewhere need their own reader.
     */
    public static void putString(String prefName,String key, String value) {
        SharedPreferences pref = ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        pref.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);

        pref.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * Stores a UserBean under "userInfo". Keys shared with the UserInfo overload are overwritten
     * by whichever overload runs last, while keys only one overload writes (allTeam, rank, tags
     * and similar) are left untouched by the other.
     */
    public static void setUserInfo(UserBean userInfo){
        List<UserBean.InfosBean> infosBeen = userInfo.getInfos();

        String allTeam="";
        String nowTeam="";
        String playerId="";
        String playerName="";
        String compId="";
        String compSeason="";
        String compStage="";


        // A null or empty infos list leaves all seven team fields as empty strings.
        if (infosBeen!=null&&infosBeen.size()>0) {

            // Joins every club id with commas, e.g. club ids "12", "7", "30" give allTeam
            // "12,7,30".
            for (int i = 0; i <infosBeen.size() ; i++) {
                if (i==0){
                    allTeam = infosBeen.get(i).getClubId();
                }else{
                    allTeam = allTeam+","+infosBeen.get(i).getClubId();
                }

                // The last entry supplies the current team and its player and competition fields,
                // so with the example above nowTeam becomes "30".
                if (i==infosBeen.size()-1){
                    // 当前显示的球队
                    playerId = infosBeen.get(i).getPlayerId();
                    playerName = infosBeen.get(i).getPlayerName();
                    compId = infosBeen.get(i).getCompId();
                    compSeason = infosBeen.get(i).getSeason();
                    compStage = infosBeen.get(i).getStage();
                    nowTeam = infosBeen.get(i).getClubId();
                }
            }

        }


        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_USER,
                Context.MODE_PRIVATE);

        // isLiveOwner and liveRank are written as empty strings here, which clears any values
        // saved by the UserInfo overload.
        pref.edit()                 //支持链式编程
                .putString("userName",userInfo.getUsername())
                .putString("userHead",userInfo.getHeadimgurl())
                .putString("userBirthday",userInfo.getBirthday())
                .putString("userSex",userInfo.getSex())
                .putInt("userId",userInfo.getId())
                .putString("newUserId",userInfo.getNewUserId())
                .putString("userCity",userInfo.getCity())
                .putString("userPhone",userInfo.getPhone())
                .putString("isAuthority",userInfo.getIsAuthority())
                .putString("qq",userInfo.getQq())
                .putString("weChat",userInfo.getWeChat())
                .putString("weibo",userInfo.getWeibo())
                .putString("islock",userInfo.getIslock())
                .putInt("userType",userInfo.getUserType())
                .putString("allTeam",allTeam)
                .putString("nowTeam",nowTeam)
                .putString("playerId",playerId)
                .putString("playerName",playerName)
                .putString("compId",compId)
                .putString("compSeason",compSeason)
                .putString("compStage",compStage)
                .putString("isLiveOwner","")                    //直播功能权限，是否是主播
                .putString("liveRank","")                    //直播功能权限，主播级别
                .apply();

        //  对应App中的全局变量
        App.setId(userInfo.getId());
        // The App statics are updated in the same call so in-memory state and preferences stay in
        // step.
        App.setNewUserId(userInfo.getNewUserId());
        App.setUserName(userInfo.getUsername());
    }

    /**
     * A null userInfo does nothing: neither the preferences nor the App statics change.
     */
    public static void setUserInfo(UserInfo userInfo){
        if (userInfo!=null) {
            String bindqq = "";
            String bindweixin = "";
            String bindweibo = "";
            List<UserInfo.UserBindsBean> userBinds = userInfo.userBinds;
            // Each of qq, weChat and weibo becomes "0" when any bind entry has the matching
            // userStype ("4", "0" and "3" respectively), and stays empty otherwise; duplicate
            // entries change nothing.
            if (userBinds != null && userBinds.size() > 0) {
                for (int i = 0; i < userBinds.size(); i++) {
                    UserInfo.UserBindsBean userBindsBean = userBinds.get(i);
                    if ("3".equals(userBindsBean.userStype)) {
                        bindweibo = "0";
                    }
                    if ("4".equals(userBindsBean.userStype)) {
                        bindqq = "0";
                    }
                    if ("0".equals(userBindsBean.userStype)) {
                        bindweixin = "0";
                    }
                }
            }

            // Tag names are comma-joined without a trailing comma, e.g. "a", "b", "c" give
            // "a,b,c"; a null or empty list stores "".
            StringBuilder builder = new StringBuilder();
            if (userInfo.tags != null) {
                for (int i = 0; i < userInfo.tags.size(); i++) {
                    if (i != userInfo.tags.size() - 1) {
                        builder.append(userInfo.tags.get(i).tagname).append(",");
                    } else {
                        builder.append(userInfo.tags.get(i).tagname);
                    }
                }
            }

            // Same joining rule for the past user names as for tags.
            StringBuilder nickHis = new StringBuilder();
            if (userInfo.nickHis != null) {
                for (int i = 0; i < userInfo.nickHis.size(); i++) {
                    if (i != userInfo.nickHis.size() - 1) {
                        nickHis.append(userInfo.nickHis.get(i).userName).append(",");
                    } else {
                        nickHis.append(userInfo.nickHis.get(i).userName);
                    }
                }
            }

            SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_USER,
                    Context.MODE_PRIVATE);

            // Numeric fields are stored as strings via + "", and newUserId here is the numeric id
            // as text, unlike the UserBean overload, which stores getNewUserId().
            pref.edit()                 //支持链式编程
                    .putString("userName", userInfo.username)
                    .putString("userHead", userInfo.headimgurl)
                    .putString("userBirthday", userInfo.birthday)
                    .putString("userSex", userInfo.sex)
                    .putInt("userId", userInfo.id)
                    .putString("newUserId", userInfo.id + "")
                    .putString("userCity", userInfo.city)
                    .putString("userPhone", userInfo.phone)
                    .putString("isAuthority", userInfo.isAuthority)
                    .putString("userSource", userInfo.usersource)
                    .putString("qq", bindqq)
                    .putString("weChat", bindweixin)
                    .putString("weibo", bindweibo)
                    .putString("rank", userInfo.rank + "")
                    .putString("earnings", userInfo.earnings + "")
                    .putString("golacoins", userInfo.golacoins + "")
                    .putString("integral", userInfo.integral + "")
                    .putString("experience", userInfo.experience + "")
                    .putString("tags", builder.toString())
                    .putString("nickHis", nickHis.toString())
                    .putString("firstlogtime", userInfo.firstlogtime)
                    .putString("taskNum", userInfo.taskNum)
                    .putString("nickModifyTimes", userInfo.nickModifyTimes)
                    .putString("isSign",userInfo.isSign)
                    .putString("fansNum",userInfo.fansNum)
                    .putString("priseNum",userInfo.priseNum)
                    .putString("followersNum",userInfo.followersNum)
                    .putString("isLiveOwner",userInfo.isLiveOwner)                    //直播功能权限，是否是主播
                    .putString("liveRank",userInfo.liveRank)                    //直播功能权限，主播级别
                    .apply();

            //  对应App中的全局变量
            App.setId(userInfo.id);
            // Mirrors the numeric id as text, keeping App.newUserId consistent with the
            // "newUserId" key written above.
            App.setNewUserId(userInfo.id + "");
            App.setUserName(userInfo.username);
        }
    }

    /*软件自动升级获取和存储忽略的版本号*/
    public static void spWriteUserIgnoreVer(String version) {
        //context为空就抛异常
        if ( ctx == null ){
            // Only ctx is checked; a null version is passed on, and the editor treats putString
            // with null as removing the key.
            throw new IllegalArgumentException ( "context or version  can not be null " );
        }
        //生成自定义配置对象
        SharedPreferences sp = ctx.getSharedPreferences ( SP_NAME_APP, Context.MODE_PRIVATE );
        //得到编辑器对象，存值
        SharedPreferences.Editor edit = sp.edit ();
        // Kept in "appversion" so it is separate from the "config" and "userInfo" files.
        edit.putString ( "ignore_version", version );
        //异步提交到文件
        edit.apply ();
    }

    /**
     * 读取
     */
    public static String spReadUserIgnoreVer() {
        if ( ctx == null ) throw new IllegalArgumentException ( "context  can not be null " );
        SharedPreferences sp = ctx.getSharedPreferences ( SP_NAME_APP, Context.MODE_PRIVATE );
        // Returns an empty string when no version has been ignored yet.
        return sp.getString ( "ignore_version", "" );
    }
}

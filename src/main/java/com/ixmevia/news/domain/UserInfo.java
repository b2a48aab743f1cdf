/*
 * Keeps the signed-in user's profile in two ways: as a serializable data object with public
 * fields, and through static helpers that rebuild it from the "userInfo" SharedPreferences file.
 * get() reads the stored keys into a fresh UserInfo on each call, so nothing is cached and later
 * writes to that file show up at the next call. isLogin and isLoginSkinUI both call get() and
 * treat an id of 1 or below as logged out, the second also starting LoginActivity in that case.
 */
package com.ixmevia.news.domain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.ui.activity.LoginActivity;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable{

    public String isSign;
    public String isLiveOwner;
    public String compId;
    public String compSeason;
    public String compStage;
    public String allTeam;
    public String islock;
    public String isAuthority;
    public String userCity;
    public String city;
    public String sex;
    public String qq;
    public String weibo;
    public String weChat;
    public String nowTeam;
    public String nickModifyTimes;
    public String headimgurl;
    public String earnings;
    public String golacoins;
    public int id;
    public String username;
    public String birthday;
    public String phone;
    public String integral;
    /**
     * The "0" default holds only for instances built elsewhere, because get() overwrites rank and
     * the three counts below with "" when their keys are absent.
     */
    public String rank="0";
    public String experience;
    public String firstlogtime;
    public String playerId;
    public String playerName;
    public String newUserId;
    public String taskNum;//任务数
    /**
     * Filled by get() from the "tags" key, while the tags list below is never read from
     * preferences.
     */
    public String tagStrs; //用户标签
    public String followersNum="0";
    public String fansNum="0";
    public String priseNum="0";
    public String liveRank;//在播排名
    public  int userType;
    public  int userRel;

    public List<Tags> tags;
    public List<NickHis> nickHis;
    public List<UserBindsBean> userBinds;

    public String usersource;//用户来源

    public static class Tags implements Serializable{

        public int id;
        public String tagname;
        public String tagid;
        public String tagtype;
        public String userid;
    }

    public static class NickHis implements Serializable{

        public String userName;
    }

    public static class UserBindsBean implements Serializable{
        public String userStype;
    }

    // Opens the login screen when no user is logged in
    public static boolean isLoginSkinUI(Context mContext){
        // A missing "userId" key yields 1 in get(), so on a fresh install id is 1, meets id<=1,
        // the login screen starts and false is returned; ids of 0 or below are treated as logged
        // out too.
        UserInfo info = UserInfo.get();
        if(info.id<=1){
            Intent intent = new Intent(mContext, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
            // such as an application context, where Android otherwise throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return false;
        }
        return true;
    }

    public static boolean isLogin(){
        UserInfo info = UserInfo.get();
        // Uses the same threshold as isLoginSkinUI but has no side effect, so any stored id of 2
        // or more counts as logged in.
        return info.id>1;
    }


    public static UserInfo get(){
        // Uses the static PrefUtils.ctx instead of a passed context, so that field must be set
        // before the first call, or this line throws a NullPointerException.
        SharedPreferences sp = PrefUtils.ctx.getSharedPreferences(
                "userInfo", Context.MODE_PRIVATE);
        UserInfo userInfo = new UserInfo();
        // Preference keys do not always match field names, for example "userName" feeds username
        // and "userHead" feeds headimgurl, and any key not yet written gives "" for strings or the
        // stated int default.
        userInfo.username= sp.getString("userName","");
        userInfo.birthday= sp.getString("userBirthday","");
        userInfo.headimgurl= sp.getString("userHead","");
        userInfo.sex= sp.getString("userSex","");
        // 1 is the logged-out default that both login checks rely on.
        userInfo.id= sp.getInt("userId",1);
        userInfo.newUserId = sp.getString("newUserId","");
        userInfo.userCity = sp.getString("userCity","");
        userInfo.isAuthority =sp.getString("isAuthority", "");

        userInfo.phone= sp.getString("userPhone","");

        userInfo.weChat= sp.getString("weChat","");
        userInfo.qq= sp.getString("qq","");
        userInfo.weibo= sp.getString("weibo","");
        userInfo.islock= sp.getString("islock","");
        userInfo.userType=sp.getInt("userType",0);
        userInfo.allTeam= sp.getString("allTeam","");
        userInfo.nowTeam= sp.getString("nowTeam","");
        userInfo.playerId= sp.getString("playerId","");
        userInfo.playerName= sp.getString("playerName","");
        userInfo.compId= sp.getString("compId","");
        userInfo.compSeason= sp.getString("compSeason","");
        userInfo.compStage= sp.getString("compStage","");
        userInfo.rank=sp.getString("rank","");
        userInfo.earnings=sp.getString("earnings","");
        userInfo.golacoins=sp.getString("golacoins","");
        userInfo.integral=sp.getString("integral","");
        userInfo.experience=sp.getString("experience","");
        userInfo.tagStrs=sp.getString("tags","");
        userInfo.firstlogtime=sp.getString("firstlogtime","");
        userInfo.taskNum=sp.getString("taskNum","");
        userInfo.nickModifyTimes=sp.getString("nickModifyTimes","");
        userInfo.priseNum=sp.getString("priseNum","");
        userInfo.fansNum=sp.getString("fansNum","");
        userInfo.followersNum=sp.getString("followersNum","");
        userInfo.isSign=sp.getString("isSign","");
        userInfo.isLiveOwner=sp.getString("isLiveOwner","");
        userInfo.liveRank=sp.getString("liveRank","");

        // Fields not read above, such as city, userRel, usersource and the three lists, stay null
        // or 0 in the result.
        return userInfo;
    }

    public static UserInfo get(Context context){
        // The context argument is ignored, so this overload gives the same result as get().
        return get();
    }


}

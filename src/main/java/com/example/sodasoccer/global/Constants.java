/*
 * Holds app-wide constants: short prefix strings, URLs built when the class loads from the
 * cdn_server string resource, and integer codes grouped by screen or feature. The URL initializers
 * read App.application, so the application object must already be set the first time any code
 * touches this class, because Java runs all static initializers together on that first access. The
 * codes near the end are declared without final, unlike every other field.
 */
package com.example.sodasoccer.global;

import com.example.sodasoccer.R;

public class Constants {

    /**
     * Each prefix ends in an underscore, so concatenating one with a token such as 5 gives L1_5.
     * The four L values and D differ only in their leading text.
     */
    public static final String VALUE_L1 = "L1_";
    public static final String VALUE_L2 = "L2_";
    public static final String VALUE_L3 = "L3_";
    public static final String VALUE_L4 = "L4_";
    public static final String VALUE_D = "D_";

    //CDN服务器域名，注意CDN_SERVER和URL_SERVER1对应
    public static final String URL_SERVER1
            = App.application.getResources().getString(R.string.cdn_server);
    /**
     * Reads the same cdn_server resource as URL_SERVER1, so the two always hold equal text. Every
     * URL below built from either one moves together when that resource changes.
     */
    public static final String CDN_SERVER
            = App.application.getResources().getString(R.string.cdn_server);
    /**
     * Plain concatenation inserts no separator. If the resource value ends in a slash, the result
     * is that value followed by soccerdata-app-test/; otherwise the path segment is glued straight
     * onto the host text.
     */
    public static final String DATA_FORMAL = URL_SERVER1 + "soccerdata-app-test/";
    public static final String DATA_TEST = CDN_SERVER + "soccerdata-app-stattask/";
    /**
     * H5_TEST and H5_NOMAl differ only in their last directory, newapp1/ versus newapp/, under the
     * same apphtml/ path.
     */
    public static final String H5_TEST = CDN_SERVER + "apphtml/newapp1/";
    public static final String H5_NOMAl = CDN_SERVER + "apphtml/newapp/";

    /**
     * Ends in a slash, so a file name can be appended directly to form a picture path on the
     * configured server.
     */
    public static final String IMAGE_HEAD = CDN_SERVER + "picture/";

    public static final String UM_KEY = "Title";
    /**
     * BITMAP and PLAYER_BITMAP are fixed absolute literals, so unlike the fields above they do not
     * follow the cdn_server resource.
     */
    public static final String BITMAP = "https://cdn.example/app/teamLogo/";
    public static final String PLAYER_BITMAP = "https://cdn.example/app/player/";


    //视频直播的URL
    public static final String LIVE = "https://video.example/video/vedio";
    /**
     * Only LIVE_TEST is derived from the server resource. LIVE and LIVE_NOMAL are identical fixed
     * literals.
     */
    public static final String LIVE_TEST = URL_SERVER1 + "video/vedio";
    public static final String LIVE_NOMAL = "https://video.example/video/vedio";

    //模板的id和自定义广告的id
    public static final int NEWS_TAG = 31;


    //视频获取数据请求的code
    public static final int HOME_LIVE_LOAD_VIDEO = 92;
    /**
     * These codes run consecutively from 92 through 102 across the video, reply, follow, JINGYAN
     * and STS entries.
     */
    public static final int HOME_LIVE_LOAD_PLAYBACK = 93;
    public static final int HOME_LIVE_LOAD_PLAYBACK_TO = 94;
    public static final int REQUEST_CODE_TOURIS_LIVE = 95;
    public static final int REQUEST_CODE_LIVE_STATE = 96;
    //回复我和互动我请求
    public static final int REQUEST_CODE_REPLY_MINE = 97;
    public static final int REQUEST_CODE_REPLY_MINE2 = 98;
    public static final int REQUEST_CODE_LIVE_STATE_HEAD = 99;
    public static final int REQUEST_CODE_FOLLOW = 100;
    public static final int JINGYAN = 101;

    public static final int STS = 102;


    //球星主页
    public static final int REQUEST_CODE_AMATEUR_PLAYER_DATA = 86;


    //刷新头条
    public static final int NEWS_REFRESH = 112;
    //通栏轮播图
    public static final int THEREM_REQUEST_CODE = 110;
    //更多通栏
    public static final int THEREM_MORE_REQUEST_CODE = 111;

    //修改赛事必要data
    public static final int UPDATE_METCH_STATUS_CODE = 121;
    //修改比分
    public static final int MODIFY_BIFEN_CODE = 120;

    //新增动态
    public static final int RELEASE_DYNAMICS = 108;
    /**
     * CODE_USER_INFO (107) is a different value from REQUEST_CODE_USER_INFO (13) despite the
     * similar name, so one cannot stand in for the other.
     */
    public static final int CODE_USER_INFO = 107;
    //快讯tag
    public static final int NEWS_FLASH = 109;
    //赞后刷新列表收藏，品论
    public static final int NEWS_FLASH_XX_NEW_INDEX = 115;
    //个人操作赞后刷新列表收藏，品论
    public static final int NEWS_FLASH_XX_NEW_INDEX2 = 116;
    //个人主页赛事整页请求
    public static final int MY_TOURNAMENT_CODE = 118;
    public static final int MY_DYNAMIC_CODE = 119;
    public static final int REQUEST_CODE_AMATURE_MATCHINFO = 117;

    //直播列表请求
    //创建直播间等
    public static final int REQUEST_CODE_LIVE_PAGER = 114;

    //内参页轮播
    public static final int BASEWEB_PRAISE = 113;

    /**
     * The single-digit and teen codes from here form a low range separate from the 86–139 values
     * above. Declaration order does not follow numeric order: for example, 9 is declared before 7
     * and 8.
     */
    public static final int REQUEST_CODE_HOT_NEWS = 1; //头条区域热点
    public static final int REQUEST_CODE_HOME_SEARCH = 2;
    public static final int REQUEST_CODE_HOME_SEARCH_CACHE = 3;
    public static final int REQUEST_CODE_LIST_NEWS = 3;

    public static final int REQUEST_CODE_LIVE_DATA = 9; //赛况
    public static final int REQUEST_CODE_LIVE_MATCH_DATE = 7; //滚球调日期
    public static final int REQUEST_CODE_LIVE_DATE = 8; //今日赛程调日期
    /**
     * 69 sits far from its neighbours 7 to 9 in value, though it is declared in the same live-data
     * group.
     */
    public static final int REQUEST_CODE_LIVE_DATA_RESUME = 69;

    public static final int REQUEST_CODE_GETMESSAGE = 123;//获取站内信


    public static final int REQUEST_CODE_QUALITY_NEWS = 12;
    public static final int REQUEST_CODE_USER_INFO = 13;

    public static final int REQUEST_CODE_PRAISE_ME = 14;

    public static final int REQUEST_CODE_MY_COLLECT = 15;
    public static final int REQUEST_CODE_MY_COMMENT = 16;
    public static final int REQUEST_CODE_MY_VOTE = 17;
    public static final int REQUEST_CODE_NEWS_DETAIL = 18;
    public static final int REQUEST_CODE_UPDATE_VERSION = 19;
    public static final int REQUEST_CODE_ADD_COMMENT = 20;
    public static final int REQUEST_CODE_ALL_COMMENT = 21;
    public static final int REQUEST_CODE_MATCH_SCHEDUE = 22;
    public static final int REQUEST_CODE_MATCH_BYROUND = 23;
    public static final int REQUEST_CODE_ADD_COLLECTION = 24;
    public static final int REQUEST_CODE_USER_ADVICE = 25;
    public static final int REQUEST_CODE_REFRESH_MATCHDATA = 26;// 描述：刷新赛程中赛事的信息
    public static final int REQUEST_CODE_USER_VOTE_NEWS = 27;// 描述：获取用户投票过的新闻
    public static final int REQUEST_CODE_USER_SET_INFO = 28; // 个人信息的设置


    public static final int REQUEST_CODE_MATCH_LIST = 32;

    //积分
    public static final int REQUEST_CODE_JIFEN = 33;

    //射手
    public static final int REQUEST_CODE_SHESHOU = 34;


    public static final int REQUEST_CODE_ZHUGONG = 35;

    //周边赛事、赔率、猜赛
    public static final int REQUEST_CODE_HOME_SEARCH_MORE = 36;


    /**
     * 详情页轮播广告
     */
    public static final int REQUEST_CODE_INTECEPT_AD = 37;
    /**
     * 列表页的轮播图
     */
    public static final int REQUEST_CODE_LIST_HEAD = 38;


    /**
     * 精彩图片
     */
    public static final int REQUEST_CODE_DOWN_PICTURE = 39;
    public static final int REQUEST_CODE_DOWN_PICTURE_MORE = 40;
    /**
     * TIMES holds 42 and BEGAN holds 41, so the picture codes are not in declaration order;
     * compare values, not positions.
     */
    public static final int REQUEST_CODE_DOWN_PICTURE_TIMES = 42;
    public static final int REQUEST_CODE_DOWN_PICTURE_BEGAN = 41;

    /**
     * 球员资料
     */
    public static final int REQUEST_CODE_DOWN_NEW_PLAYER_INFO = 43;
    /**
     * Player trend takes 49 rather than following 43 directly; the values 44 to 48 go to the
     * author and detail entries declared next.
     */
    public static final int REQUEST_CODE_DOWN_NEW_PLAYER_TREND = 49;

    /**
     * 专家页
     *
     */

     public static final int REQUEST_CODE_ALL_AUTHOR = 44; //获取专家列表 

     public static final int REQUEST_CODE_ALL_AUTHOR_NEWS = 45; //获取专家关注列表 

    public static final int REQUEST_CODE_MORE_AUTHOR_NEWS = 46; //更多专家关注列表 
    /**
     * 详情页赛况
     */
    public static final int REQUEST_PLAYER_DATA = 47;
    public static final int REQUEST_PLAYER_MESSAGE = 48;
    /**
     * 红黄榜
     */
    public static final int REQUEST_TEAM_DATA = 53;
    /**
     * 球队资料
     */
    public static final int REQUEST_TEAM_MESSAGE = 54;
    /**
     * 球队动态
     */
    public static final int REQUEST_TEAM_TRENDS = 55;
    public static final int REQUEST_CODE_TREASURE_HEAD = 56;


    /**
     * 球队
     */
    public static final int REQUEST_CODE_TEAM_INFO = 50;
    public static final int REQUEST_CODE_TEAM_PLAYER = 51;
    public static final int REQUEST_CODE_TEAM_MATCH = 52;
    /**
     * The team codes split into 50–52 and 57–58, with 53–56 filled by the team-data entries above.
     */
    public static final int REQUEST_CODE_TEAM_INFO2 = 57;
    public static final int REQUEST_CODE_TEAM_MORE_NEWS = 58;


    /**
     * 业余相关
     */
    public static final int REQUEST_CODE_AMATTEUR_TEAM_INFO = 80; //球队详情
    public static final int REQUEST_CODE_AMATEUR_TEAM_MATCH = 81; //所有赛事


    public static final int REQUEST_CODE_NEW_AMATEUR_PLAYER_INFO = 72; //个人热点


    /**
     * 教练相关
     */
    public static final int REQUEST_CODE_DOWN_NEW_COACH_INFO = 59;
    public static final int REQUEST_CODE_DOWN_NEW_COACH_MESSAGE = 60;
    public static final int REQUEST_CODE_DOWN_NEW_COACH_TREND = 61;
    public static final int REQUEST_CODE_DOWN_NEW_COACH_TREND_MORE = 62;

    public static final int REQUEST_CODE_TOOLS = 63;//工具箱
    public static final int REQUEST_CODE_PLAYER_MATCH = 65;
    public static final int REQUEST_CODE_LIVE_MATCH = 126;


    public static final int REQUEST_CODE_MINE_AUTHOR_MAIN = 90;
    public static final int REQUEST_CODE_MORE_MINE_NEWS = 91;

    public static final int REQUEST_CODE_ALL_AUTHOR_MAIN = 66;

    public static final int REQUEST_CODE_AMATEUR_TEAM_COUNT = 84;
    public static final int REQUEST_CODE_AMATEUR_TEAM_DATA = 85;
    public static final int REQUEST_CODE_AMATEUR_PLAYER_MATCH = 83;

    //我的赛事
    public static final int REQUEST_CODE_AMATEUR_TEAM_PLAYER = 82;
    public static final int REQUEST_CODE_AMATEUR_TEAM_DATA2 = 89;
    public static final int REQUEST_CODE_AMATEUR_TEAM_TRENDS = 103;

    public static final int REQUEST_CODE_AMATEUR_MORE_TRENDS = 104;
    public static final int REQUEST_CODE_AMATEUR_TEAM1_TRENDS = 105;
    public static final int REQUEST_CODE_AMATEUR_MORE1_TRENDS = 106;

    /**
     * 业余赛程
     */
    public static final int REQUEST_CODE_NEW_AMATEUR_MESSAGE_INFO = 87;

    public static final int REQUEST_CODE_NEW_AMATEUR_COMPSEASON_INFO = 88;


    /**
     * TAG1 is 68 and TAG2 is 67, numbered in reverse of their suffixes.
     */
    public static final int REQUEST_CODE_TAG1 = 68; //专家快讯
    public static final int REQUEST_CODE_TAG2 = 67; //个人关注
    public static final int REQUEST_CODE_TAG3 = 85; //资讯专家

    public static final int REQUEST_CODE_ALEAGUE_NEWS = 71; //联赛快讯
    public static final int REQUEST_CODE_ALEAGUE_INFO = 70; //联赛信息
    public static final int REQUEST_CODE_SENDMESSAGE = 122;//发送站内信
    /**
     * From here on the codes lack final, so they can be reassigned at run time and are not
     * constant expressions. A switch case label cannot use them, unlike the final int codes above.
     */
    public static int REQUEST_CODE_WXPAY_PRE = 127;  //微信统一下单
    public static int REQUEST_CODE_WXPAY_SEARCH = 128;  //微信统一下单结果查询
    public static int REQUEST_CODE_ONLINELIVESEARCH = 129;  // 当前在线视频
    public static int REQUEST_CODE_SENDSTATISTICDATA = 130;
    public static int REQUEST_CODE_QRY_CALINFO = 131;  //查询上次更新日期
    public static int REQUEST_CODE_MOBLIVE_QRYMOBLIVELISTNEW = 132; //移动端直播获取列表
    public static int REQUEST_CODE_MOBLIVE_SUBSCRIBELIVE = 133; //订阅直播间
    public static int REQUEST_CODE_GET_HOT_COMPETITIONS = 134; //获得热门赛事接口
    public static int REQUEST_CODE_GET_CONCERN_COMPETITIONS = 135; //获得关注赛事
    public static int REQUEST_CODE_SUBSCRIBE_COMP =136; //添加赛事到关注赛事列表
    public static int REQUEST_CODE_MAKESHORTURL = 137; //分享日期生成包含内容的短链
    public static int REQUEST_CODE_EMOJI = 138;
    public static int REQUEST_QRYCOLBYUSERID = 139; //通过用户获取关注赛

}

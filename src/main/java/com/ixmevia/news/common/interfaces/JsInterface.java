/*
 * Exposes the methods a WebView page calls by name through the JavaScript bridge, each marked
 * @JavascriptInterface, and turns the page's string arguments into native actions: opening
 * screens, sharing through ShareUtil, saving images, sending a praise request, and reporting login
 * and WiFi state. WebView runs these calls on a background bridge thread, so autoGif and getShare
 * move their work onto the UI thread with runOnUiThread. Most handlers first parse a JSON argument
 * with Gson into one of the small inner bean classes. Many navigation handlers then copy the
 * bean's fields into a Bundle and pass it to enterActivity, which starts the target only when
 * ClickMoreFillter.filt() allows it. State kept between calls is the host activity, the code field
 * set by the praise callback, and the image lists that imageDidClickedToJS refills on each click.
 */
package com.ixmevia.news.common.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.EventBusBean.AutoGifEvent;
import com.example.sodasoccer.bean.ImageBean;
import com.example.sodasoccer.bean.ImagesBean;
import com.example.sodasoccer.bean.PlayerShareBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.NetworkState;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.example.sodasoccer.utils.BitmapUtils;
import com.ixmevia.news.common.utils.PermissionUtils;
import com.ixmevia.news.common.utils.SaveImageTask;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.HtmlBean;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.activity.TaskActivity;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 对web页面处理
 *
 */
public class JsInterface {
    /**
     * Host activity. It is the Context for every Intent and the target of runOnUiThread.
     * topRightShare needs it to be a BaseWebActivity, and the share handlers cast it to
     * FragmentActivity, so those handlers need a host of that type.
     */
    private Activity activity;
    /**
     * Result of the latest praise request: "200" on success and "201" on any other outcome. The
     * HTTP callback writes it and praiseClickToJS reads it after the latch opens; it starts as
     * null.
     */
    private String code = null;

    /**
     * Cleared and refilled from list on each imageDidClickedToJS call before it is handed to
     * imageBrower.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Holds the image entries of the latest imageDidClickedToJS payload; each call replaces it
     * rather than adding to it.
     */
    private List<ImageBean.ImgsBean> list = new ArrayList<>();

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 禁止侧滑返回
     */
    @android.webkit.JavascriptInterface
    public void banSideslipReturns() {
        // Only a BaseWebActivity host can turn off swipe-back; with any other host the call does
        // nothing.
        if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).banSideslipReturns();
        }
    }

    /**
     * Gson target for shareClickToJS. Gson matches fields by name, so each field must be spelled
     * exactly like the JSON key the page sends.
     */
    class ShareBean {
        public String newsId;
        public String item_imgg;
        public String item_name;
        public String item_pname;
    }

    /**
     * Gson target holding a single newsId, used by the praise, comment and news-detail handlers.
     */
    class NewsBean {
        public String newsId;
    }

    class LiveIdBean {
        public String livesId;
    }

    @android.webkit.JavascriptInterface
    public void testClick(String message) {
        ToastUtil.showToast(message);
    }

    @android.webkit.JavascriptInterface
    public String getUserId() {
        // isUserLogin is called here for its side effect: for id 0 or 1 it shows a toast and opens
        // the login screen. Its return value only decides whether the id is logged.
        if (isUserLogin()) {
            LogUtils.e("test", App.getId() + "");
        }
        // Ids 0 and 1 both mean there is no user, so the page gets null for them; any other id
        // comes back as a decimal string, e.g. 4521 gives "4521".
        return App.getId() == 1 || App.getId() == 0 ? null : App.getId() + "";
    }

    @android.webkit.JavascriptInterface
    public String getUserId2() {
        // Same id mapping as getUserId, but with no login redirect, so calling it never shows a
        // toast or opens a screen.
        return App.getId() == 1 || App.getId() == 0 ? null : App.getId() + "";
    }

    /**
     * 完成任务时调用这个方法
     *
     * @param id 任务的type
     */
    @android.webkit.JavascriptInterface
    public void updateTaskStatus(int id) {
        // Passes the task type unchanged to TaskCenterManager; no check of the id is made here.
        TaskCenterManager.postTask(id);
    }

    /**
     * 去任务中心
     */
    @android.webkit.JavascriptInterface
    public void turnToTaskCenter() {
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 打开新的页面
     *
     * @param json
     */
    @android.webkit.JavascriptInterface
    public void openNewHtml(String json) {
        Gson gson = new Gson();
        HtmlBean htmlBean = null;
        try {
            htmlBean = gson.fromJson(json, HtmlBean.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is printed and ignored, leaving htmlBean null so no page opens. Gson
            // also returns null for empty input or a JSON null.
            e.printStackTrace();
        }
        if (htmlBean != null) {
            Intent intent = new Intent(activity, ToolsShareActivity.class);
            // Share extras are added only when isShare is exactly the string "1"; otherwise
            // ToolsShareActivity receives just the URL and title.
            if ("1".equals(htmlBean.getIsShare())) {
                intent.putExtra("key_webview_share", htmlBean.getShareUrl());
                intent.putExtra("key_webview_share_title", htmlBean.getShareTitle());
                intent.putExtra("key_webview_share_desc", htmlBean.getShareDesc());
                intent.putExtra("key_webview_share_image", htmlBean.getShareImage());
            }
            intent.putExtra("key_webview_url", htmlBean.getUrl());
            intent.putExtra("key_webview_title", htmlBean.getName());

            activity.startActivity(intent);
        }
    }

    /**
     * 跳转登陆界面
     */
    @android.webkit.JavascriptInterface
    public void turnToLoginActivity() {
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle mBundle = new Bundle();
        // Started for a result with request code 0, which is the code the host's onActivityResult
        // receives when login returns.
        mBundle.putBoolean("isFinish", true);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 浏览图片
     *
     * @param json
     */
    @android.webkit.JavascriptInterface
    public void loadImage(final String json) {
        // Logs the calling thread, which for bridge calls is the WebView's bridge thread rather
        // than the main thread.
        LogUtils.e("test", "witchThread???????====" + Thread.currentThread().toString());
        showImages(json);
    }

    /**
     * 显示大图
     *
     * @param strJson 图片信息的json串
     */
    private void showImages(String strJson) {
        Gson gson = new Gson();
        // Parse errors are not caught here. Malformed JSON, a missing imgs array or a non-numeric
        // currenIndex throws out of the bridge call.
        ImagesBean imagesBean = gson.fromJson(strJson, ImagesBean.class);
        List<ImagesBean.ImgsBean> imgs = imagesBean.getImgs();
        ArrayList<String> urls2 = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            urls2.add(imgs.get(i).getImgSrc());
        }
        // Starts the pager directly, without the ClickMoreFillter check that enterActivity
        // applies. For example, three imgs with currenIndex "2" send three URLs in page order with
        // image_index 2.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", Integer.parseInt(imagesBean.getCurrenIndex()));
        activity.startActivity(intent);
    }

    /**
     * WiFi下自动播放gif
     */
    @android.webkit.JavascriptInterface
    public void autoGif() {
        // Both the WiFi check and the EventBus post run on the UI thread. When WiFi is not
        // connected, no event is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkState.isWIFIConnected(activity)) {
                    EventBus.getDefault().post(new AutoGifEvent());
                }
            }
        });
    }

    /**
     * 网络状态是否为WiFi
     */
    @android.webkit.JavascriptInterface
    public boolean netState() {
        // Checked directly on the bridge thread, whereas autoGif checks on the UI thread.
        return NetworkState.isWIFIConnected(activity);
    }

    /**
     * 友盟统计
     */
    @android.webkit.JavascriptInterface
    public void uMengMatchDetail(final String type) {
        App.umStatistics("D_职业比赛_", type);
    }
    /*************精彩推荐开始***************/

    /**
     * 文字分享
     */
    @android.webkit.JavascriptInterface
    public void shareClickToJS(String params) {
        LogUtils.e("TEST", "********params" + params);
        Gson gson = new Gson();
        ShareBean shareBean = gson.fromJson(params, ShareBean.class);
        String itemName = shareBean.item_name;
        String newsId = shareBean.newsId;
        String itemImg = shareBean.item_imgg;
        String item_pname = shareBean.item_pname;
        // Starts from the bundled shareimg drawable. If the page sends a non-empty item_imgg, the
        // image is loaded from that URL instead.
        UMImage image = new UMImage(App.application, BitmapFactory.decodeResource(App.application.getResources(), R.drawable.shareimg));
        if (itemImg != null && !"".equals(itemImg)) {
            image = new UMImage(App.application, itemImg);
        }
        // The link is Constants.CDN_SERVER plus the comment page path, with newsId taken from the
        // page and dynamicId fixed at 120. If the page omits item_pname, string concatenation puts
        // the text null at the start of the title.
        ShareUtil shareUtil = new ShareUtil.Builder().setActivity((FragmentActivity) activity).setTitle(item_pname + "在绿茵资讯发布了动态，快来一起围观~").setMessage(itemName)
                .setImage(image).setUrl(Constants.CDN_SERVER + "apphtml/amateur/newapp/comment.html?newsId=" + newsId + "&dynamicId=120").builde();
        shareUtil.shareToAll();
    }

    /**
     * 右上角分享
     */
    @android.webkit.JavascriptInterface
    public void topRightShare() {
        ((BaseWebActivity) activity).share();
    }

    /**
     * 点赞
     */
    @android.webkit.JavascriptInterface
    public String praiseClickToJS(String params) {
        LogUtils.e("tag", "*************params" + params);
        Gson gson = new Gson();
        NewsBean newsBean = gson.fromJson(params, NewsBean.class);
        // Form fields for the praise request. ctype "0" and stype "dynamic" are the same on every
        // call; only newsId and the current user id change.
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsBean.newsId);
        map.put("userId", App.getId() + "");
        map.put("ctype", "0");
        map.put("stype", "dynamic");
        // The page calls in on its bridge thread, which waits below until the listener has set
        // code, so the page gets this praise's own result.
        final CountDownLatch answered = new CountDownLatch(1);
        // The response is parsed as PostBean, and only its statusCode decides the result. The
        // request code and the trailing false are passed through to HttpLoader unchanged.
        HttpLoader.post(API.URL + "/api/v2/news_praise", map, PostBean.class, Constants.BASEWEB_PRAISE, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Any status other than "200", including a missing one, becomes "201", so after a
                // completed request the page sees one of exactly two values.
                if ("200".equals(((PostBean) response).getStatusCode())) {
                    code = "200";
                } else {
                    code = "201";
                }
                answered.countDown();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError e) {
                code = "201";
                answered.countDown();
            }
        }, false);
        try {
            // await has no timeout, so the page's call returns only after one of the two callbacks
            // has counted down.
            answered.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the method returns at once, and code still holds
            // whatever value it had before, possibly null.
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 评论
     */
    @android.webkit.JavascriptInterface
    public void remarksClickToJS(String params) {
        LogUtils.e("tag", "*************params" + params);
        Gson gson = new Gson();
        NewsBean newsBean = gson.fromJson(params, NewsBean.class);
        Bundle mBundle = new Bundle();
        // newsId must be a numeric string, because it is parsed to int for the dynamicId extra;
        // any other text throws NumberFormatException.
        mBundle.putInt("dynamicId", Integer.parseInt(newsBean.newsId));
        enterActivity(StateDetailActicity.class, mBundle);
    }

    /**
     * 图片点击放大
     */
    @android.webkit.JavascriptInterface
    public void imageDidClickedToJS(String params) {
        LogUtils.e("tag", "*************params" + params);
        Gson gson = new Gson();
        ImageBean imageBean = gson.fromJson(params, ImageBean.class);
        // Rebuilds imageUrls from this payload only, so the pager shows just this post's images.
        // For example, two images with currenIndex "1" open a two-entry list at index 1.
        list = imageBean.getImgs();
        if (imageUrls == null || imageUrls.size() == 0) {
        } else {
            imageUrls.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).getImgSrc());
        }
        imageBrower(Integer.parseInt(imageBean.getCurrenIndex()), imageUrls);
    }

    /**
     * 发布动态
     */
    @android.webkit.JavascriptInterface
    public void jumpPublishNewDynamicToJS(String params) {
        // Publishing needs a logged-in user. If isUserLogin fails, it has already opened the login
        // screen, and nothing else happens here.
        if (isUserLogin()) {
            Gson gson = new Gson();
            MatchId matchId = gson.fromJson(params, MatchId.class);
            ReleaseDynamics releaseDynamics = new ReleaseDynamics();
            // The draft takes the current user from App and UserInfo, fixed imageType "0" and
            // stype "01", and is passed to PhotoSelectionActivity as the serializable extra rd.
            releaseDynamics.setUserId(App.getId());
            releaseDynamics.setUserName(App.getUsername());
            releaseDynamics.setUserHead(UserInfo.get().headimgurl);
            releaseDynamics.setImageType("0");
            releaseDynamics.setStype("01");
            // The match id from the page becomes the post's tag, under which its discussion lists it.
            releaseDynamics.setTag(matchId.getMatchId());
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("rd", releaseDynamics);
            enterActivity(PhotoSelectionActivity.class, mBundle);
        }
    }

    /**
     * 跳转球员详情
     */
    @android.webkit.JavascriptInterface
    public void jumpPlayerDetailToJS(String params) {
        Gson gson = new Gson();
        PlayerBean playerBean = gson.fromJson(params, PlayerBean.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("compid", playerBean.getCompId());
        mBundle.putString("playid", playerBean.getPlayId());
        mBundle.putString("playname", playerBean.getPlayName());
        mBundle.putString("compseason", playerBean.getCompSeason());
        mBundle.putString("compstage", playerBean.getCompStage());
        // Always opens the amateur player page; unlike jumpPlayerDetailToJS1, it does not look at
        // playerType.
        enterActivity(AmateurPlayerActivity.class, mBundle);
        LogUtils.e("TAG", "************+params=" + params);
    }

    /**
     * 跳转球员详情
     */
    @android.webkit.JavascriptInterface
    public void jumpPlayerDetailToJS1(String params) {
        LogUtils.e("test", params);
        Gson gson = new Gson();
        PlayerBean playerBean = gson.fromJson(params, PlayerBean.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("compid", playerBean.getCompId());
        mBundle.putString("playid", playerBean.getPlayId());
        mBundle.putString("playname", playerBean.getPlayName());
        mBundle.putString("compseason", playerBean.getCompSeason());
        mBundle.putString("compstage", playerBean.getCompStage());
        mBundle.putInt("tabPosition", 1);
        // Exactly "1" opens NewCoachActivity. Any other playerType, including null, opens
        // NewPlayerActivity with the same extras, including the int tabPosition 1.
        if (!"1".equals(playerBean.getPlayerType()))
            enterActivity(NewPlayerActivity.class, mBundle);
        else
            enterActivity(NewCoachActivity.class, mBundle);
    }

    /**
     * 跳转球队详情
     */
    @android.webkit.JavascriptInterface
    public void jumpTeamDetailToJS(String params) {
        Gson gson = new Gson();
        TeamBean teamBean = gson.fromJson(params, TeamBean.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("compid", teamBean.getCompId());
        mBundle.putString("teamid", teamBean.getTeamId());
        mBundle.putString("compseason", teamBean.getCompSeason());
        mBundle.putString("compstage", teamBean.getCompStage());
        enterActivity(AmateurTeamActivity.class, mBundle);
        LogUtils.e("TAG", "************+params=" + params);
    }

    /**
     * 跳转比赛详情
     */
    @android.webkit.JavascriptInterface
    public void jumpMatchInfo(String params) {
        Gson gson = new Gson();
        MatchInfoBean matchInfoBean = gson.fromJson(params, MatchInfoBean.class);
        // Only empty or JSON-null input gives a null bean and skips navigation; malformed JSON
        // still throws from fromJson.
        if (matchInfoBean!=null){
            Bundle mBundle = new Bundle();
            mBundle.putString("matchId", matchInfoBean.matchId);
            mBundle.putString("compId", matchInfoBean.compId);
            mBundle.putString("compSeason", matchInfoBean.compSeason);
            // The page's peroidId is sent as a String extra under tabPosition, unlike the int
            // tabPosition that jumpPlayerDetailToJS1 puts.
            mBundle.putString("tabPosition", matchInfoBean.peroidId);
                enterActivity(ProfessionMatchActivity.class, mBundle);
        }
    }
    /**
     * Gson target for jumpMatchInfo, matched to the page's JSON keys by field name.
     */
    class MatchInfoBean{
        public String matchId;
        public String compId;
        public String peroidId;
        public String compSeason;
        public String homeName;
        public String awayName;

    }


    /**
     * 跳转球队详情
     */
    @android.webkit.JavascriptInterface
    public void jumpTeamDetailToJS1(String params) {
        Gson gson = new Gson();
        TeamBean teamBean = gson.fromJson(params, TeamBean.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("compid", teamBean.getCompId());
        mBundle.putString("teamid", teamBean.getTeamId());
        mBundle.putString("compseason", teamBean.getCompSeason());
        mBundle.putString("compstage", teamBean.getCompStage());
        mBundle.putInt("tabPostion", 1);
        // Same extras as jumpTeamDetailToJS plus an int tab value of 1, but this opens
        // NewTeamActivity instead of AmateurTeamActivity.
        enterActivity(NewTeamActivity.class, mBundle);
        LogUtils.e("TAG", "************+params=" + params);
    }

    /**
     * 跳转新闻详情
     */
    @android.webkit.JavascriptInterface
    public void jumpNewsDetailToJS1(String params) {
        Gson gson = new Gson();
        NewsBean newsBean = gson.fromJson(params, NewsBean.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("newsId", newsBean.newsId);
        enterActivity(ColumnNewsActivity.class, mBundle);
    }

    /**
     * Response type for the praise request, passed to HttpLoader.post as the class to parse into.
     * praiseClickToJS reads only statusCode.
     */
    class PostBean extends RBResponse {
        private String statusCode;
        private String msg;
        private List<DataBean> data;

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public class DataBean {
            private int prise;
            private int praiseNum;
            private int newsId;

            public int getPrise() {
                return prise;
            }

            public void setPrise(int prise) {
                this.prise = prise;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }
        }
    }

    /**
     * Gson target for jumpPublishNewDynamicToJS, which reads only matchId.
     */
    class MatchId {
        private String matchId;
        private String home_name;

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getHome_name() {
            return home_name;
        }

        public void setHome_name(String home_name) {
            this.home_name = home_name;
        }
    }

    /**
     * Ids 0 and 1 both mean logged out. In that case it shows a toast and opens LoginActivity with
     * forComment set to true through enterActivity. Because that call depends on
     * ClickMoreFillter.filt(), the toast can appear without a login screen opening.
     */
    public boolean isUserLogin() {
        if (App.getId() == 1 | App.getId() == 0) {
            ToastUtil.showToast("请先登录");
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("forComment", true);
            enterActivity(LoginActivity.class, mBundle);
            return false;
        }
        return true;
    }

    /**
     * Gson target for both team handlers; field names must match the page's JSON keys.
     */
    class TeamBean {
        private String teamId;
        private String teamName;
        private String compId;
        private String compSeason;
        private String compStage;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }

        public String getCompStage() {
            return compStage;
        }

        public void setCompStage(String compStage) {
            this.compStage = compStage;
        }

    }

    /**
     * Gson target for both player handlers; playerType "1" sends jumpPlayerDetailToJS1 to the
     * coach page.
     */
    public class PlayerBean {
        private String playId;
        private String playName;
        private String compId;
        private String compSeason;
        private String compStage;
        private String playerType;

        public String getPlayerType() {
            return playerType;
        }

        public void setPlayerType(String playerType) {
            this.playerType = playerType;
        }

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }

        public String getCompStage() {
            return compStage;
        }

        public void setCompStage(String compStage) {
            this.compStage = compStage;
        }
    }

    /**
     * Shared launcher for most navigation handlers. It starts clz only when
     * ClickMoreFillter.filt() returns true, and a null bundle starts it with no extras.
     * openNewHtml, showImages, turnToTaskCenter and turnToLoginActivity call startActivity
     * themselves and skip this check.
     */
    private void enterActivity(Class<?> clz, @Nullable Bundle mBundle) {
        if (ClickMoreFillter.filt()) {
            Intent intent = new Intent(activity, clz);
            if (mBundle != null)
                intent.putExtras(mBundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 图片浏览
     *
     * @param position
     * @param urls2
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // Same image_index and image_urls extras as showImages, but sent through enterActivity so
        // the click filter applies.
        Bundle mBundle = new Bundle();
        mBundle.putInt("image_index", position);
        mBundle.putStringArrayList("image_urls", urls2);
        enterActivity(ImagePagerActivity.class, mBundle);
    }
	/*************精彩推荐结束***************/

    @JavascriptInterface
    public void onlyShareImage(String img) {
        UMImage image;
        // Any string starting with http, including https, is shared as a remote image. Anything
        // else is treated as a data URI, and everything after its first comma is decoded as
        // base64.
        if (img.startsWith("http")) {
            image = new UMImage(App.application, img);
        } else {
            // With no comma, indexOf returns -1, so substring(0) decodes the whole string.
            String base64 = img.substring(img.indexOf(",") + 1);
            image = new UMImage(App.application, BitmapUtils.base64ToBitmap(base64));
        }


        // Only an image is set on the builder, with no title, message or URL.
        ShareUtil shareUtil = new ShareUtil.Builder().setActivity((FragmentActivity) activity).setImage(image).builde();
        shareUtil.shareToAll();
    }

    @JavascriptInterface
    public void saveIamgeToLocal(String imgUrl) {
        boolean result = PermissionUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without both storage permissions, this call only asks for them with request code 0 and
        // saves nothing.
        if (!result) {
            PermissionUtils.requestPermission(activity, 0, Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // As in onlyShareImage, non-http input is cut after its first comma and decoded to
            // bytes, which go to SaveImageTask as one Object[] element. An http URL goes to the
            // task as a string.
            if (!imgUrl.startsWith("http")) {
                String base64 = imgUrl.substring(imgUrl.indexOf(",") + 1);
                byte[] bytes = BitmapUtils.base64ToByte(base64);
                new SaveImageTask(activity).execute(new Object[]{bytes});
            } else {
                new SaveImageTask(activity).execute(imgUrl);
            }
        }
    }

    @JavascriptInterface
    public void getShare(String json) {
        Gson gson = new Gson();
        // JSON is parsed on the bridge thread, and the share is built inside runOnUiThread. A bad
        // payload throws here, before anything is posted.
        final PlayerShareBean playerShareBean = gson.fromJson(json, PlayerShareBean.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String url = "https://static.newsapp.example/apphtml/newhtml/img/hotzone.png";
                // The share image is the same fixed remote picture for every player.
                UMImage image = new UMImage(activity, url);
                String playName = playerShareBean.getPlayName();
                String playId = playerShareBean.getPlayId();
                String compId = playerShareBean.getCompId();
                String matchId = playerShareBean.getMatchId();
                String compSeason = playerShareBean.getCompSeason();
                // The link is the hotspot page under Constants.CDN_SERVER with playId, compId,
                // matchId and compSeason added as raw query values, so a missing field appears as
                // the text null. The title and message are built from playName and the two team
                // names.
                ShareUtil shareUtil = new ShareUtil.Builder().setActivity((FragmentActivity) activity).setTitle(playName + "热区图")
                        .setMessage("绿茵资讯提供" + playerShareBean.getHomeName() + "对阵" + playerShareBean.getAwayName() + "的即时技术统计，内含热区图。")
                        .setUrl(Constants.CDN_SERVER + "apphtml/newapp/hotspot_area.html?" + "playId=" + playId + "&compId=" + compId + "&matchId=" + matchId + "&compSeason=" + compSeason)
                        .setImage(image).builde();
                shareUtil.shareToAll();

            }
        });
    }
}

/*
 * Match detail web screen that adds sharing and one activity result on top of BaseWebActivity.
 * share builds texts for each platform from the team names in the starting intent. A result with
 * request code 0 reloads the page with the user id appended.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.LogUtils;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class NewMatchActivity extends BaseWebActivity {


    /**
     * Every platform shares the same image and the URL from the key_webview_share extra. WeChat
     * and QQ get a short title naming the match, while the others use the long description as both
     * title and text. A missing team name is concatenated as the text "null".
     */
    @Override
    public void share() {
        Intent intent = getIntent();
        String awayName = intent.getStringExtra("awayName");
        String homeName = intent.getStringExtra("homeName");
        String shareUrl = intent.getStringExtra("key_webview_share");
        UMImage image = new UMImage(this, R.drawable.shareimg);
        LogUtils.e("test","awayName==============>"+awayName+"homeName=================>"+homeName);
        // One entry per platform, keyed by the same SHARE_MEDIA value that is stored inside its
        // ShareBean.
        Map<SHARE_MEDIA,ShareBean> map=new HashMap<>();
        map.put(SHARE_MEDIA.WEIXIN,new ShareBean(SHARE_MEDIA.WEIXIN,"搜达直播："+homeName+"vs"+awayName,"搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",image,shareUrl));
        map.put(SHARE_MEDIA.WEIXIN_CIRCLE,new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE,"搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!","搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",image,shareUrl));
        map.put(SHARE_MEDIA.SINA,new ShareBean(SHARE_MEDIA.SINA,"搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!","搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",image,shareUrl));
        map.put(SHARE_MEDIA.QQ,new ShareBean(SHARE_MEDIA.QQ,"搜达直播："+homeName+"vs"+awayName,"搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",image,shareUrl));
        map.put(SHARE_MEDIA.QZONE,new ShareBean(SHARE_MEDIA.QZONE,"搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!","搜达足球提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",image,shareUrl));
        new ShareUtil.Builder()
                .setActivity(this)
                .setShareMap(map)
                .builde()
                .shareToAll();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled.
        if (requestCode == 0) {
            // Ids 0 and 1 are skipped. Any other id, e.g. 42, turns mainUrl into mainUrl +
            // "&userId=42", reloads it and sets the inherited needClearHistory flag.
            if (App.getId() != 1 && App.getId() != 0) {
                mainUrl = mainUrl + "&userId=" + App.getId();
                mWebView.loadUrl(mainUrl);
                needClearHistory = true;
            }
        }
    }

    /**
     * The page name must match the one in onPause, so analytics can pair start and end.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewMatchActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewMatchActivity");
    }
}

/*
 * A web page screen routed at /app/toolsShare that shares the page to several social platforms,
 * using text and an image passed in the intent. onCreate reads those extras after the base setup.
 * share(), which overrides the base class method, builds one ShareBean per platform from them plus
 * the inherited shareUrl and title. A successful share calls shareSucceed() in the loaded page's
 * JavaScript.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享
 */
@Route(path = "/app/toolsShare")
public class ToolsShareActivity extends BaseWebActivity {
    private String key_webview_share;
    private String key_webview_share_title;
    private String key_webview_share_desc;
    private String key_webview_share_image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate, so these fields are still null during the base class's setup.
        key_webview_share = getIntent().getStringExtra("key_webview_share");
        key_webview_share_title = getIntent().getStringExtra("key_webview_share_title");
        key_webview_share_desc = getIntent().getStringExtra("key_webview_share_desc");
        key_webview_share_image = getIntent().getStringExtra("key_webview_share_image");
    }

    @Override
    public void share() {
        UMImage thumb;
        // Falls back to the bundled shareimg drawable when no image URL was passed, including when
        // the extra is absent.
        if (!TextUtils.isEmpty(key_webview_share_image)) {
            thumb = new UMImage(this, key_webview_share_image);
        } else {
            thumb = new UMImage(App.application, R.drawable.shareimg);
        }
        Map<SHARE_MEDIA, ShareBean> shareBeanMap = new HashMap<>();
        // WeChat and QQ get both the title and the description; WeChat Circle, Sina and QZone use
        // the description for both.
        shareBeanMap.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, key_webview_share_title, key_webview_share_desc, thumb, shareUrl));
        shareBeanMap.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, key_webview_share_desc, key_webview_share_desc, thumb, shareUrl));
        shareBeanMap.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, key_webview_share_desc, key_webview_share_desc, thumb, shareUrl));
        shareBeanMap.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, key_webview_share_title, key_webview_share_desc, thumb, shareUrl));
        shareBeanMap.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, key_webview_share_desc, key_webview_share_desc, thumb, shareUrl));
        new ShareUtil.Builder()
                .setActivity(ToolsShareActivity.this)
                .setShareMap(shareBeanMap)
                .setToolsShareTitle(title)
                .setNeedCallBack(new ShareUtil.ShareResult() {
                    @Override
                    public void shareSuccess() {
                        // Tells the page that the share finished; failure and cancel send nothing
                        // back.
                        mWebView.loadUrl("javascript:shareSucceed()");
                    }

                    @Override
                    public void shareFail() {

                    }

                    @Override
                    public void shareCancle() {

                    }
                })
                .builde()
                .shareToAll();
    }
}

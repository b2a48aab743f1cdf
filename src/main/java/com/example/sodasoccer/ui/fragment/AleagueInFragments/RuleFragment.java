/*
 * Shows a competition's rules page in a WebView, built from the compId argument. newInstance
 * stores three strings in the arguments bundle. onCreateView inflates the layout, binds the view
 * field, reads the arguments, builds the URL, adds a night flag when the skin manager reports a
 * skin change, and loads it. onDestroyView unbinds the field, and onResume and onPause mark the
 * page's start and end for analytics.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

public class RuleFragment extends Fragment {
    @Bind(R.id.web_rule)
    WebView webRule;


    private String compId;
    private String compSeason;
    private String compStage;

    private Activity mactivity;

    public static String EXTRA_COMPID = "compId";
    public static String EXTRA_COMPSEASON = "compSeason";
    public static String EXTRA_COMPSTAGE = "compStage";

    /**
     * Build the fragment through this method: onCreateView reads getArguments with no null check,
     * and an arguments bundle is kept when the fragment is recreated.
     */
    public static final RuleFragment newInstance(String compId,String compSeason,String compStage) {
        RuleFragment f = new RuleFragment();
        Bundle bdl = new Bundle(3);
        bdl.putString(EXTRA_COMPID, compId);
        bdl.putString(EXTRA_COMPSEASON, compSeason);
        bdl.putString(EXTRA_COMPSTAGE, compStage);
        f.setArguments(bdl);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //把view也调过来之后就直接返回view
        mactivity=getActivity();
        View view= View.inflate(mactivity, R.layout.amateur_rule_fragment,null);
        //切记，切记 一定要先绑定view 才能获取view的xml
        ButterKnife.bind(this,view);

        compId = getArguments().getString(EXTRA_COMPID);
        compSeason = getArguments().getString(EXTRA_COMPSEASON);
        compStage = getArguments().getString(EXTRA_COMPSTAGE);

        Log.e("tag", "------compId----" + compId);
        Log.e("tag", "------compSeason----" + compSeason);

        // Only compId goes into the page URL.
        String url = API.URL_H5 + "/amateur/newhtml/constitution.html?compId=" + compId;

        if (SkinManager.getInstance().needChangeSkin()) {
            // The built URL already contains ?compId=, so the flag is appended with &, giving for
            // example constitution.html?compId=7&isNight=1.
            if (!url.contains("?")) {
                url += "?isNight=1";
            } else {
                url += "&isNight=1";
            }

        }

        webRule.loadUrl(url);
        webRule.getSettings().setJavaScriptEnabled(true); //支持js
        webRule.getSettings().setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of the WebView
        // cache.
        webRule.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webRule.setWebChromeClient(new WebChromeClient());
        webRule.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound WebView field so the fragment does not keep it after its view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause time the span while the fragment is resumed,
        // under the name RuleFragment.
        MobclickAgent.onPageStart("RuleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RuleFragment");
    }
}

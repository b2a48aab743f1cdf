/*
 * Fragment that builds a WebView in code, enables JavaScript and DOM storage, and loads the URL
 * passed to create. It destroys the WebView when the fragment's view is torn down.
 */
package com.drarevo.common.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 只含一个 WebView 的网页 Fragment，页面内跳转仍在本 WebView 打开
 */
public class BaseCoreWebViewImpl extends Fragment {
    private static final String EXTRA_URL = "url";
    private WebView mWebView;

    /**
     * The URL travels in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static BaseCoreWebViewImpl create(String url) {
        BaseCoreWebViewImpl fragment = new BaseCoreWebViewImpl();
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes link navigation load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        if (getArguments() != null) {
            mWebView.loadUrl(getArguments().getString(EXTRA_URL));
        }
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            // Cleared so the destroyed instance is not reused; onCreateView builds a fresh one.
            mWebView = null;
        }
        super.onDestroyView();
    }
}

package com.yx.sniper;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yx.general.AppHelper;

/**
 * Shows the more-games page; a link that names a store id opens the store the way rate does,
 * other links load in the page.
 */
public class MoreGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dm_moregames_layout);
        WebView webView = findViewById(R.id.dm_moregames_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DGlobalParams.getPackageName(url) == null) {
                    return false;
                }
                AppHelper.rate(MoreGamesActivity.this, url);
                return true;
            }
        });
        webView.loadUrl(DGlobalParams.SERVER_MOREGAMES_URL);
    }
}

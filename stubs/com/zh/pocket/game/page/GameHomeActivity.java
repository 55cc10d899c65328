// Stand-in for the pocket SDK's GameHomeActivity (not served by any registry): a plain game page.
package com.zh.pocket.game.page;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import game.JsBridge;

public class GameHomeActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), JsBridge.INTERFACE_NAME);
        setContentView(webView);
        webView.loadData("<html><body></body></html>", "text/html", "UTF-8");
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

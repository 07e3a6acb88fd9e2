package com.lanvelia.chenfu.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;

/**
 * Shows the page at extra "url". It can open before the app's init (privacy links on the splash),
 * so it uses nothing that init sets up.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        TextView title = findViewById(R.id.title);
        WebView web = findViewById(R.id.web);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.dj.pad.music.pushpad.electro.house.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dj.pad.music.pushpad.electro.house.R;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * getInt returns 0 for a missing key. So any extras bundle without "type" opens the YouTube
     * page, and only a null bundle or a type outside 0–3 keeps the default URL.
     */
    private void loadStartUrl() {
        String url = "https://www.appmaker.example/app_pp_en.html";
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            switch (extras.getInt("type")) {
                case 0:
                    url = "https://www.youtube.com/channel/UCexampleChannel0002";
                    break;
                case 1:
                    url = "https://soundcloud.com/example-artist";
                    break;
                case 2:
                    url = "https://www.musixmatch.com";
                    break;
                case 3:
                    url = "https://yandex.com/images/search?text=example-artist";
                    break;
            }
        }
        this.webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        this.webView = (WebView) findViewById(R.id.webview);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself.
                if (url == null || !url.startsWith("whatsapp://")) {
                    return false;
                }
                // The whatsapp link is handed to whichever app handles that scheme, and returning
                // true keeps the WebView from loading it.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Called only here, so the page is loaded once per activity creation.
        loadStartUrl();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            // Blanking the page stops any playing audio or video. loadStartUrl runs only in
            // onCreate, so after a resume the view stays blank.
            this.webView.loadUrl("about:blank");
            this.webView.onPause();
            // pauseTimers pauses timers for all WebViews in the process, not only this one;
            // onResume calls resumeTimers to undo it.
            this.webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

}

/*
 * Shows a static about page bundled in the app's assets in a WebView, with a back button that
 * finishes the activity.
 */
package com.norvolio;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norvolio.base.UmAnalyticsActivity;

public class Activity_Setting_AboutUs extends UmAnalyticsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_aboutus);
        inittop();
        WebView webview = (WebView) findViewById(R.id.webview);
        // Loaded from the assets folder, so the page needs no network access.
        webview.loadUrl("file:///android_asset/about/index.html");
    }

    private void inittop() {
        ImageView iv_back = (ImageView) findViewById(R.id.btn_back);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
}

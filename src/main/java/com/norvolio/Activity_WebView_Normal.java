/*
 * Opens the page whose address and title come from the launching intent's "url" and "title"
 * extras. JavaScript is on, and a plain WebViewClient keeps link loads inside this view rather
 * than handing them to another app.
 */
package com.norvolio;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvolio.base.UmAnalyticsActivity;

public class Activity_WebView_Normal extends UmAnalyticsActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_aboutus);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * Clears every cookie held by the process-wide CookieManager, so it affects all web views, not
	 * only this screen.
	 */
	public static void clearCookies(Context context) {
		CookieManager.getInstance().removeAllCookies(null);
	}
}

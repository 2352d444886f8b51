/*
 * Shows a bundled HTML page in a web view under a fixed title, reusing the about-us layout, with a
 * back button that only closes the screen.
 */
package com.norvolio;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvolio.base.UmAnalyticsActivity;

public class Activity_Setting_Version extends UmAnalyticsActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_aboutus);
		((TextView) findViewById(R.id.tv_title)).setText("版本介绍");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/version/index.html");
	}
}

/*
 * Offers two choices on a rating screen: the "bad" image and text both open the feedback screen,
 * while the "good" image and text both open the app's store listing. Each pair shares one handler,
 * so icon and label behave the same.
 */
package com.norvolio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolio.base.UmAnalyticsActivity;
import com.umeng.fb.FeedbackAgent;

public class Activity_Setting_Comment extends UmAnalyticsActivity {
	/**
	 * Replaced with a new agent on each feedback tap.
	 */
	FeedbackAgent agent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_comment);
        ImageView im_bad=(ImageView) findViewById(R.id.iv_bad_img);
        ImageView im_good=(ImageView) findViewById(R.id.iv_good_img);
        TextView tv_bad=(TextView) findViewById(R.id.tv_bad);
        TextView tv_good=(TextView) findViewById(R.id.tv_good);
        ImageView iv_back=(ImageView) findViewById(R.id.btnBack);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        im_bad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                goFeedback();
            }
        });
        tv_bad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                goFeedback();
            }
        });
        im_good.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showMarket();
            }
        });
        tv_good.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showMarket();
            }
        });
    }

    private void goFeedback(){
        agent = new FeedbackAgent(this);
        agent.startFeedbackActivity();
    }
    private void showMarket() {
        try { // 点击五星好评图标 跳转到应用商店对应的应用下载页面
            // Builds the market link from this app's own package name, so it follows whatever
            // package id is installed.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent); // 跳转到应用商店对应的应用下载页面
        } catch (Exception e) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Stand-in for the Umeng feedback service, which can't be had here: it only says that online
 * feedback is not available.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class FeedbackAgent {
	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "在线反馈暂不可用", Toast.LENGTH_SHORT).show();
	}
}

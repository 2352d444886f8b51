/*
 * Opens the web-view activity with the title and url passed as extras named "title" and "url";
 * jump_wsq does the same by delegating to jump_webview.
 */
package jiakao.tool;

import android.content.Context;
import android.content.Intent;

import com.norvolio.Activity_WebView_Normal;

public class Jump {
	public static void jump_webview(Context context, String title, String url) {
		Intent intent = new Intent(context, Activity_WebView_Normal.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	public static void jump_wsq(Context context, String title, String url) {
		jump_webview(context, title, url);
	}
}

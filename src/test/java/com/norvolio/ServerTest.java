/*
 * Tests of the main screen's start-up work against the HTTP server that startServer runs: the
 * new-version dialog, the one-time question-bank update, the ad pager, the comment prompt, and
 * starting with no server at all. Each test takes its screen from main(), which settles the app
 * after starting it so the assertions see the screen once that work has been handled.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norvolio.db.SQLiteHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServerTest extends AppCase {
	/**
	 * Download address the update flow must open; it is compared with the data string of each
	 * intent that flow starts.
	 */
	static final String APK = "http://m.drivetest.example/download/km4.apk";

	/**
	 * settle() runs before returning so the server's answers are applied before a test inspects
	 * the screen.
	 */
	private Activity_Exam main() throws Exception {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		settle();
		return main;
	}

	@Test
	public void newerVersionOffersItsDownloadEverywhere() throws Exception {
		startServer();
		Activity_Exam main = main();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件新版本提示", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本 2.0：题库更新，练习更流畅。", shadowOf(dialog).getMessage().toString());
		// The same download is reached from three places: the dialog's positive button, btn6[7] on
		// the main screen, and the settings screen's updateUI, which shows the same message again.
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(APK, shadowOf(main).getNextStartedActivity().getDataString());
		click(main.btn6[7]);
		assertEquals(APK, shadowOf(main).getNextStartedActivity().getDataString());
		start(Activity_Setting.class).updateUI();
		assertEquals("新版本 2.0：题库更新，练习更流畅。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void questionBankUpdateRunsOnce() throws Exception {
		startServer();
		main();
		// Starts the main screen twice against the same server.
		main();
		// After two starts the stored service version is 1 and the seven-character marker is found
		// first at length minus 7, so it was appended once, at the end.
		assertEquals(1, user.getInt("db_user_version_service", 0));
		String explain = SQLiteHelper.getQuestionsByWord(0, 4, "大雾").get(0).explain;
		assertEquals(explain.length() - 7, explain.indexOf("（题库已更新）"));
	}

	@Test
	public void adsShowWithTheirPageDots() throws Exception {
		startServer();
		Activity_Exam main = main();
		// The server supplies two ads, so the pager holds two pages and the default ad image is
		// hidden.
		assertEquals(2, main.mAdapter.getCount());
		assertEquals(View.INVISIBLE, main.iv_ad_default.getVisibility());
		int dot = main.bmp_point[2].getWidth();
		// The page indicator bitmap is two dot widths wide, one dot per page.
		assertEquals(2 * dot, ((BitmapDrawable) main.iv_point.getDrawable()).getBitmap().getWidth());
		click(main.mViewPager.getChildAt(0));
		assertEquals("科目四考前冲刺", text(next(main, Activity_WebView_Normal.class), R.id.tv_title));
	}

	@Test
	public void discussPromptShowsFromSecondStartAndSnoozes() throws Exception {
		startServer();
		// On the first start the comment prompt view is null.
		assertNull(main().rl_discuss);
		// Clearing first_in_main1 makes the next start count as a later one, where the prompt is
		// shown.
		user.edit().putBoolean("first_in_main1", false).commit();
		Activity_Exam main = main();
		assertEquals(View.VISIBLE, main.rl_discuss.getVisibility());
		assertEquals("喜欢这个应用吗？", main.tv_discuss_title.getText().toString());
		// Tapping go hides the prompt and opens the comment screen; the next start keeps it
		// hidden.
		click(main.tv_discuss_gotxt);
		assertEquals(View.GONE, main.rl_discuss.getVisibility());
		next(main, Activity_Setting_Comment.class);
		assertEquals(View.GONE, main().rl_discuss.getVisibility());

		// Removing this stored key lets the prompt show again, so the cancel path can be tested;
		// cancel also hides it on the following start.
		user.edit().remove("discuss_day_showed_go_time1").commit();
		main = main();
		click(main.tv_discuss_canceltxt);
		assertEquals(View.GONE, main.rl_discuss.getVisibility());
		assertEquals(View.GONE, main().rl_discuss.getVisibility());
	}

	@Test
	public void withoutServerStartStillOpens() throws Exception {
		// With no server answering, no dialog is shown and the default ad image stays visible.
		Activity_Exam main = main();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.VISIBLE, main.iv_ad_default.getVisibility());
	}
}

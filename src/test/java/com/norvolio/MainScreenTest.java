/*
 * Checks the main screen: its title and buttons for a chosen user, the first-run car-type picker,
 * the buttons that open web pages, settings or the browser, and the back key's hide-then-exit
 * path.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppCase {

	@Test
	public void startShowsTitleAndButtons() {
		// Car type 0 and kemu 4 from chosen() give the expected title.
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		assertEquals("小车-科目四", main.tv_title.getText().toString());
		assertEquals("模拟考试", ((TextView) main.findViewById(R.id.btn55)).getText().toString());
		assertEquals("下载科四", ((TextView) main.findViewById(R.id.btn9)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn51).getVisibility());
	}

	@Test
	public void firstRunPickerStoresCarTypeAndOpensCitySelection() {
		Activity_Exam main = start(Activity_Exam.class);
		// Without chosen() the picker shows only after settle() lets the startup work finish.
		settle();
		assertEquals(View.VISIBLE, main.type_select.getVisibility());
		click(main.type_select.getChildAt(1));
		assertEquals(View.GONE, main.type_select.getVisibility());
		// Choice index 1 is stored as car_type and marks the type as chosen; city selection opens
		// next.
		assertEquals(1, user.getInt("car_type", 0));
		assertTrue(user.getBoolean("car_type_selected", false));
		next(main, Activity_City_Set.class);
		// Calling onResume by hand refreshes the title from the stored car type.
		main.onResume();
		assertEquals("货车-科目四", main.tv_title.getText().toString());
	}

	@Test
	public void pickerWebChoicesOpenTheirPages() {
		Activity_Exam main = start(Activity_Exam.class);
		settle();
		click(main.type_select.getChildAt(5));
		// The last choice, index 5, opens a web page instead of storing a car type, so
		// car_type_selected stays false.
		assertFalse(user.getBoolean("car_type_selected", false));
		main.onResume();
		Activity_WebView_Normal web = next(main, Activity_WebView_Normal.class);
		assertEquals("更多", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void rankingCarriesCarTypeKemuAndUid() {
		chosen();
		// car_type 2 and user_id 77 must appear as the final query parameters of the ranking URL.
		user.edit().putInt("car_type", 2).putInt("user_id", 77).commit();
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn6[5]);
		Activity_WebView_Normal web = next(main, Activity_WebView_Normal.class);
		assertEquals("成绩排行", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("&cartype=2&kemu=4&uid=77"));
	}

	@Test
	public void communityOpensItsPage() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn6[6]);
		Activity_WebView_Normal web = next(main, Activity_WebView_Normal.class);
		assertEquals("社区交流", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("action=bbs"));
		click(web.findViewById(R.id.btn_back));
		// The page's own back button finishes the web activity.
		assertTrue(web.isFinishing());
	}

	@Test
	public void updateBeforeAnyCheckOpensNothing() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn6[7]);
		// fresh() reset Data.ver, so no version info exists and the update button starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void downloadOpensKemuOneInBrowser() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		// btn6[8] hands the download address to whatever handles ACTION_VIEW, not to an in-app
		// page.
		click(main.btn6[8]);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().contains("adderss.asp?action=km1"));
	}

	@Test
	public void backHidesPickerThenAsksAndExitFinishesAll() {
		Activity_Exam main = start(Activity_Exam.class);
		settle();
		// The first back press while the picker shows only hides it; no exit dialog appears.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.GONE, main.type_select.getVisibility());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		chosen();
		// A second activity is open so the test can see that the exit finishes it too, not just
		// main.
		Activity_Setting setting = start(Activity_Setting.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
		assertTrue(setting.isFinishing());
		// Confirming the exit also stores first_in_main1 as false.
		assertFalse(user.getBoolean("first_in_main1", true));
	}

	@Test
	public void topButtonsOpenSettingsAndComment() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		// Each top button starts its own screen, and next() checks the class of each in turn.
		click(main.btn_set);
		next(main, Activity_Setting.class);
		click(main.btn_good);
		next(main, Activity_Setting_Comment.class);
	}
}

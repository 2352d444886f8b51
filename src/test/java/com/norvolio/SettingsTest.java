/*
 * Tests of the settings screen. Each test clicks a child row through row(group, child) and checks
 * what that row leads to: the car-type picker, the feedback and comment screens, the bundled about
 * page, the update check and cache clearing. Results are read from stored preferences, toasts,
 * dialogs and started intents.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppCase {

	@Test
	public void rowsStayExpandedAndPickerStoresCarType() {
		Activity_Setting setting = start(Activity_Setting.class);
		ExpandableListView lv = (ExpandableListView) setting.findViewById(R.id.lv);
		// The expandable list has 11 entries and group 3 is expanded.
		assertEquals(11, lv.getAdapter().getCount());
		assertTrue(lv.isGroupExpanded(3));
		// Group 0, child 0 shows the type picker; choosing its third child stores car_type 2.
		row(setting, 0, 0);
		assertEquals(View.VISIBLE, setting.type_select.getVisibility());
		click(setting.type_select.getChildAt(2));
		assertEquals(2, user.getInt("car_type", 0));
	}

	@Test
	public void feedbackSaysItIsNotAvailable() {
		row(start(Activity_Setting.class), 1, 0);
		assertEquals("在线反馈暂不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentOpensFeedbackOrMarket() {
		Activity_Setting setting = start(Activity_Setting.class);
		row(setting, 1, 1);
		Activity_Setting_Comment comment = next(setting, Activity_Setting_Comment.class);
		// The poor rating goes to the feedback service, which answers with its not-available
		// toast.
		click(comment.findViewById(R.id.tv_bad));
		assertEquals("在线反馈暂不可用", ShadowToast.getTextOfLatestToast());
		click(comment.findViewById(R.id.iv_good_img));
		Intent market = shadowOf(comment).getNextStartedActivity();
		assertEquals("market://details?id=com.norvolio", market.getDataString());
		// Makes starting an activity fail when nothing handles its intent, so the market link from
		// tv_good ends in the unknown-error toast.
		shadowOf(app).checkActivities(true);
		click(comment.findViewById(R.id.tv_good));
		assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutLoadsTheBundledPage() {
		Activity_Setting setting = start(Activity_Setting.class);
		row(setting, 2, 0);
		Activity_Setting_AboutUs about = next(setting, Activity_Setting_AboutUs.class);
		assertEquals("file:///android_asset/about/index.html",
				shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void checkUpdateSaysLatest() {
		// With no server answering, the update check reports that the version is already the
		// latest.
		row(start(Activity_Setting.class), 3, 0);
		assertEquals("已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void clearCacheAsksThenClears() {
		// The cache row asks first; only the positive button clears and shows the success toast.
		row(start(Activity_Setting.class), 3, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("缓存清理提示", shadowOf(dialog).getTitle().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
	}
}

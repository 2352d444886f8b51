/*
 * Covers place and profile set-up against the local server: the first-run chain from car type to
 * city to school, the message shown when the school load fails, the user centre's name and face as
 * shown in settings, and the version page reached from the settings list.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;

public class PlacesTest extends AppCase {

	@Test
	public void firstRunPicksCarTypeThenCityThenSchool() throws Exception {
		startServer();
		Activity_Exam main = start(Activity_Exam.class);
		settle();
		click(main.type_select.getChildAt(0));
		Activity_City_Set city = next(main, Activity_City_Set.class);
		ListView lv = (ListView) city.findViewById(R.id.lv);
		// The served data puts this province at position 2; tapping it replaces the list with its
		// cities.
		assertEquals("广东", lv.getItemAtPosition(2));
		lv.performItemClick(null, 2, 0);
		assertEquals("深圳", lv.getItemAtPosition(1));
		lv.performItemClick(null, 1, 0);
		// Choosing a city saves the province and city ids and names and sets city_selected, then
		// opens school selection.
		assertEquals("44 广东 4403 深圳 true", user.getString("pro_id", "") + " " + user.getString("pro_name", "") + " "
				+ user.getString("city_id", "") + " " + user.getString("city_name", "") + " " + user.getBoolean("city_selected", false));
		Activity_Shcool_Set school = next(city, Activity_Shcool_Set.class);
		// School names come from the server, so the list fills only after settle().
		settle();
		lv = (ListView) school.findViewById(R.id.lv);
		assertEquals("南山驾校", lv.getItemAtPosition(0));
		lv.performItemClick(null, 0, 0);
		assertEquals("440301 南山驾校 true", user.getString("school_id", "") + " " + user.getString("school_name", "") + " "
				+ user.getBoolean("school_selected", false));
		// Picking a school saves it and closes the screen.
		assertTrue(school.isFinishing());
	}

	@Test
	public void failedSchoolRequestSaysSo() {
		// No server is started here, so the school request for this city id fails.
		user.edit().putString("city_id", "4403").commit();
		Activity_Shcool_Set school = start(Activity_Shcool_Set.class);
		settle();
		assertEquals("驾校加载失败", text(school, R.id.tv_empty));
	}

	@Test
	public void userCentreStoresNameAndFaceThatSettingsShows() {
		user.edit().putBoolean("school_selected", true).putString("city_name", "深圳").putString("school_name", "南山驾校").commit();
		Activity_Ucenter centre = start(Activity_Ucenter.class);
		((EditText) centre.findViewById(R.id.et_name)).setText("小李");
		// Stored face names count from 1, so child 2 saves face3.
		click(((LinearLayout) centre.findViewById(R.id.ll_faces)).getChildAt(2));
		click(centre.findViewById(R.id.btn_save));
		assertEquals("face3", user.getString("user_face", ""));
		Activity_Setting setting = start(Activity_Setting.class);
		assertEquals("小李", text(setting, R.id.tv_user_name));
		// Settings joins the stored city and school names with a space.
		assertEquals("深圳 南山驾校", text(setting, R.id.tv_welcome));
		ImageView face = (ImageView) setting.findViewById(R.id.iv_face);
		assertEquals(R.drawable.face3, shadowOf(face.getDrawable()).getCreatedFromResId());
		click(setting.findViewById(R.id.rl_ucenter));
		next(setting, Activity_Ucenter.class);
	}

	@Test
	public void versionIntroductionShowsItsPage() {
		Activity_Setting setting = start(Activity_Setting.class);
		// Group 2, child 1 of the settings list is the version introduction row.
		row(setting, 2, 1);
		Activity_Setting_Version version = next(setting, Activity_Setting_Version.class);
		assertEquals("file:///android_asset/version/index.html",
				shadowOf((WebView) version.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}

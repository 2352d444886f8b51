/*
 * Base for the Robolectric tests. Before each test it routes AsyncTasks into a paused executor,
 * recreates the user database file and resets the Data statics; afterwards it shuts the executor,
 * closes the database and stops any server. The helpers click and then idle the main looper, and
 * they follow started intents into new activities.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norvolio.db.DBManager;
import com.norvolio.db.SQLiteHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;

import jiakao.data.Data;
import server.Server;

/** Each test starts on a fresh user database, with no server data and with background tasks held until settle(). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected App app;
	protected SharedPreferences user;
	protected PausedExecutorService tasks = new PausedExecutorService();
	protected HttpServer server;

	@Before
	public void fresh() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		app = (App) RuntimeEnvironment.getApplication();
		user = app.getSharedPreferences("user_info", 0);
		// The open handle is closed before its file is deleted, and a new database is opened
		// after, so SQLiteHelper.db points at the fresh file.
		SQLiteHelper.db.close();
		new File(DBManager.DB_PATH, DBManager.DB_NAME_USER).delete();
		SQLiteHelper.db = new DBManager(app).openDatabase();
		// Data is static and outlives each test, so these resets keep one test's server data from
		// leaking into the next.
		Data.ver = new Data.Ver();
		Data.dbUpdateService = new Data.DbUpdateService();
		Data.v_mainad.clear();
		Data.v_mainad_temp.clear();
	}

	@After
	public void stop() {
		tasks.shutdown();
		SQLiteHelper.db.close();
		// server stays null unless the test called startServer.
		if (server != null) {
			server.stop(0);
		}
	}

	protected void startServer() throws Exception {
		server = Server.start(Paths.get("stubs/data"));
	}

	/** A user past the first run: car type, city and school chosen. */
	protected void chosen() {
		// Car type 0 and kemu 4 match the getExamResults(0, 4) and getQuestionsByOrder(0, 4)
		// lookups in the tests.
		user.edit().putInt("car_type", 0).putInt("kemu_type", 4).putBoolean("car_type_selected", true).putBoolean("city_selected", true)
				.putBoolean("school_selected", true).commit();
	}

	protected void settle() {
		// Runs the queued tasks, then idles the main looper for a second so that posted results
		// and short delays are handled.
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void row(Activity_Setting setting, int group, int child) {
		ExpandableListView lv = (ExpandableListView) setting.findViewById(R.id.lv);
		// Converts the group and child into the flat position the list uses, which counts group
		// headers; the view argument is null.
		lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow(), id);
	}

	protected static String text(Window window, int id) {
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that from asked for last, which must be of the given type. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test if the last started intent targets another class; building with the
		// intent hands its extras to the new activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}

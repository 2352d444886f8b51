/*
 * Holds state shared across screens for the whole process. At startup it creates the database
 * directory and then opens the database into SQLiteHelper.db. The current question list and index
 * are kept here, so list screens can hand a set to the question screen and read back where the
 * user stopped. Every activity registered with addActivity is finished by exit.
 */
package com.norvolio;

import android.app.Activity;
import android.app.Application;

import com.norvolio.data.Question;
import com.norvolio.db.DBManager;
import com.norvolio.db.SQLiteHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends Application {
	private List<Activity> activities = new ArrayList<Activity>();
	private List<Question> questions = new ArrayList<Question>();
	private int index;

	@Override
	public void onCreate() {
		super.onCreate();
		new File(DBManager.DB_PATH).mkdirs();
		SQLiteHelper.db = new DBManager(this).openDatabase();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

/*
 * Opens the collected questions that are not excluded for practice and closes this list; with
 * none, the empty list stays on screen.
 */
package com.norvolio.activity.collection;

import android.os.Bundle;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.db.SQLiteHelper;

public class CollectionQuestionActivity extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		practiseSet(SQLiteHelper.getCollectQuestions(carType, kemu));
	}
}

/*
 * Opens the excluded questions for practice and closes this list; with none, the empty list stays
 * on screen.
 */
package com.norvolio.activity.remove;

import android.os.Bundle;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.db.SQLiteHelper;

public class RemoveQuestionActivity extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		practiseSet(SQLiteHelper.getRemoveQuestions(carType, kemu));
	}
}

/*
 * Opens the questions listed as wrong and not excluded for practice and closes this list; with
 * none, the empty list stays on screen.
 */
package com.norvolio.activity.errorQuestion;

import android.os.Bundle;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.db.SQLiteHelper;

public class ErrorQuestionActivity extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		practiseSet(SQLiteHelper.getErrorQuestions(carType, kemu));
	}
}

/*
 * Shows the four totals from SQLiteHelper.getPracticeCounts in their order: questions in the bank,
 * done, right and wrong.
 */
package com.norvolio.activity.statistics;

import android.os.Bundle;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.db.SQLiteHelper;

import java.util.Arrays;

public class PracticeOfStatisticsActivity extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] counts = SQLiteHelper.getPracticeCounts(carType, kemu);
		setItems(Arrays.asList("题库总数：" + counts[0], "已做：" + counts[1], "答对：" + counts[2], "答错：" + counts[3]));
	}
}

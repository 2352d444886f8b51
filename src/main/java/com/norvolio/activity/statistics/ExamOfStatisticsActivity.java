/*
 * Lists the saved exams for the current car type and kemu, newest first, one line each with date,
 * score, time taken in seconds and result name; the empty text shows when there are none.
 */
package com.norvolio.activity.statistics;

import android.os.Bundle;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.data.ExamResoult;
import com.norvolio.db.SQLiteHelper;
import com.norvolio.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamOfStatisticsActivity extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_empty.setText("还没有考试成绩");
		List<String> items = new ArrayList<String>();
		for (ExamResoult result : SQLiteHelper.getExamResults(carType, kemu)) {
			items.add(DateUtil.getStrDataS(result.add_time) + "  " + result.score + "分  用时" + result.use_time + "秒  "
					+ result.result_name);
		}
		setItems(items);
	}
}

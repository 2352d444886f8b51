/*
 * Runs a mock exam on the question screen. Before the parent's setup, it loads a fresh random set
 * into App and resets the index, because the parent reads App's questions in onCreate. With
 * showAnswer off, answers are graded but neither saved as practice nor shown. Handing in sums the
 * scores of the right answers, saves the exam with each answer, and shows a result dialog. Only
 * the dialog's button closes it, and that also ends the screen.
 */
package com.norvolio.activity.exam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norvolio.App;
import com.norvolio.R;
import com.norvolio.activity.ChoiceQuestionActivity;
import com.norvolio.data.ExamResoult;
import com.norvolio.data.Question;
import com.norvolio.db.Field;
import com.norvolio.db.SQLiteHelper;

/** An exam drawn from the bank, answered without seeing right or wrong, then handed in, scored and saved. */
public class SimulationActivity extends ChoiceQuestionActivity {
	/**
	 * A total score at or above this passes.
	 */
	public static final int PASS_SCORE = 90;
	long start;

	{
		// Set in an instance initializer so that it is already false when the parent's onCreate
		// first calls show.
		showAnswer = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences user = getSharedPreferences(Field.USER_INFO, MODE_PRIVATE);
		App app = (App) getApplicationContext();
		app.setQuestions(SQLiteHelper.getExamQuestions(user.getInt(Field.CAR_TYPE, 0), user.getInt(Field.KEMU_TYPE, 1)));
		app.setIndex(0);
		super.onCreate(savedInstanceState);
		start = System.currentTimeMillis();
		View btn_hand = findViewById(R.id.btn_hand);
		btn_hand.setVisibility(View.VISIBLE);
		btn_hand.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				new AlertDialog.Builder(SimulationActivity.this).setTitle("交卷").setMessage("确认交卷吗？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {

							@Override public void onClick(DialogInterface dialog, int which) {
								handIn();
							}
						}).create().show();
			}
		});
	}

	void handIn() {
		ExamResoult result = new ExamResoult();
		for (Question q : questions) {
			if (q.is_right == 1) {
				result.right_count++;
				result.score += q.score;
			}
		}
		result.question_count = questions.size();
		result.result_name = result.score >= PASS_SCORE ? "合格" : "不合格";
		result.add_time = System.currentTimeMillis();
		// Elapsed milliseconds since onCreate, truncated to whole seconds; for example, 125,900 ms
		// gives 125.
		result.use_time = (int) ((result.add_time - start) / 1000);
		result.car_type = String.valueOf(carType);
		result.kemu = String.valueOf(kemu);
		SQLiteHelper.saveExam(result, questions);
		new AlertDialog.Builder(this).setTitle(result.result_name)
				.setMessage("得分：" + result.score + "分\n答对：" + result.right_count + "/" + result.question_count
						+ "\n用时：" + result.use_time + "秒")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create().show();
	}
}

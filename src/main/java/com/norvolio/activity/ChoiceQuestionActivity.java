/*
 * Shows one question at a time from the list and index kept in App, and grades answers against the
 * stored correct answer. Single-choice questions are answered by tapping an option button;
 * multiple-choice ones use check boxes and a confirm button. When showAnswer is on, each answer is
 * written through SQLiteHelper. After every move or answer, show redraws the whole screen from the
 * question's fields. Because the index lives in App, the calling screen can read where the user
 * stopped.
 */
package com.norvolio.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolio.App;
import com.norvolio.R;
import com.norvolio.base.Constant;
import com.norvolio.base.UmAnalyticsActivity;
import com.norvolio.data.Question;
import com.norvolio.db.Field;
import com.norvolio.db.PreferencesHelp;
import com.norvolio.db.SQLiteHelper;
import com.norvolio.utils.ComparatorUtil;

import java.util.List;

/** Answers App's questions from App's index: right or wrong and the explanation show, and each answer is recorded. */
public class ChoiceQuestionActivity extends UmAnalyticsActivity {
	/**
	 * Value of Question.type that marks a multiple-choice question.
	 */
	public static final int TYPE_MULTIPLE = 3;
	protected App app;
	protected List<Question> questions;
	protected int carType, kemu;
	/**
	 * When false, answers are graded in memory but neither saved nor revealed; SimulationActivity
	 * turns it off.
	 */
	protected boolean showAnswer = true;
	String title;
	TextView tv_index, tv_question, tv_result, tv_explain;
	LinearLayout ll_answers;
	Button btn_confirm;
	CheckBox cb_collect, cb_remove;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		app = (App) getApplicationContext();
		app.addActivity(this);
		questions = app.getQuestions();
		SharedPreferences user = getSharedPreferences(Field.USER_INFO, MODE_PRIVATE);
		carType = user.getInt(Field.CAR_TYPE, 0);
		kemu = user.getInt(Field.KEMU_TYPE, 1);
		title = user.getString(Field.TITLE, "");
		((TextView) findViewById(R.id.tv_title)).setText(title);
		tv_index = (TextView) findViewById(R.id.tv_index);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_explain = (TextView) findViewById(R.id.tv_explain);
		ll_answers = (LinearLayout) findViewById(R.id.ll_answers);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		cb_collect = (CheckBox) findViewById(R.id.cb_collect);
		cb_remove = (CheckBox) findViewById(R.id.cb_remove);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				move(-1);
			}
		});
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				move(1);
			}
		});
		cb_collect.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				SQLiteHelper.setCollect(questions.get(app.getIndex()), carType, kemu, cb_collect.isChecked());
			}
		});
		cb_remove.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				SQLiteHelper.setRemove(questions.get(app.getIndex()), carType, kemu, cb_remove.isChecked());
			}
		});
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				String answer = "";
				for (int i = 0; i < ll_answers.getChildCount(); i++) {
					CheckBox option = (CheckBox) ll_answers.getChildAt(i);
					// The tags are the option letters, joined in view order; for example, ticking
					// A and C gives "AC".
					answer += option.isChecked() ? option.getTag() : "";
				}
				// Nothing ticked means nothing is graded.
				if (answer.length() > 0) {
					answer(questions.get(app.getIndex()), answer);
				}
			}
		});
		show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// App's current index is passed to PreferencesHelp on pause only when the stored title
		// equals ACTION_TITLE[1]; other modes leave it untouched.
		if (Constant.ACTION_TITLE[1].equals(title)) {
			PreferencesHelp.storeOrderIndex(this, carType, kemu, app.getIndex());
		}
	}

	void move(int step) {
		int index = app.getIndex() + step;
		// Steps past either end are ignored, so the index stays within the list.
		if (index >= 0 && index < questions.size()) {
			app.setIndex(index);
			show();
		}
	}

	protected void answer(Question q, String answer) {
		q.my_answer = answer;
		// Both answers go through ComparatorUtil.getSortString before they are compared. Equal
		// gives 1 (right) and anything else gives 2 (wrong), which are the codes saveAnswer and
		// show read.
		q.is_right = ComparatorUtil.getSortString(answer).equals(ComparatorUtil.getSortString(q.answerTrue)) ? 1 : 2;
		if (showAnswer) {
			SQLiteHelper.saveAnswer(q, carType, kemu);
		}
		show();
	}

	void show() {
		// Stops before indexing into an empty list.
		if (questions.isEmpty()) {
			tv_question.setText("没有题目");
			return;
		}
		final Question q = questions.get(app.getIndex());
		tv_index.setText((app.getIndex() + 1) + "/" + questions.size());
		tv_question.setText(q.question);
		cb_collect.setChecked(q.collect);
		cb_remove.setChecked(q.remove);
		// Holds up to seven options. Empty or null ones are skipped but keep their slot, so the
		// letter follows the field: an3 is always C even when an2 is empty.
		String[] options = { q.an1, q.an2, q.an3, q.an4, q.an5, q.an6, q.an7 };
		ll_answers.removeAllViews();
		for (int i = 0; i < options.length; i++) {
			if (options[i] == null || options[i].length() == 0) {
				continue;
			}
			final String letter = String.valueOf((char) ('A' + i));
			// An option counts as chosen when its letter appears in the saved answer; for example,
			// "AC" marks A and C.
			boolean chosen = q.my_answer != null && q.my_answer.contains(letter);
			if (q.type == TYPE_MULTIPLE) {
				CheckBox option = new CheckBox(this);
				option.setText(letter + ". " + options[i]);
				option.setTag(letter);
				option.setChecked(chosen);
				ll_answers.addView(option);
			} else {
				Button option = new Button(this);
				option.setText(letter + ". " + options[i]);
				option.setBackgroundResource(R.drawable.btn_bg);
				option.setSelected(chosen);
				option.setOnClickListener(new View.OnClickListener() {

					@Override public void onClick(View v) {
						answer(q, letter);
					}
				});
				ll_answers.addView(option);
			}
		}
		btn_confirm.setVisibility(q.type == TYPE_MULTIPLE ? View.VISIBLE : View.GONE);
		// The verdict and explanation show only once the question is answered, and never while
		// showAnswer is off.
		boolean answered = showAnswer && q.my_answer != null;
		tv_result.setVisibility(answered ? View.VISIBLE : View.GONE);
		tv_explain.setVisibility(answered ? View.VISIBLE : View.GONE);
		if (answered) {
			tv_result.setText(q.is_right == 1 ? "回答正确" : "回答错误，正确答案：" + q.answerTrue);
			tv_explain.setText(q.explain);
		}
	}
}

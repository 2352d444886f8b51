package com.norvolio.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolio.App;
import com.norvolio.R;
import com.norvolio.activity.ChoiceQuestionActivity;
import com.norvolio.data.Question;
import com.norvolio.db.Field;

import java.util.List;

/** A titled list under the stored title, for the stored car type and kemu; its empty text shows when it has no rows. */
public class ListScreenActivity extends UmAnalyticsActivity {
	protected App app;
	protected SharedPreferences user;
	protected int carType, kemu;
	protected ListView lv;
	protected TextView tv_title, tv_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		app = (App) getApplicationContext();
		app.addActivity(this);
		user = getSharedPreferences(Field.USER_INFO, MODE_PRIVATE);
		carType = user.getInt(Field.CAR_TYPE, 0);
		kemu = user.getInt(Field.KEMU_TYPE, 1);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(user.getString(Field.TITLE, ""));
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		lv = (ListView) findViewById(R.id.lv);
		lv.setEmptyView(tv_empty);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void setItems(List<String> items) {
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, items));
	}

	/** Practises the questions from index; the result comes back to onActivityResult under requestCode. */
	protected void practise(List<Question> questions, int index, int requestCode) {
		app.setQuestions(questions);
		app.setIndex(Math.min(index, questions.size() - 1));
		startActivityForResult(new Intent(this, ChoiceQuestionActivity.class), requestCode);
	}

	/** Practises a whole set, or says that it is empty. */
	protected void practiseSet(List<Question> questions) {
		if (!questions.isEmpty()) {
			practise(questions, 0, -1);
			finish();
		}
	}
}

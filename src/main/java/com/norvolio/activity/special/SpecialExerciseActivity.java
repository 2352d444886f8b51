/*
 * Lists the topic words of Field.field with how many non-excluded questions mention each, rebuilt
 * on every resume. A topic with questions starts practice at its saved index, with the row
 * position as request code. On return, that code finds the topic again, and App's current index is
 * stored under its title.
 */
package com.norvolio.activity.special;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.data.SpecialExercise;
import com.norvolio.db.PreferencesHelp;
import com.norvolio.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/** The topics with their question counts; a topic is practised from where it was left. */
public class SpecialExerciseActivity extends ListScreenActivity {
	List<SpecialExercise> specials;

	@Override
	protected void onResume() {
		super.onResume();
		specials = SQLiteHelper.getSpecialExercises(carType, kemu);
		List<String> items = new ArrayList<String>();
		for (SpecialExercise special : specials) {
			items.add(special.title + "（" + special.count + "题）");
		}
		setItems(items);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SpecialExercise special = specials.get(position);
				if (special.count > 0) {
					practise(SQLiteHelper.getQuestionsByWord(carType, kemu, special.title), PreferencesHelp
							.getSpecialIndex(SpecialExerciseActivity.this, carType, kemu, special.title), position);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Relies on specials being rebuilt in the same order, so the position still names the same
		// topic.
		PreferencesHelp.storeSpecialIndex(this, carType, kemu, specials.get(requestCode).title, app.getIndex());
	}
}

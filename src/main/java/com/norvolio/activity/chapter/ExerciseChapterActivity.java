/*
 * Lists each chapter with its count of questions that are not excluded, reloading in onResume so
 * the counts reflect exclusions made while practising. Tapping a chapter starts practice at its
 * saved index, with the row position as request code. When the question screen returns, App's
 * current index is stored under that position.
 */
package com.norvolio.activity.chapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.data.Chapter;
import com.norvolio.db.PreferencesHelp;
import com.norvolio.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/** The chapters with their question counts; a chapter is practised from where it was left. */
public class ExerciseChapterActivity extends ListScreenActivity {
	List<Chapter> chapters;

	@Override
	protected void onResume() {
		super.onResume();
		chapters = SQLiteHelper.getChapters(carType, kemu);
		List<String> items = new ArrayList<String>();
		for (Chapter chapter : chapters) {
			items.add(chapter.title + "（" + chapter.withoutremoveCounts + "题）");
		}
		setItems(items);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Chapter chapter = chapters.get(position);
				// A chapter whose every question is excluded can't be opened.
				if (chapter.withoutremoveCounts > 0) {
					practise(SQLiteHelper.getQuestionsByChapter(carType, kemu, chapter.mid),
							PreferencesHelp.getChapterIndex(ExerciseChapterActivity.this, carType, kemu, position), position);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PreferencesHelp.storeChapter(this, carType, kemu, requestCode, app.getIndex());
	}
}

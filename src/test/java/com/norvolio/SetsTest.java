/*
 * Tests of the question sets that feed the practice screen: chapters, special topics, wrong
 * answers, collected and excluded questions. Each set screen puts its list into the shared app
 * object before practice opens, and resume checks that a chapter or topic row reopens at the index
 * it was left at. The data is changed through SQLiteHelper first, so the counts on screen show how
 * excluded, collected and wrongly answered questions are sorted.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.norvolio.activity.ChoiceQuestionActivity;
import com.norvolio.activity.chapter.ExerciseChapterActivity;
import com.norvolio.activity.collection.CollectionQuestionActivity;
import com.norvolio.activity.errorQuestion.ErrorQuestionActivity;
import com.norvolio.activity.remove.RemoveQuestionActivity;
import com.norvolio.activity.special.SpecialExerciseActivity;
import com.norvolio.data.Question;
import com.norvolio.db.SQLiteHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class SetsTest extends AppCase {

	/** Opens row position of the list, leaves it at index and opens it again: the index it opens at. */
	private int resume(Activity list, int position, int index) {
		ListView lv = (ListView) list.findViewById(R.id.lv);
		lv.performItemClick(null, position, 0);
		ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
		// A row opened for the first time starts at index 0.
		assertEquals(0, app.getIndex());
		app.setIndex(index);
		// Delivering a cancelled result back to the list screen stands for leaving practice and
		// returning to it.
		shadowOf(list).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		// The second click on the same row must open at the index set above, which the caller
		// checks.
		lv.performItemClick(null, position, 0);
		return app.getIndex();
	}

	@Test
	public void chaptersCountWithoutExcludedAndResume() {
		chosen();
		// Excludes the first question, so the first chapter is counted as 2 questions without it.
		SQLiteHelper.setRemove(SQLiteHelper.getQuestionsByOrder(0, 4).get(0), 0, 4, true);
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn5[0]);
		ExerciseChapterActivity chapters = next(main, ExerciseChapterActivity.class);
		ListView lv = (ListView) chapters.findViewById(R.id.lv);
		assertEquals("第一章 道路通行条件及通行规定（2题）", lv.getItemAtPosition(0));
		// The second chapter row resumes at index 2, and that chapter holds 3 questions.
		assertEquals(2, resume(chapters, 1, 2));
		assertEquals(3, app.getQuestions().size());
	}

	@Test
	public void specialTopicsCountAndResume() {
		chosen();
		SpecialExerciseActivity special = start(SpecialExerciseActivity.class);
		ListView lv = (ListView) special.findViewById(R.id.lv);
		// The topic list has 14 rows; a row counting 0 questions opens nothing when clicked.
		assertEquals(14, lv.getCount());
		assertEquals("罚款（0题）", lv.getItemAtPosition(2));
		lv.performItemClick(null, 2, 0);
		assertNull(shadowOf(special).getNextStartedActivity());
		assertEquals("距离（3题）", lv.getItemAtPosition(1));
		// The second topic, with 3 questions, resumes at index 1.
		assertEquals(1, resume(special, 1, 1));
		assertEquals(3, app.getQuestions().size());
	}

	@Test
	public void wrongCollectedAndExcludedSetsArePractised() {
		chosen();
		List<Question> questions = SQLiteHelper.getQuestionsByOrder(0, 4);
		// Saves the first two answers as wrong (is_right 2); the third question is then collected
		// and the fourth excluded.
		for (Question q : questions.subList(0, 2)) {
			q.is_right = 2;
			SQLiteHelper.saveAnswer(q, 0, 4);
		}
		SQLiteHelper.setCollect(questions.get(2), 0, 4, true);
		SQLiteHelper.setRemove(questions.get(3), 0, 4, true);
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn6[0]);
		ErrorQuestionActivity wrong = next(main, ErrorQuestionActivity.class);
		// The wrong-answer screen finishes itself once it has opened practice on its 2 questions.
		assertTrue(wrong.isFinishing());
		assertEquals("我的错题", text(next(wrong, ChoiceQuestionActivity.class), R.id.tv_title));
		assertEquals(2, app.getQuestions().size());
		click(main.btn6[1]);
		next(main, CollectionQuestionActivity.class);
		assertEquals(questions.get(2).id, app.getQuestions().get(0).id);
		click(main.btn6[2]);
		// The excluded set opens practice on the fourth question, while the order list drops to 9.
		next(next(main, RemoveQuestionActivity.class), ChoiceQuestionActivity.class);
		assertEquals(questions.get(3).id, app.getQuestions().get(0).id);
		assertEquals(9, SQLiteHelper.getQuestionsByOrder(0, 4).size());

		// Starts practice on the current list, which is the excluded set, and unchecks remove, so
		// the order list is back to 10.
		click(start(ChoiceQuestionActivity.class).findViewById(R.id.cb_remove));
		assertEquals(10, SQLiteHelper.getQuestionsByOrder(0, 4).size());
	}

	@Test
	public void emptySetSaysSoAndOpensNothing() {
		chosen();
		// An empty collected set keeps its screen open, shows the empty view and starts nothing.
		CollectionQuestionActivity collected = start(CollectionQuestionActivity.class);
		assertFalse(collected.isFinishing());
		assertEquals(View.VISIBLE, collected.findViewById(R.id.tv_empty).getVisibility());
		assertNull(shadowOf(collected).getNextStartedActivity());
	}
}

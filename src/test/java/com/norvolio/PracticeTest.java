/*
 * Robolectric tests of the question practice screen, reached either from the main exam screen's
 * button array or by loading a list into the shared app object and starting the activity directly.
 * Tests that need data call chosen() first, then check both the text on screen and what
 * SQLiteHelper has stored for the argument pair 0, 4. The order and choose helpers hold the clicks
 * the tests repeat: opening order practice and picking an answer row.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.norvolio.activity.ChoiceQuestionActivity;
import com.norvolio.data.Question;
import com.norvolio.db.PreferencesHelp;
import com.norvolio.db.SQLiteHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PracticeTest extends AppCase {

	/**
	 * Clicks the second entry of btn5 and returns the practice activity that this click started,
	 * as found by next.
	 */
	private ChoiceQuestionActivity order(Activity_Exam main) {
		click(main.btn5[1]);
		return next(main, ChoiceQuestionActivity.class);
	}

	/**
	 * Clicks the option-th child of the answers container, so 0 is the first answer row shown.
	 */
	private static void choose(ChoiceQuestionActivity practice, int option) {
		click(((LinearLayout) practice.findViewById(R.id.ll_answers)).getChildAt(option));
	}

	@Test
	public void orderPracticeRecordsAnswersThatShowAgain() {
		chosen();
		ChoiceQuestionActivity practice = order(start(Activity_Exam.class));
		assertEquals("顺序练习", text(practice, R.id.tv_title));
		assertEquals("1/10", text(practice, R.id.tv_index));
		choose(practice, 0);
		assertEquals("回答正确", text(practice, R.id.tv_result));
		// Advances from the first question to the second, where option 0 is expected to be judged
		// wrong.
		click(practice.findViewById(R.id.btn_next));
		choose(practice, 0);
		assertEquals("回答错误，正确答案：B", text(practice, R.id.tv_result));

		// Reads the questions back from the database, so the assertions below prove the answers
		// were saved and not only shown.
		List<Question> again = SQLiteHelper.getQuestionsByOrder(0, 4);
		assertEquals(1, again.get(0).is_right);
		assertEquals("A", again.get(1).my_answer);
		assertEquals(1, again.get(1).wrong_count);
		assertTrue(again.get(1).is_show_in_wrong);
		// Starting a fresh screen on the stored list at index 1 shows the earlier wrong result, so
		// the result is rebuilt from the saved my_answer and is_right fields.
		app.setQuestions(again);
		app.setIndex(1);
		assertEquals("回答错误，正确答案：B", text(start(ChoiceQuestionActivity.class), R.id.tv_result));
	}

	@Test
	public void orderPracticeOffersToResumeWhereItWasLeft() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn5[1]);
		// Builds the practice activity from the started intent itself, so the test keeps its
		// controller and can pause it later.
		ActivityController<ChoiceQuestionActivity> practice = Robolectric
				.buildActivity(ChoiceQuestionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		// Two next clicks move from index 0 to index 2, which the prompt later reports one-based
		// as question 3.
		click(practice.get().findViewById(R.id.btn_next));
		click(practice.get().findViewById(R.id.btn_next));
		practice.pause();
		// The random-practice index is written as 7 after the pause, yet the prompt still names
		// question 3, so order practice keeps its own position.
		PreferencesHelp.storeRandomIndex(app, 0, 4, 7);

		click(main.btn5[1]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("上次练习到第3题，是否继续?", text(dialog.getWindow(), R.id.tvMsg));
		// Confirming resumes at 3/10; dismissing the same prompt below restarts at 1/10.
		click(dialog.getWindow().findViewById(R.id.btnCommit));
		assertEquals("3/10", text(next(main, ChoiceQuestionActivity.class), R.id.tv_index));

		click(main.btn5[1]);
		click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btnDismiss));
		assertEquals("1/10", text(next(main, ChoiceQuestionActivity.class), R.id.tv_index));
	}

	@Test
	public void randomPracticeStartsAtFirstNotAnsweredRight() {
		chosen();
		List<Question> questions = SQLiteHelper.getQuestionsByOrder(0, 4);
		// Marks the first nine questions right and saves them, so random practice should open on
		// the tenth, index 9 of the order list.
		for (Question q : questions.subList(0, 9)) {
			q.is_right = 1;
			SQLiteHelper.saveAnswer(q, 0, 4);
		}
		Activity_Exam main = start(Activity_Exam.class);
		click(main.btn5[2]);
		assertEquals("随机练习", text(next(main, ChoiceQuestionActivity.class), R.id.tv_title));
		// Compares ids, because the expected question is looked up in the list the app now holds,
		// not at a fixed index.
		assertEquals(questions.get(9).id, app.getQuestions().get(app.getIndex()).id);
	}

	@Test
	public void multipleChoiceIsRightOnlyWithAllItsAnswers() {
		chosen();
		app.setQuestions(SQLiteHelper.getQuestionsByOrder(0, 4));
		// Index 4 is a multiple-choice question whose answer is ABC, as the result text shows.
		app.setIndex(4);
		ChoiceQuestionActivity practice = start(ChoiceQuestionActivity.class);
		// Two of the three answers, then confirm, is judged wrong; adding option 2 and confirming
		// again is judged right.
		choose(practice, 1);
		choose(practice, 0);
		click(practice.findViewById(R.id.btn_confirm));
		assertEquals("回答错误，正确答案：ABC", text(practice, R.id.tv_result));
		choose(practice, 2);
		click(practice.findViewById(R.id.btn_confirm));
		assertEquals("回答正确", text(practice, R.id.tv_result));
		// wrong_count stays 1 after the later right answer, so a correct retry does not reset it.
		assertEquals(1, SQLiteHelper.getQuestionsByOrder(0, 4).get(4).wrong_count);
	}

	@Test
	public void collectAndExcludeAreStored() {
		chosen();
		ChoiceQuestionActivity practice = order(start(Activity_Exam.class));
		// Marks the first question collected, then excluded: the collected list is empty while it
		// is excluded, and the order list drops from 10 to 9.
		click(practice.findViewById(R.id.cb_collect));
		click(practice.findViewById(R.id.cb_remove));
		assertTrue(SQLiteHelper.getCollectQuestions(0, 4).isEmpty());
		assertEquals(1, SQLiteHelper.getRemoveQuestions(0, 4).size());
		assertEquals(9, SQLiteHelper.getQuestionsByOrder(0, 4).size());
		// Undoing the exclusion brings the question back with collect still set, so the collect
		// flag was kept while it was hidden.
		click(practice.findViewById(R.id.cb_remove));
		assertTrue(SQLiteHelper.getQuestionsByOrder(0, 4).get(0).collect);
		click(practice.findViewById(R.id.cb_collect));
		assertFalse(SQLiteHelper.getQuestionsByOrder(0, 4).get(0).collect);
	}

	@Test
	public void emptyListSaysSo() {
		// Runs without chosen(), and the question field shows the empty-list message instead of a
		// question.
		app.setQuestions(new ArrayList<Question>());
		assertEquals("没有题目", text(start(ChoiceQuestionActivity.class), R.id.tv_question));
	}
}

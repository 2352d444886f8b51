/*
 * Drives a mock exam from the main screen, answers it, hands it in, and checks the score dialog
 * and the saved result. Also checks the result and statistics lists built from the user database;
 * the tests expect 10 questions for car type 0 and kemu 4.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvolio.activity.exam.SimulationActivity;
import com.norvolio.activity.statistics.ExamOfStatisticsActivity;
import com.norvolio.activity.statistics.PracticeOfStatisticsActivity;
import com.norvolio.data.ExamResoult;
import com.norvolio.data.Question;
import com.norvolio.db.SQLiteHelper;
import com.norvolio.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamTest extends AppCase {

	private SimulationActivity exam() {
		chosen();
		Activity_Exam main = start(Activity_Exam.class);
		// btn5[4] is the button that opens SimulationActivity, as next() asserts.
		click(main.btn5[4]);
		return next(main, SimulationActivity.class);
	}

	/** Hands in and returns the result dialog. */
	private static AlertDialog handIn(SimulationActivity exam) {
		click(exam.findViewById(R.id.btn_hand));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Hand-in first shows a confirm dialog; only its positive button brings up the result
		// dialog returned below.
		assertEquals("确认交卷吗？", shadowOf(confirm).getMessage().toString());
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void examIsAnsweredHandedInScoredAndSaved() {
		SimulationActivity exam = exam();
		assertEquals("1/10", text(exam, R.id.tv_index));
		for (int i = 0; i < 3; i++) {
			Question q = app.getQuestions().get(i);
			// The first two answers are answerTrue; the third takes "A" for type 3 and otherwise
			// whichever of A and B is not answerTrue.
			String answer = i < 2 ? q.answerTrue : q.type == 3 ? "A" : q.answerTrue.equals("A") ? "B" : "A";
			LinearLayout options = (LinearLayout) exam.findViewById(R.id.ll_answers);
			for (char letter : answer.toCharArray()) {
				// Option views sit in letter order, so 'C' - 'A' = 2 picks the third child; each
				// letter of a multi-letter answer is clicked.
				click(options.getChildAt(letter - 'A'));
			}
			// Type 3 answers need the confirm button after their letters are clicked.
			if (q.type == 3) {
				click(exam.findViewById(R.id.btn_confirm));
			}
			assertEquals(View.GONE, exam.findViewById(R.id.tv_result).getVisibility());
			click(exam.findViewById(R.id.btn_next));
		}
		AlertDialog result = handIn(exam);
		assertEquals("不合格", shadowOf(result).getTitle().toString());
		// 2 of 10 right gives 20 points, 10 per question; the elapsed time varies, so only the
		// prefix is compared.
		assertTrue(shadowOf(result).getMessage().toString().startsWith("得分：20分\n答对：2/10\n用时："));
		ExamResoult saved = SQLiteHelper.getExamResults(0, 4).get(0);
		assertEquals(20, saved.score);
		assertEquals("不合格", saved.result_name);
	}

	@Test
	public void ninetyPasses() {
		SimulationActivity exam = exam();
		List<Question> questions = app.getQuestions();
		for (Question q : questions.subList(0, 9)) {
			// Setting is_right to 1 on the list from app.getQuestions(), instead of clicking,
			// counts 9 of 10 as right for 90 points.
			q.is_right = 1;
		}
		assertEquals("合格", shadowOf(handIn(exam)).getTitle().toString());
	}

	@Test
	public void resultsListNewestFirstOrSayNone() {
		chosen();
		assertEquals(View.VISIBLE, start(ExamOfStatisticsActivity.class).findViewById(R.id.tv_empty).getVisibility());
		// The later add_time is saved second but must be listed first.
		for (long time : new long[] { 1700000000000L, 1800000000000L }) {
			ExamResoult result = new ExamResoult();
			result.add_time = time;
			result.score = 95;
			result.use_time = 300;
			result.result_name = "合格";
			result.car_type = "0";
			result.kemu = "4";
			SQLiteHelper.saveExam(result, new ArrayList<Question>());
		}
		ListView lv = (ListView) start(ExamOfStatisticsActivity.class).findViewById(R.id.lv);
		assertEquals(2, lv.getCount());
		// The expected row uses the same DateUtil call, so it matches whatever the time zone is.
		assertEquals(DateUtil.getStrDataS(1800000000000L) + "  95分  用时300秒  合格", lv.getItemAtPosition(0));
	}

	@Test
	public void statisticsCountDoneRightAndWrong() {
		chosen();
		List<Question> questions = SQLiteHelper.getQuestionsByOrder(0, 4);
		for (int i = 0; i < 3; i++) {
			// is_right is 2 for the first question and 1 for the next two, so the counts expect 3
			// done, 2 right and 1 wrong.
			questions.get(i).is_right = i == 0 ? 2 : 1;
			SQLiteHelper.saveAnswer(questions.get(i), 0, 4);
		}
		ListView lv = (ListView) start(PracticeOfStatisticsActivity.class).findViewById(R.id.lv);
		assertEquals("题库总数：10", lv.getItemAtPosition(0));
		assertEquals("已做：3", lv.getItemAtPosition(1));
		assertEquals("答对：2", lv.getItemAtPosition(2));
		assertEquals("答错：1", lv.getItemAtPosition(3));
	}
}

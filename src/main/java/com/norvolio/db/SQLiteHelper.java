/*
 * Wraps the SQLite database that App opens into db, which must be set before any call. Every
 * question list comes from one query: SELECT joins each question with its answer, collection and
 * exclusion rows, and each caller adds only the tail of the WHERE clause. Car type and kemu are
 * always bound as its first two parameters. Writes keep the Question objects in step with their
 * rows, so screens can redraw without reloading. The remaining methods read chapters, topics,
 * counts, exams and regions, or write answers, marks and exams.
 */
package com.norvolio.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolio.data.Chapter;
import com.norvolio.data.City;
import com.norvolio.data.ExamResoult;
import com.norvolio.data.Pro;
import com.norvolio.data.Question;
import com.norvolio.data.SpecialExercise;

import java.util.ArrayList;
import java.util.List;

/** The question bank and the user's answers, collections, exclusions and exams in the user database. */
public class SQLiteHelper {
	/**
	 * Shared by every method; App sets it once at startup.
	 */
	public static SQLiteDatabase db;

	/**
	 * Ends with "AND " so that the where fragment each caller passes completes it. The left joins
	 * keep questions that have no answer, collection or exclusion row: IFNULL gives 0 for the
	 * answer fields, and the IS NOT NULL tests give 1 or 0 for collected and removed.
	 */
	private static final String SELECT = "SELECT q.*, IFNULL(d.is_correct, 0) AS isright, d.my_answer AS my_answer,"
			+ " IFNULL(d.wrong_count, 0) AS wrong_count, IFNULL(d.is_show_in_wrong, 0) AS is_show_in_wrong,"
			+ " c.test_id IS NOT NULL AS iscollect, r.test_id IS NOT NULL AS removed FROM question q"
			+ " LEFT JOIN test_do d ON d.test_id = q.ID LEFT JOIN test_collect c ON c.test_id = q.ID"
			+ " LEFT JOIN test_remove r ON r.test_id = q.ID WHERE q.car_type = ? AND q.kemu_type = ? AND ";

	public static List<Question> getQuestionsByOrder(int carType, int kemu) {
		// Excluded questions are left out of every list here except the excluded list itself and
		// the exam draw.
		return query("r.test_id IS NULL ORDER BY q.ID", carType, kemu);
	}

	public static List<Question> getQuestionsByRandom(int carType, int kemu) {
		return query("r.test_id IS NULL ORDER BY RANDOM()", carType, kemu);
	}

	public static List<Question> getQuestionsByChapter(int carType, int kemu, int mid) {
		return query("r.test_id IS NULL AND q.chapter_id = ? ORDER BY q.ID", carType, kemu, String.valueOf(mid));
	}

	public static List<Question> getQuestionsByWord(int carType, int kemu, String word) {
		// The word is wrapped in % so it matches anywhere in the question text.
		return query("r.test_id IS NULL AND q.Question LIKE ? ORDER BY q.ID", carType, kemu, "%" + word + "%");
	}

	public static List<Question> getErrorQuestions(int carType, int kemu) {
		// The wrong list follows is_show_in_wrong, which saveAnswer sets on a wrong answer and
		// never clears, so a question stays listed after it is later answered right.
		return query("r.test_id IS NULL AND d.is_show_in_wrong = 1 ORDER BY q.ID", carType, kemu);
	}

	public static List<Question> getCollectQuestions(int carType, int kemu) {
		return query("r.test_id IS NULL AND c.test_id IS NOT NULL ORDER BY q.ID", carType, kemu);
	}

	public static List<Question> getRemoveQuestions(int carType, int kemu) {
		return query("r.test_id IS NOT NULL ORDER BY q.ID", carType, kemu);
	}

	/** Up to 50 questions of the whole bank in random order, none answered yet. */
	public static List<Question> getExamQuestions(int carType, int kemu) {
		// The condition "1" keeps every question, excluded ones too; LIMIT 50 caps the draw, so a
		// smaller bank gives fewer questions.
		List<Question> questions = query("1 ORDER BY RANDOM() LIMIT 50", carType, kemu);
		for (Question question : questions) {
			// Clears the answers loaded from practice so the exam starts blank and handIn counts
			// only answers given now.
			question.my_answer = null;
			question.is_right = 0;
		}
		return questions;
	}

	private static List<Question> query(String where, int carType, int kemu, String... more) {
		// Car type and kemu fill the first two ? of SELECT; extra values follow in the order their
		// ? appear in where, such as a chapter's mid.
		String[] args = new String[more.length + 2];
		args[0] = String.valueOf(carType);
		args[1] = String.valueOf(kemu);
		System.arraycopy(more, 0, args, 2, more.length);
		List<Question> questions = new ArrayList<Question>();
		Cursor c = db.rawQuery(SELECT + where, args);
		while (c.moveToNext()) {
			Question q = new Question();
			q.id = c.getInt(c.getColumnIndex(Field.Question.ID));
			q.question = c.getString(c.getColumnIndex(Field.Question.QUESTION));
			q.an1 = c.getString(c.getColumnIndex(Field.Question.AN1));
			q.an2 = c.getString(c.getColumnIndex(Field.Question.AN2));
			q.an3 = c.getString(c.getColumnIndex(Field.Question.AN3));
			q.an4 = c.getString(c.getColumnIndex(Field.Question.AN4));
			q.an5 = c.getString(c.getColumnIndex(Field.Question.AN5));
			q.an6 = c.getString(c.getColumnIndex(Field.Question.AN6));
			q.an7 = c.getString(c.getColumnIndex(Field.Question.AN7));
			q.bestAnswerId = c.getInt(c.getColumnIndex(Field.Question.BEST_ANSWER_ID));
			q.score = c.getInt(c.getColumnIndex(Field.Question.SCORE));
			q.type = c.getInt(c.getColumnIndex(Field.Question.TYPE));
			q.sinaImg = c.getString(c.getColumnIndex(Field.Question.SINA_IMG));
			q.answerTrue = c.getString(c.getColumnIndex(Field.Question.ANSWER_TRUE));
			q.explain = c.getString(c.getColumnIndex(Field.Question.EXPLAIN));
			q.videoUrl = c.getString(c.getColumnIndex(Field.Question.VIDEO_URL));
			q.jieshi_from = c.getString(c.getColumnIndex(Field.Question.JIESHI_FROM));
			q.is_right = c.getInt(c.getColumnIndex(Field.Question.IS_RIGHT));
			q.my_answer = c.getString(c.getColumnIndex(Field.Question.MY_ANSWER));
			q.wrong_count = c.getInt(c.getColumnIndex(Field.Answer.WRONG_COUNT));
			// Flag columns are read as true for 1 and false for anything else.
			q.is_show_in_wrong = c.getInt(c.getColumnIndex(Field.Question.IS_SHOW_IN_WRONG)) == 1;
			q.collect = c.getInt(c.getColumnIndex(Field.Question.IS_COLLECT)) == 1;
			q.remove = c.getInt(c.getColumnIndex("removed")) == 1;
			questions.add(q);
		}
		c.close();
		return questions;
	}

	/** Records an answer whose is_right the caller has set: 1 right, 2 wrong, which counts wrong_count up and lists it as wrong. */
	public static void saveAnswer(Question q, int carType, int kemu) {
		// Any value but 1 counts as wrong, so each wrong answer raises wrong_count by one and puts
		// the question on the wrong list; a right answer changes neither.
		if (q.is_right != 1) {
			q.wrong_count++;
			q.is_show_in_wrong = true;
		}
		ContentValues v = new ContentValues();
		v.put(Field.Answer.ID, q.id);
		v.put(Field.Answer.MY_ANSWER, q.my_answer);
		v.put(Field.Answer.TRUE_ANSWER, q.answerTrue);
		v.put(Field.Answer.KEMU_TYPE, kemu);
		v.put(Field.Answer.CAR_TYPE, carType);
		v.put(Field.Answer.IS_CORRECT, q.is_right);
		v.put(Field.Answer.UPDATE_TIME, System.currentTimeMillis());
		v.put(Field.Answer.IS_SHOW_IN_WRONG, q.is_show_in_wrong ? 1 : 0);
		v.put(Field.Answer.WRONG_COUNT, q.wrong_count);
		// Inserts with CONFLICT_REPLACE, so a row that clashes with this one on a unique
		// constraint is replaced instead of the insert failing.
		db.insertWithOnConflict(Field.Answer.TABLE_NAME, null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static void setCollect(Question q, int carType, int kemu, boolean on) {
		mark(Field.Collection.TABLE_NAME, q.id, carType, kemu, on);
		// The in-memory flag follows the database so show reflects it without reloading.
		q.collect = on;
	}

	public static void setRemove(Question q, int carType, int kemu, boolean on) {
		mark(Field.Remove.TABLE_NAME, q.id, carType, kemu, on);
		q.remove = on;
	}

	private static void mark(String table, int id, int carType, int kemu, boolean on) {
		// After this call the table holds exactly one row for the id when on and none when off,
		// whatever it held before.
		db.delete(table, Field.Collection.ID + " = ?", new String[] { String.valueOf(id) });
		if (on) {
			ContentValues v = new ContentValues();
			v.put(Field.Collection.ID, id);
			v.put(Field.Collection.CAR_TYPE, carType);
			v.put(Field.Collection.KEMU_TYPE, kemu);
			v.put(Field.Collection.ADD_TIME, System.currentTimeMillis());
			db.insert(table, null, v);
		}
	}

	public static List<Chapter> getChapters(int carType, int kemu) {
		List<Chapter> chapters = new ArrayList<Chapter>();
		// The inner join to question drops chapters with no questions for this car type and kemu.
		// COUNT(r.test_id) counts only excluded questions, since the left join leaves it null
		// otherwise. So a chapter of 10 questions with 3 excluded gives counts 10 and
		// without_remove_counts 7.
		Cursor c = db.rawQuery("SELECT ch.id, ch.Str, ch.mid, COUNT(q.ID) AS counts,"
				+ " COUNT(q.ID) - COUNT(r.test_id) AS without_remove_counts FROM chapter ch"
				+ " JOIN question q ON q.chapter_id = ch.mid AND q.car_type = ? AND q.kemu_type = ?"
				+ " LEFT JOIN test_remove r ON r.test_id = q.ID GROUP BY ch.id ORDER BY ch.id",
				new String[] { String.valueOf(carType), String.valueOf(kemu) });
		while (c.moveToNext()) {
			Chapter chapter = new Chapter();
			chapter.id = c.getInt(c.getColumnIndex(Field.Chapter.ID));
			chapter.title = c.getString(c.getColumnIndex(Field.Chapter.STR));
			chapter.mid = c.getInt(c.getColumnIndex(Field.Chapter.MID));
			chapter.counts = c.getInt(c.getColumnIndex(Field.Chapter.COUNTS));
			chapter.withoutremoveCounts = c.getInt(c.getColumnIndex(Field.Chapter.WITH_OUT_REMOVE_COUNTS));
			chapters.add(chapter);
		}
		c.close();
		return chapters;
	}

	/** The topics of Field.field with how many questions, excluded ones aside, hold each. */
	public static List<SpecialExercise> getSpecialExercises(int carType, int kemu) {
		List<SpecialExercise> specials = new ArrayList<SpecialExercise>();
		for (String word : Field.field) {
			SpecialExercise special = new SpecialExercise();
			special.title = word;
			// Runs a full question query for each topic only to count its rows.
			special.count = getQuestionsByWord(carType, kemu, word).size();
			specials.add(special);
		}
		return specials;
	}

	/** How many questions the bank holds, and how many of them were done, right and wrong. */
	public static int[] getPracticeCounts(int carType, int kemu) {
		// COUNT of a column skips nulls. COUNT(d.test_id) counts questions that have an answer
		// record, and each CASE yields a value only for its own verdict, 1 for right and 2 for
		// wrong.
		Cursor c = db.rawQuery("SELECT COUNT(q.ID), COUNT(d.test_id), COUNT(CASE WHEN d.is_correct = 1 THEN 1 END),"
				+ " COUNT(CASE WHEN d.is_correct = 2 THEN 1 END) FROM question q LEFT JOIN test_do d ON d.test_id = q.ID"
				+ " WHERE q.car_type = ? AND q.kemu_type = ?", new String[] { String.valueOf(carType), String.valueOf(kemu) });
		// An aggregate without GROUP BY always returns one row, so moveToFirst finds it even for
		// an empty bank, giving zeros.
		c.moveToFirst();
		int[] counts = { c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3) };
		c.close();
		return counts;
	}

	public static void saveExam(ExamResoult result, List<Question> questions) {
		// The exam row and its details commit together or not at all; without
		// setTransactionSuccessful, endTransaction rolls back.
		db.beginTransaction();
		try {
			ContentValues v = new ContentValues();
			v.put(Field.ExamResoult.QUESTION_COUNT, result.question_count);
			v.put(Field.ExamResoult.RIGHT_COUNT, result.right_count);
			v.put(Field.Exam.RESOULT_NAME, result.result_name);
			v.put(Field.Exam.ADD_TIME, result.add_time);
			v.put(Field.Exam.SCORE, result.score);
			v.put(Field.Exam.USE_TIME, result.use_time);
			v.put(Field.Exam.CAR_TYPE, result.car_type);
			v.put(Field.Exam.KEMU_TYPE, result.kemu);
			// The new row id ties each detail row to this exam.
			long examId = db.insert(Field.Exam.TABLE_NAME, null, v);
			for (Question q : questions) {
				ContentValues detail = new ContentValues();
				detail.put(Field.ExamDetail.EXAM_ID, examId);
				detail.put(Field.ExamDetail.TEST_ID, q.id);
				detail.put(Field.ExamDetail.MY_ANSWER, q.my_answer);
				detail.put(Field.ExamDetail.CAR_TYPE, result.car_type);
				detail.put(Field.ExamDetail.KEMU_TYPE, result.kemu);
				db.insert(Field.ExamDetail.TABLE_NAME, null, detail);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The saved exams of a car type and kemu, newest first. */
	public static List<ExamResoult> getExamResults(int carType, int kemu) {
		List<ExamResoult> results = new ArrayList<ExamResoult>();
		// Car type and kemu are compared as bound strings, which matches how saveExam stores them.
		Cursor c = db.query(Field.Exam.TABLE_NAME, null, Field.Exam.CAR_TYPE + " = ? AND " + Field.Exam.KEMU_TYPE + " = ?",
				new String[] { String.valueOf(carType), String.valueOf(kemu) }, null, null, Field.Exam.ADD_TIME + " DESC");
		while (c.moveToNext()) {
			ExamResoult result = new ExamResoult();
			result.id = c.getInt(c.getColumnIndex(Field.ExamResoult.ID));
			result.question_count = c.getInt(c.getColumnIndex(Field.ExamResoult.QUESTION_COUNT));
			result.right_count = c.getInt(c.getColumnIndex(Field.ExamResoult.RIGHT_COUNT));
			result.result_name = c.getString(c.getColumnIndex(Field.ExamResoult.RESULT_NAME));
			result.add_time = c.getLong(c.getColumnIndex(Field.ExamResoult.ADD_TIME));
			result.score = c.getInt(c.getColumnIndex(Field.ExamResoult.SCORE));
			result.use_time = c.getInt(c.getColumnIndex(Field.ExamResoult.USE_TIME));
			result.car_type = c.getString(c.getColumnIndex(Field.ExamResoult.CAR_TYPE));
			result.kemu = c.getString(c.getColumnIndex(Field.ExamResoult.KEMU_TYPE));
			results.add(result);
		}
		c.close();
		return results;
	}

	public static List<Pro> getPros() {
		List<Pro> pros = new ArrayList<Pro>();
		Cursor c = db.rawQuery("SELECT id, name FROM pro ORDER BY id", null);
		while (c.moveToNext()) {
			Pro pro = new Pro();
			pro.id = c.getString(0);
			pro.name = c.getString(1);
			pros.add(pro);
		}
		c.close();
		return pros;
	}

	public static List<City> getCities(String proId) {
		List<City> cities = new ArrayList<City>();
		// Cities are matched to the province by the string id that getPros returned.
		Cursor c = db.rawQuery("SELECT id, name, proid FROM city WHERE proid = ? ORDER BY id", new String[] { proId });
		while (c.moveToNext()) {
			City city = new City();
			city.id = c.getString(0);
			city.name = c.getString(1);
			city.proid = c.getString(2);
			cities.add(city);
		}
		c.close();
		return cities;
	}

	/** Runs the server's statements, separated by ';', in one transaction. */
	public static void updateDbFromService(String sql) {
		db.beginTransaction();
		try {
			// Blank pieces, such as the one after a trailing ';', are skipped. Any failing
			// statement throws out of the loop, so endTransaction rolls back all of them.
			for (String statement : sql.split(";")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}

/*
 * Holds the shared string keys and int codes used by the preferences and database code. These
 * include SharedPreferences key names and integer codes for car type and kemu. Nested classes name
 * the tables test_do, test_collect, test_remove, exam_result and exam_detail, and list the columns
 * for chapter, question and exam-result rows. All values are compile-time constants, so changing a
 * string changes the stored key or column name, and data saved under the old name is no longer
 * found. Several tables reuse the same column strings, such as test_id, car_type, kemu_type and
 * add_time.
 */
package com.norvolio.db;

public class Field {
	// 是否第一次进入程序
	public static final String FIRST_IN = "first_int";
	// 是否第一次进入主界面
	public static final String FIRST_IN_MAIN = "first_in_main";
	public static final String NAME = "name";
	/**
	 * Key that PreferencesHelp.storeTitle writes into the USER_INFO preferences file.
	 */
	public static final String TITLE = "title";
	/**
	 * Name of the SharedPreferences file that PreferencesHelp uses for the title and car type.
	 */
	public static final String USER_INFO = "user_info";
	public static final String CAR_TYPE = "car_type";
	/**
	 * Codes run from 0 to 7; storeCarType saves only values not above CAR_TYPE_E (3), so codes 4
	 * to 7 are never stored there.
	 */
	public static final int CAR_TYPE_C = 0;
	public static final int CAR_TYPE_B = 1;
	public static final int CAR_TYPE_A = 2;
	public static final int CAR_TYPE_E = 3;
	public static final int CAR_TYPE_ZA = 4;
	public static final int CAR_TYPE_ZB = 5;
	public static final int CAR_TYPE_ZC = 6;
	public static final int CAR_TYPE_ZJ = 7;
	/**
	 * Set to true by storeCarType right after it saves CAR_TYPE.
	 */
	public static final String CAR_TYPE_SELECTED = "car_type_selected";
	public static final String PRO_ID = "pro_id";
	public static final String PRO_NAME = "pro_name";
	public static final String CITY_ID = "city_id";
	public static final String CITY_OLD_ID = "city_old_id";

	public static final String CITY_NAME = "city_name";
	public static final String CITY_SELECTED = "city_selected";
	public static final String SCHOOL_ID = "school_id";
	public static final String SCHOOL_NAME = "school_name";
	public static final String SCHOOL_SELECTED = "school_selected";
	public static final String KEMU_TYPE = "kemu_type";
	/**
	 * Only two kemu codes are defined, 1 and 4; PreferencesHelp puts kemu first in its keys, so
	 * kemu 4, car 1, position 2 gives "4&1&2".
	 */
	public static final int KEMU_ONE = 1;
	public static final int KEMU_FOUR = 4;
	public static final String CURRENT_INDEX = "current_index";
	/** 主程序最上方广告 */
	public static final String TOP_AD_JSON_TXT = "top_ad_json_txt";
	/** 引导页广告json文字 */
	public static final String GUIDE_JXEDT_AD_JSON_TXT = "guide_jxedt_ad_json_txt";
	public static final String DISCUSS_DAY_SHOWED_TIME = "discuss_day_showed_time";
	public static final String DISCUSS_DAY_SHOWED_GO_TIME = "discuss_day_showed_go_time";
	public static final String DISCUSS_DAY_SHOWED_CANCEL_TIME = "discuss_day_showed_cancel_time";

	public static final String ORDER_INDEX = "order_index";
	public static final String LIANXI_POINTED = "lianxi_pointed";
	public static final String VIEW_SCORE_POINTED = "view_score_pointed";
	/**用户编号*/
	public static final String USER_ID = "user_id";
	/**昵称**/
	public static final String USER_NICK_NAME = "user_nick_name";
	/**性别**/
	public static final String USER_SEX = "user_sex";
	/**头像**/
	public static final String USER_FACE = "user_face";
	/**年龄**/
	public static final String USER_AGE = "user_age";
	/**切换界面是否显示讲解，步长等*/
	public static final String EXERCISE_EXPLAIN = "exercise_explain";
	/**练习自动下一题*/
	public static final String EXERCISE_NEXT = "exercise_next";
	/**模拟考试自动滑动*/
	public static final String EXERCISE_MOVE = "exercise_move";
	/**模拟考试声音提示*/
	public static final String EXERCISE_SOUND =  "exercise_sound";
	/**
	 * Read and written by DBManager.updateDataBase, with a default of 0 when unset.
	 */
	public static final String DATA_BASE_VERSION =  "data_base_version";
	/**
	 * Fourteen Chinese labels, package-private, so only code in com.norvolio.db can read them.
	 */
	static String[] field = { "时间", "距离", "罚款", "速度", "标线", "标志",
			"手势", "信号灯", "记分", "酒驾", "灯光", "仪表", "装置", "路况" };
	// 存储练习进度的SharedPreferences名称
	public static final String SHARED_CHAPTER = "shared_chapter";
	public static final String DB_USER_VERSION_SERVICE = "db_user_version_service";

	/**
	 * 答题集合
	 * 
	 */
	public class Answer {
		/**
		 * Its ID is "test_id", the same string used by Collection, Remove and ExamDetail.TEST_ID.
		 */
		public static final String TABLE_NAME = "test_do";
		public static final String ID = "test_id";
		public static final String MY_ANSWER = "my_answer";
		public static final String TRUE_ANSWER = "true_answer";
		public static final String KEMU_TYPE = "kemu_type";
		public static final String CAR_TYPE = "car_type";
		public static final String IS_CORRECT = "is_correct";
		public static final String ADD_TIME = "add_time";
		public static final String UPDATE_TIME = "update_time";
		public static final String IS_SHOW_IN_WRONG = "is_show_in_wrong";
		/** 错误次数 */
		public static final String WRONG_COUNT = "wrong_count";
	}

	/**
	 * 收藏集合
	 * 
	 */
	public class Collection {
		/**
		 * Has the same column set as Remove; only the table name differs.
		 */
		public static final String TABLE_NAME = "test_collect";
		public static final String ID = "test_id";
		public static final String CAR_TYPE = "car_type";
		public static final String KEMU_TYPE = "kemu_type";
		public static final String ADD_TIME = "add_time";
	}

	/**
	 * 移除集合
	 * 
	 */
	public class Remove {
		/**
		 * Mirrors Collection column for column, under the table name test_remove.
		 */
		public static final String TABLE_NAME = "test_remove";
		public static final String ID = "test_id";
		public static final String CAR_TYPE = "car_type";
		public static final String KEMU_TYPE = "kemu_type";
		public static final String ADD_TIME = "add_time";
	}

	/**
	 * 模拟考试结果集
	 * 
	 */
	public class Exam {
		/**
		 * RESOULT_NAME holds "result_name", the same string as ExamResoult.RESULT_NAME.
		 */
		public static final String TABLE_NAME = "exam_result";
		public static final String ID = "id";
		public static final String RESOULT_NAME = "result_name";
		public static final String KEMU_TYPE = "kemu_type";
		public static final String CAR_TYPE = "car_type";
		public static final String SCORE = "score";
		public static final String USE_TIME = "use_time";
		public static final String ADD_TIME = "add_time";
	}

	/**
	 * 模拟考试详情
	 * 
	 */
	public class ExamDetail {
		/**
		 * Holds both an ID column and an EXAM_ID column, plus TEST_ID with the shared "test_id"
		 * string.
		 */
		public static final String TABLE_NAME = "exam_detail";
		public static final String ID = "id";
		public static final String MY_ANSWER = "my_answer";
		public static final String TEST_ID = "test_id";
		public static final String KEMU_TYPE = "kemu_type";
		public static final String CAR_TYPE = "car_type";
		public static final String EXAM_ID = "exam_id";
	}

	/**
	 * 模拟考试结果字段
	 * 
	 */
	public class ExamResoult {
		/**
		 * Has no TABLE_NAME; its columns match the fields of data.ExamResoult, except KEMU_TYPE,
		 * whose field there is named kemu.
		 */
		public static final String ID = "id";
		public static final String QUESTION_COUNT = "question_count";
		public static final String RIGHT_COUNT = "right_count";
		public static final String RESULT_NAME = "result_name";
		public static final String ADD_TIME = "add_time";
		public static final String SCORE = "score";
		public static final String USE_TIME = "use_time";
		public static final String USER_NAME = "user_name";
		public static final String CAR_TYPE = "car_type";
		public static final String KEMU_TYPE = "kemu_type";
	}

	/**
	 * 章节练习
	 * 
	 */

	public class Chapter {
		/**
		 * The count columns are snake_case forms of data.Chapter's fields, for example
		 * without_remove_counts for withoutremoveCounts.
		 */
		public static final String ID = "id";
		public static final String STR = "Str";
		public static final String MID = "mid";
		public static final String WITH_OUT_REMOVE_COUNTS = "without_remove_counts";
		public static final String COUNTS = "counts";
		/** 错题个数 */
		public static final String ERROR_COUNTS = "error_counts";
		/** 收藏个数 */
		public static final String COLLECT_COUNTS = "collect_counts";
		/** 移除个数 */
		public static final String REMOVE_COUNTS = "remove_counts";
	}

	/**
	 * 问题集合
	 * 
	 */
	public class Question {
		/**
		 * Has no TABLE_NAME; IS_RIGHT is "isright" and IS_COLLECT is "iscollect", unlike the
		 * data.Question fields is_right and collect.
		 */
		public static final String ID = "ID";
		public static final String MY_ANSWER = "my_answer";
		public static final String VIDEO_URL = "video_url";
		public static final String QUESTION = "Question";
		public static final String SCORE = "score";
		public static final String TYPE = "Type";
		public static final String SINA_IMG = "sinaimg";
		public static final String AN1 = "An1";
		public static final String AN2 = "An2";
		public static final String AN3 = "An3";
		public static final String AN4 = "An4";
		public static final String AN5 = "An5";
		public static final String AN6 = "An6";
		public static final String AN7 = "An7";
		public static final String ANSWER_TRUE = "AnswerTrue";
		public static final String EXPLAIN = "explain";
		public static final String JIESHI_FROM = "jieshi_from";
		public static final String BEST_ANSWER_ID = "BestAnswerId";
		public static final String IS_RIGHT = "isright";
		public static final String IS_COLLECT = "iscollect";
		/**
		 * Same string as Answer.IS_SHOW_IN_WRONG.
		 */
		public static final String IS_SHOW_IN_WRONG = "is_show_in_wrong";
	}
}

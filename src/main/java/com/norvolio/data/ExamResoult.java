package com.norvolio.data;

/** 模拟考试结果 */
public class ExamResoult {
	/**
	 * Field names equal the Field.ExamResoult column strings, e.g. question_count.
	 */
	public int id;// 测试编号
	public int question_count;// 试题数量
	public int right_count;// 正确数量
	public String result_name;// 考试结果
	public long add_time;// 添加时间
	public int score;// 得分
	public int use_time;// 答题用时
	public String user_name;// 用户名
	public String car_type;
	public String kemu;

}

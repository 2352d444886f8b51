package com.norvolio.data;

import java.io.Serializable;

public class Question implements Serializable {
	/**
	 * Keep serialVersionUID fixed, since Question is also serialized inside QuestionList.
	 */
	private static final long serialVersionUID = 8780404337689154029L;
	public int id;
	// 题干
	public String question;
	// 答案1
	public String an1;
	// 答案2
	public String an2;
	// 答案3
	public String an3;
	// 答案4
	public String an4;
	// 答案5
	public String an5;
	// 答案6
	public String an6;
	// 答案7
	public String an7;
	// 最佳答案
	public int bestAnswerId;
	// 题目分值
	public int score;
	// 题目类型 判断，单选，多选
	public int type;
	// 图片地址
	public String sinaImg;
	// 正确答案
	public String answerTrue;
	// 解释
	public String explain;
	// 视频地址
	public String videoUrl;
	public int is_right;
	// 错误题目，用户答案
	public String my_answer;
	/**
	 * These state flags all default to false on a new instance.
	 */
	public boolean explainshow;
	public boolean done;
	// 题目是否被收藏
	public boolean collect;
	public String time;
	// 题目是否被移除
	public boolean remove;
	// 上一次做题的答案
	public String last_answer;
	// 错误个数
	public int wrong_count;
	// 是否在错题列表显示
	public boolean is_show_in_wrong;
	/** 解释来源 */
	public String jieshi_from;

}

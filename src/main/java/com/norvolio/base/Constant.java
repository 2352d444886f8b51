/*
 * Screen titles for the main actions; ChoiceQuestionActivity compares the stored title with one of
 * them.
 */
package com.norvolio.base;

public class Constant {
	public static final String[] ACTION_TITLE = { "章节练习", "顺序练习", "随机练习", "专项练习", "模拟考试" };
	public static final String[] ACTION_TITLE_BUTTOM = { "我的错题", "我的收藏", "排除的题", "试题统计", "我的成绩", "成绩排行" };
}

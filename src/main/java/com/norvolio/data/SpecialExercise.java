package com.norvolio.data;

/**专项练习列表*/
public class SpecialExercise {

	/**标题*/
	public String title;
	/** 题目个数*/
	public int count;
}

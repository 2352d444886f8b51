/*
 * Serializable holder of Question objects and a totalScore; Question also implements Serializable.
 */
package com.norvolio.data;

import java.io.Serializable;
import java.util.List;

/**用来显示考试试题列表*/
public class QuestionList implements Serializable {
	private static final long serialVersionUID = -8020473099065852516L;
	public List<Question> questions;
	/**总分*/
	public int totalScore;

}

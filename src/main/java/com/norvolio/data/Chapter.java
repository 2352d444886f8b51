/*
 * Serializable chapter row with id, title, mid and several integer counts; the fixed
 * serialVersionUID keeps saved instances readable after compatible changes.
 */
package com.norvolio.data;

import java.io.Serializable;

/** 用来显示章节练习的章节列表 */
public class Chapter implements Serializable {
	private static final long serialVersionUID = -6043303911878298468L;
	public int id;
	public String title;
	public int mid;
	public int counts;
	// 错题个数
	public int errorCounts;
	// 收藏个数
	public int collectCounts;
	// 移除个数
	public int removeCounts;
	//移除后的
	public int withoutremoveCounts;

}

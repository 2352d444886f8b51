/*
 * Sorts the characters of a string by splitting it into one-character strings, ordering them with
 * a comparator that compares toString() values lexicographically, and joining them back together.
 */
package com.norvolio.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ComparatorUtil implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		// 按 toString() 的字典序比较
		return lhs.toString().compareTo(rhs.toString());
	}

	/**
	 * 排序字符串
	 */
	public static String getSortString(String str) {

		List<String> arrList = new ArrayList<String>();
		for (int i = 0; i < str.length(); i++) {
			String each = str.substring(i, i + 1);
			arrList.add(each);
		}

		ComparatorUtil c = new ComparatorUtil();
		// Order follows UTF-16 char values, so "baA" becomes "Aab", since uppercase letters sort
		// before lowercase.
		Collections.sort(arrList, c);// 对字符排序

		String str1 = "";
		for (int i = 0; i < arrList.size(); i++) {
			str1 += arrList.get(i);
		}
		return str1;
	}
}

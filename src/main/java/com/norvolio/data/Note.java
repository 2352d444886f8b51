/*
 * Plain holder for one note: headUrl, name, level, time, integral and content.
 */
package com.norvolio.data;

public class Note {
	public String headUrl;
	public String name;
	public int level;
	public long time;
	public int integral;
	public String content;
}

/*
 * Public-field holder for go, stop and cancel texts with matching long values, plus round and
 * delay.
 */
package com.norvolio.data;

public class ApiMainDiscuss {
	public int round;
	public long delay;
	public String title;
	public String subtitle;
	public String gotxt;
	public String stoptxt;
	public String canceltxt;
	public long gomin;
	public long stopmin;
	public long cancelmin;
}

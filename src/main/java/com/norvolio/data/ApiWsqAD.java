/*
 * Public holder of a url string and an int round value.
 */
package com.norvolio.data;

public class ApiWsqAD {
	public String url;// 点击之后跳转的链接
	public int round;
}

/*
 * Holds a single int uid and nothing else.
 */
package com.norvolio.data;

public class UserInfoJxedt{
	public int uid;
}

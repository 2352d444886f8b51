/*
 * Public fields for an error code, an error message and an int uid.
 */
package com.norvolio.data;

public class ApiServerInfo {
	public String errorCode;
	public String errorMsg;
	public int uid;
}

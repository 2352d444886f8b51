/*
 * A ReturnBean that also carries the uname and cont strings.
 */
package com.norvolio.data;

public class Discussion extends ReturnBean {

	public String uname;
	public String cont;

}

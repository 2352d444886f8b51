/*
 * Base with msg and status, extended by Discussion, DiscussionList, NoteList and
 * CommunicationList.
 */
package com.norvolio.data;

public class ReturnBean {
	public String msg;
	public int status;
}

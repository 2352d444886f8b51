/*
 * A ReturnBean carrying msg and status plus a list of Discussion.
 */
package com.norvolio.data;

import java.util.List;

public class DiscussionList extends ReturnBean {
	public List<Discussion> data;
}

/*
 * A ReturnBean, so it carries msg and status, plus a list of Communication.
 */
package com.norvolio.data;

import java.util.List;

public class CommunicationList extends ReturnBean{
	public List<Communication> data;
}

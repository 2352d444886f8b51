/*
 * Serializable school entry with string id and name fields.
 */
package com.norvolio.data;

import java.io.Serializable;

public class School implements Serializable {
	private static final long serialVersionUID = -6043303911878298422L;
	public String id;
	public String name;
}

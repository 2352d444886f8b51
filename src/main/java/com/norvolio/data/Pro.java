/*
 * Serializable pair of string id and name, sharing its serialVersionUID with City.
 */
package com.norvolio.data;

import java.io.Serializable;

public class Pro implements Serializable {
	private static final long serialVersionUID = -6043303911878298469L;
	public String id;
	public String name;
}

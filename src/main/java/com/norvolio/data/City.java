/*
 * Serializable city with string id, name and proid, sharing Pro's serialVersionUID value.
 */
package com.norvolio.data;

import java.io.Serializable;

public class City implements Serializable {
	private static final long serialVersionUID = -6043303911878298469L;
	public String id;
	public String name;
	public String proid;
}

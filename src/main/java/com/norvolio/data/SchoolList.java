/*
 * Wraps a list of School in the field school; it does not extend ReturnBean.
 */
package com.norvolio.data;

import java.util.List;

public class SchoolList {
	public List<School> school;
}

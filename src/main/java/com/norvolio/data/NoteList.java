/*
 * A ReturnBean with a list of Note and a separate int notesSize field.
 */
package com.norvolio.data;

import java.util.List;

public class NoteList extends ReturnBean {
	public List<Note> notes;

	public int notesSize;
}

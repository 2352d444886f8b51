package jiakao.stru;

import jiakao.data.Data;

/** One per car type, in the order of the picker. */
public class Exam {
	public String[] urls1 = {};
	public String[] urls2 = {};

	public static void init() {
		for (int i = 0; i < 4; i++) {
			Data.v_Exams.add(new Exam());
		}
	}
}

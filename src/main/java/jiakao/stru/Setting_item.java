/*
 * One settings group: its rows are in v_single, each holding a drawable resource id and a label.
 */
package jiakao.stru;

import java.util.ArrayList;
import java.util.List;

public class Setting_item {
	public List<Item_single> v_single = new ArrayList<Item_single>();

	public static class Item_single {
		public int drawable_id;
		public String text;
	}
}

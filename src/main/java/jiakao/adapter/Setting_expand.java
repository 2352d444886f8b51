/*
 * Adapts the shared Data.v_settingitem list for an ExpandableListView: each Setting_item is a
 * group and its v_single entries are the children. Group and child views are built new on every
 * call, and convertView is never reused.
 */
package jiakao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolio.R;

import jiakao.data.Data;
import jiakao.stru.Setting_item;

/** The settings rows of Data.v_settingitem: a thin gap for each group, an icon and a text for each row. */
public class Setting_expand extends BaseExpandableListAdapter {
	Context context;

	public Setting_expand(Context context) {
		this.context = context;
	}

	@Override public int getGroupCount() {
		return Data.v_settingitem.size();
	}

	@Override public int getChildrenCount(int groupPosition) {
		return Data.v_settingitem.get(groupPosition).v_single.size();
	}

	@Override public Object getGroup(int groupPosition) {
		return Data.v_settingitem.get(groupPosition);
	}

	@Override public Object getChild(int groupPosition, int childPosition) {
		return Data.v_settingitem.get(groupPosition).v_single.get(childPosition);
	}

	/**
	 * Ids are plain positions, so child ids repeat across groups; hasStableIds returns false to
	 * match.
	 */
	@Override public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override public boolean hasStableIds() {
		return false;
	}

	@Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View gap = new View(context);
		// setMinimumHeight takes pixels, so the gap is 16 pixels whatever the screen density.
		gap.setMinimumHeight(16);
		return gap;
	}

	@Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row the list's layout params
		// without adding it; the list adds the row itself.
		View row = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
		// The cast holds because getChild returns an entry of the group's v_single list.
		Setting_item.Item_single single = (Setting_item.Item_single) getChild(groupPosition, childPosition);
		((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(single.drawable_id);
		((TextView) row.findViewById(R.id.tv_text)).setText(single.text);
		return row;
	}

	@Override public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

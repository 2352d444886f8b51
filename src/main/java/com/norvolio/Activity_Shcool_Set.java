/*
 * Posts to a server through TaskHelper for the schools of the city saved in the user preferences,
 * and lists their names once the answer arrives. The row click listener is attached only inside
 * onSuccess, because the rows index into that result's school list. Picking a school stores its id
 * and name, flags the school as selected and closes the screen.
 */
package com.norvolio;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.base.task.TaskHelper;
import com.norvolio.data.School;
import com.norvolio.data.SchoolList;
import com.norvolio.db.Field;

import java.util.ArrayList;
import java.util.List;

/** The schools of the stored city, from the server; the choice is stored. */
public class Activity_Shcool_Set extends ListScreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText("选择驾校");
		tv_empty.setText("正在加载");
		String url = "http://m.drivetest.example/api/android_school.asp?cityid=" + user.getString(Field.CITY_ID, "");
		TaskHelper.post(this, url, null, new TaskHelper.SingleCallback<SchoolList>(this) {

			@Override
			public void onSuccess(final SchoolList result) {
				List<String> items = new ArrayList<String>();
				for (School school : result.school) {
					items.add(school.name);
				}
				tv_empty.setText("没有驾校");
				setItems(items);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						School school = result.school.get(position);
						user.edit().putString(Field.SCHOOL_ID, school.id).putString(Field.SCHOOL_NAME, school.name)
								.putBoolean(Field.SCHOOL_SELECTED, true).commit();
						finish();
					}
				});
			}

			@Override
			public void onFail(SchoolList result) {
				// No items are ever set on this path, so the list stays empty and this text
				// replaces the loading message.
				tv_empty.setText("驾校加载失败");
			}
		}, SchoolList.class);
	}
}

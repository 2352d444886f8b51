/*
 * Walks the user through two picks on one list screen: the provinces come from
 * SQLiteHelper.getPros, and tapping one swaps the same list to that province's cities. The field
 * pro tells the click listener which stage is showing. Picking a city stores both the province and
 * the city in the user preferences and marks the city as selected. It then opens school selection
 * and closes this screen.
 */
package com.norvolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvolio.base.ListScreenActivity;
import com.norvolio.data.City;
import com.norvolio.data.Pro;
import com.norvolio.db.Field;
import com.norvolio.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/** The provinces, then the cities of the chosen one; the city is stored and school selection follows. */
public class Activity_City_Set extends ListScreenActivity {
	List<Pro> pros;
	List<City> cities;
	Pro pro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText("选择省份");
		pros = SQLiteHelper.getPros();
		List<String> items = new ArrayList<String>();
		for (Pro p : pros) {
			items.add(p.name);
		}
		setItems(items);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null pro means the province list is still showing, so the position indexes
				// pros; once showCities has run, it indexes cities instead.
				if (pro == null) {
					showCities(pros.get(position));
				} else {
					City city = cities.get(position);
					user.edit().putString(Field.PRO_ID, pro.id).putString(Field.PRO_NAME, pro.name)
							.putString(Field.CITY_ID, city.id).putString(Field.CITY_NAME, city.name)
							.putBoolean(Field.CITY_SELECTED, true).commit();
					startActivity(new Intent(Activity_City_Set.this, Activity_Shcool_Set.class));
					finish();
				}
			}
		});
	}

	void showCities(Pro chosen) {
		pro = chosen;
		tv_title.setText("选择城市");
		cities = SQLiteHelper.getCities(pro.id);
		List<String> items = new ArrayList<String>();
		for (City city : cities) {
			items.add(city.name);
		}
		setItems(items);
	}
}

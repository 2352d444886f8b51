/*
 * Lets the user edit a display name and pick a face from FACES, then saves both to the user
 * preferences. Each face is an ImageView whose image is looked up by drawable name at run time.
 * The field face holds the current pick, and the selected state of the views mirrors it. Nothing
 * is stored until save is tapped; back leaves the stored values as they were.
 */
package com.norvolio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvolio.base.UmAnalyticsActivity;
import com.norvolio.db.Field;

/** The user's name and face, a drawable's name, that Settings' header shows. */
public class Activity_Ucenter extends UmAnalyticsActivity {
	static final String[] FACES = { "face1", "face2", "face3" };
	String face;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucenter);
		final SharedPreferences user = getSharedPreferences(Field.USER_INFO, MODE_PRIVATE);
		final EditText et_name = (EditText) findViewById(R.id.et_name);
		et_name.setText(user.getString(Field.NAME, ""));
		// A stored name that isn't in FACES leaves no view selected, and it is saved back as it is
		// unless a face is tapped.
		face = user.getString(Field.USER_FACE, FACES[0]);
		final LinearLayout ll_faces = (LinearLayout) findViewById(R.id.ll_faces);
		for (final String name : FACES) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(getResources().getIdentifier(name, "drawable", getPackageName()));
			iv.setBackgroundResource(R.drawable.btn_bg);
			iv.setPadding(8, 8, 8, 8);
			iv.setSelected(name.equals(face));
			iv.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					face = name;
					// Selects the tapped view and clears every other one, so only one face looks
					// chosen.
					for (int i = 0; i < ll_faces.getChildCount(); i++) {
						ll_faces.getChildAt(i).setSelected(ll_faces.getChildAt(i) == v);
					}
				}
			});
			ll_faces.addView(iv);
		}
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				user.edit().putString(Field.NAME, et_name.getText().toString()).putString(Field.USER_FACE, face).commit();
				finish();
			}
		});
	}
}

/*
 * Builds one centred, padded text row for each TYPES entry at construction and starts hidden.
 * msetVisible must run before any row is tapped, since it supplies the handler that the tap posts
 * to.
 */
package jiakao.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvolio.R;

/** The car-type picker: a choice hides it and sends its index, 0 to 5, to the handler. */
public class Type_select extends LinearLayout {
	/**
	 * A row's index in this array is the message code it sends, so reordering the array changes
	 * what each code means.
	 */
	static final String[] TYPES = { "小车", "货车", "客车", "摩托车", "从业资格", "更多" };
	Handler handler;

	public Type_select(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setVisibility(GONE);
		for (int i = 0; i < TYPES.length; i++) {
			final int which = i;
			TextView item = new TextView(context);
			item.setText(TYPES[i]);
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, 12, 0, 12);
			item.setBackgroundResource(R.drawable.btn_bg);
			item.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					// Hiding first means the picker is already gone when the handler's message
					// runs.
					msetGone();
					handler.sendEmptyMessage(which);
				}
			});
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void msetVisible(Handler handler) {
		this.handler = handler;
		setVisibility(VISIBLE);
	}

	public void msetGone() {
		setVisibility(GONE);
	}
}

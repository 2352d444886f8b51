/*
 * A TextView subclass that adds nothing; its one constructor is the one XML inflation calls.
 */
package jackl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Iv_addlight_text extends TextView {
	public Iv_addlight_text(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

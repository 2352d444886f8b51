/*
 * An ImageView subclass with no added behaviour; its constructor serves XML inflation.
 */
package jackl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Iv_btn extends ImageView {
	public Iv_btn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

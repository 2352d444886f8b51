/*
 * Each call renders a new bitmap from the count, gap and three bitmaps fixed at construction.
 */
package jackl.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Draws the row of page dots under a ViewPager, the current page's dot marked. */
public class Utils_ViewPager {
	int count, gap;
	Bitmap normal, selected, bg;

	public Utils_ViewPager(int count, int gap, Bitmap normal, Bitmap selected, Bitmap bg) {
		this.count = count;
		this.gap = gap;
		this.normal = normal;
		this.selected = selected;
		this.bg = bg;
	}

	public Bitmap creatPoint(int page) {
		// Each slot is the background's width plus the gap: with count 3, width 10 and gap 4,
		// slots start at x 0, 14 and 28 in a 42-wide bitmap, and a page outside 0 to count-1 marks
		// no dot.
		int w = bg.getWidth() + gap;
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, count * w), bg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < count; i++) {
			canvas.drawBitmap(bg, i * w, 0, null);
			canvas.drawBitmap(i == page ? selected : normal, i * w, 0, null);
		}
		return bmp;
	}
}

/*
 * Static screen and resource helpers: a width-based scale factor, the system status bar height,
 * and decoding a bitmap from resources.
 */
package jackl.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Tool {
	/** Screen width over the 480 pixels that the layouts were drawn for. */
	public static float scale = 1;

	public static void init_scale(Context context) {
		// On a 720-pixel-wide screen this gives 1.5; until this runs, scale keeps its default of
		// 1.
		scale = context.getResources().getDisplayMetrics().widthPixels / 480f;
	}

	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen, so the height then falls
		// back to 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public static Bitmap init_bmpTool(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}
}

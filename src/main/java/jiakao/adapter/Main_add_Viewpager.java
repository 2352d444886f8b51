/*
 * Serves pages from the shared Data.v_mainad list, building a new image view for each page and
 * removing it when the pager drops that page.
 */
package jiakao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jiakao.data.Data;
import jiakao.tool.Jump;

/** A page for each ad of Data.v_mainad: its image, and a tap opens its page. */
public class Main_add_Viewpager extends PagerAdapter {
	Context context;

	public Main_add_Viewpager(Context context) {
		this.context = context;
	}

	@Override public int getCount() {
		return Data.v_mainad.size();
	}

	@Override public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a replaced
		// ad list shows up.
		return POSITION_NONE;
	}

	@Override public Object instantiateItem(ViewGroup container, int position) {
		// The ad is held in a final local, so a tap opens the ad the page was built from even if
		// the list changes later.
		final Data.MainAd ad = Data.v_mainad.get(position);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageBitmap(ad.bmp);
		image.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				Jump.jump_webview(context, ad.title, ad.url);
			}
		});
		container.addView(image);
		return image;
	}

	@Override public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

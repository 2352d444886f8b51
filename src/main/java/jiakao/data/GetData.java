/*
 * Fetches version, database-update and ad data through TaskHelper.request and stores it in Data.
 * Each call blocks on the network and swallows any exception, so a failure leaves the earlier Data
 * values in place.
 */
package jiakao.data;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.norvolio.base.task.TaskHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

public class GetData {
	static final String API = "http://m.drivetest.example/api/";

	public static void Get_NEW(Context context) {
		try {
			Data.Ver ver = TaskHelper.request(API + "android_version.asp?packagename=" + context.getPackageName(), null,
					Data.Ver.class);
			// A null reply keeps the previous Data.ver.
			if (ver != null) {
				Data.ver = ver;
			}
		} catch (Exception e) {
		}
	}

	public static void Get_Db_Update_Service() {
		try {
			Data.DbUpdateService service = TaskHelper.request(API + "android_db_update.asp", null,
					Data.DbUpdateService.class);
			if (service != null) {
				Data.dbUpdateService = service;
			}
		} catch (Exception e) {
		}
	}

	public static void Get_TXT(Context context) {
		try {
			Data.MainAd[] ads = TaskHelper.request(API + "android_top_ad.asp?packagename=" + context.getPackageName(),
					null, Data.MainAd[].class);
			for (Data.MainAd ad : ads) {
				InputStream in = new URL(ad.img).openStream();
				ad.bmp = BitmapFactory.decodeStream(in);
				in.close();
			}
			// The list is cleared only after every image has been decoded, so a failure on any ad
			// leaves v_mainad_temp as it was.
			Data.v_mainad_temp.clear();
			Data.v_mainad_temp.addAll(Arrays.asList(ads));
		} catch (Exception e) {
		}
	}
}

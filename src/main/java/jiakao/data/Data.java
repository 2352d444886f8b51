/*
 * Static state shared across the app: GetData swaps in ver and dbUpdateService and refills
 * v_mainad_temp, while the adapters read v_mainad and v_settingitem.
 */
package jiakao.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jiakao.stru.Exam;
import jiakao.stru.Setting_item;

public class Data {
	public static List<MainAd> v_mainad = new ArrayList<MainAd>();
	public static List<MainAd> v_mainad_temp = new ArrayList<MainAd>();
	public static List<Exam> v_Exams = new ArrayList<Exam>();
	public static int exam_index;
	public static Ver ver = new Ver();
	public static DbUpdateService dbUpdateService = new DbUpdateService();
	public static List<Setting_item> v_settingitem = new ArrayList<Setting_item>();

	public static class Ver {
		public int code;
		public String describe;
		public String url;
	}

	public static class DbUpdateService {
		public int db_version;
		public String exec_sql;
	}

	public static class MainAd {
		public String title;
		public String img;
		public String url;
		/**
		 * transient keeps the decoded bitmap out of serialization; Get_TXT sets it after fetching
		 * img.
		 */
		public transient Bitmap bmp;
	}
}

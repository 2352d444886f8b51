/*
 * Opens the app's SQLite database at a fixed path. When the file is absent, it first copies the
 * file from a raw resource. The opened handle is kept in a field so that closeDatabase can close
 * it later, which means openDatabase() must run before closeDatabase(). updateDataBase compares a
 * local version number with the one saved under Field.DATA_BASE_VERSION and runs the stored SQL
 * inside one transaction.
 */
package com.norvolio.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.norvolio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
	// 用户数据库文件名称

	public static final String DB_NAME_USER = "jxedt_user.db";
	// 复制数据库文件时的缓冲区大小
	private final int BUFFER_SIZE = 400000;
	// 包名 无需修改
	public static final String PACKAGE_NAME = "com.norvolio";
	// 存放数据库路径 固定 无需修改
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	/**
	 * May be null; then a missing file is not copied, and openOrCreateDatabase creates an empty
	 * database at the path instead.
	 */
	private Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	// 用户数据
	private SQLiteDatabase database;

	/**
	 * Stores the result in the field that closeDatabase uses; the result is null when opening
	 * failed.
	 */
	public SQLiteDatabase openDatabase() {
		// With a data directory of /data, this path is /data/data/com.norvolio/jxedt_user.db.
		String path = DB_PATH + "/" + DB_NAME_USER;
		database = openDatabase(path, R.raw.jxedt_user);
		return database;
	}

	// 根据数据库数据版本升级数据库
	public void updateDataBase(SharedPreferences preferences,
			SQLiteDatabase database) {
		int data_base_version = 0;
		int old_data_base_version = preferences.getInt(
				Field.DATA_BASE_VERSION, 0);
		// Runs only when the local version is greater than the value saved in preferences, which
		// defaults to 0.
		if (data_base_version > old_data_base_version) {
			List<String> sql_v = new ArrayList<String>();
			database.beginTransaction();
			try {
				for (int i = old_data_base_version; i < data_base_version; i++) {
					// Each entry may hold several statements separated by ';', because execSQL
					// runs one statement per call.
					String SqlItem[] = sql_v.get(i).split(";");
					for (int j = 0; j < SqlItem.length; j++) {
						database.execSQL(SqlItem[j]);
					}
				}
				database.setTransactionSuccessful();
			} finally {
				// endTransaction commits only if setTransactionSuccessful was reached; an
				// exception skips that call, so the changes roll back.
				database.endTransaction();
			}
			// The database passed in is closed here, so callers must reopen it after an upgrade.
			if (database.isOpen()) {
				database.close();
			}
			preferences.edit().putInt(Field.DATA_BASE_VERSION, 0).commit();
		}
	}

	private SQLiteDatabase openDatabase(String dbfile, int rawResId) {
		SQLiteDatabase database = null;
		try {
			File file = new File(dbfile);
			// 数据库文件不存在时,从raw资源复制一份
			if (!file.exists() && context != null) {
				// 加载raw资源中的数据库文件
				InputStream is = context.getResources().openRawResource(
						rawResId);
				// Copies in chunks of up to BUFFER_SIZE bytes and writes only the count read,
				// until read returns -1.
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				try {
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					// The streams are closed in finally, so a failed copy still releases both of
					// them.
					fos.close();
					is.close();
				}
			}
			try {
				// Open failures are logged and leave database null.
				database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			} catch (Exception e) {
				Log.e("Database", "Open failed", e);
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so it must be caught first; this
			// path leaves the file alone.
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			// Deletes the partly copied file, so the next call finds it missing and copies it
			// again.
			new File(dbfile).delete();
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
		return database;

	}

	/**
	 * Throws NullPointerException if openDatabase never ran or returned null.
	 */
	public void closeDatabase() {
		this.database.close();
	}

}

/*
 * Runs the home screen for the theory-exam practice mode. onCreate fixes the subject to 4, builds
 * the title bar, the ad pager and the practice buttons, and starts two background tasks: one loads
 * ad data, the other checks for a newer app version and a question-database patch. It then walks
 * the user through any setup step still missing (vehicle type, city, school). It also schedules a
 * server-driven feedback prompt on any launch after the first for this version code. Most state
 * lives in the "user_info" SharedPreferences, the shared Data holders and the App instance, which
 * receives the question list and start index before each launch of ChoiceQuestionActivity.
 */
package com.norvolio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvolio.activity.ChoiceQuestionActivity;
import com.norvolio.activity.chapter.ExerciseChapterActivity;
import com.norvolio.activity.collection.CollectionQuestionActivity;
import com.norvolio.activity.errorQuestion.ErrorQuestionActivity;
import com.norvolio.activity.exam.SimulationActivity;
import com.norvolio.activity.remove.RemoveQuestionActivity;
import com.norvolio.activity.special.SpecialExerciseActivity;
import com.norvolio.activity.statistics.ExamOfStatisticsActivity;
import com.norvolio.activity.statistics.PracticeOfStatisticsActivity;
import com.norvolio.base.Constant;
import com.norvolio.base.UmAnalyticsActivity;
import com.norvolio.base.task.TaskHelper;
import com.norvolio.data.ApiMainDiscuss;
import com.norvolio.data.QuestionList;
import com.norvolio.db.PreferencesHelp;
import com.norvolio.db.SQLiteHelper;

import jackl.tool.NetUtil;
import jackl.tool.Tool;
import jackl.tool.Utils_ViewPager;
import jackl.widget.Iv_addlight_text;
import jackl.widget.Iv_btn;
import jackl.widget.Iv_btn_text;

import java.util.Calendar;

import jiakao.adapter.Main_add_Viewpager;
import jiakao.data.Data;
import jiakao.data.GetData;
import jiakao.stru.Exam;
import jiakao.tool.Jump;
import jiakao.widget.Type_select;

@SuppressLint("NewApi") public class Activity_Exam extends UmAnalyticsActivity {
	
	/**
	 * Set and read only by the newer-API dialog in showChoiceOrderDialog, so its button handlers
	 * can dismiss the dialog they belong to.
	 */
	private  AlertDialog alertDialog;
	ViewPager mViewPager;
	String[] urls;
	App application;
	Exam exam;
	Main_add_Viewpager mAdapter;
	Utils_ViewPager utils_ViewPager;
	Iv_btn iv_ad_default;
	Type_select type_select;
	ImageView btn_good, btn_set, iv_point;
	TextView tv_title,
					 tv_discuss_subtitle,
					 tv_discuss_title,
					 tv_discuss_gotxt,
					 tv_discuss_stoptxt,
					 tv_discuss_canceltxt;
	RelativeLayout rl_discuss;
	/**
	 * Vehicle type read from preferences and used as an index into s_title, so it must be 0 to 3.
	 */
	int cartype;
	boolean isFirst;
	/**
	 * True while the vehicle-type selector is open, so the back key closes the selector instead of
	 * asking to quit.
	 */
	boolean car_type_setting_show;
	//判断状态
	boolean car_type_selected;
	boolean city_selected;
	boolean school_selected;
	String cityid;
	String city_old_id;

	/**
	 * The call order matters: res must be set before init_ad loads the indicator bitmaps, and
	 * init_type_select must run before checkFirstRes, whose delayed runnable uses type_select.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (App) getApplicationContext();
		application.addActivity(this);
		Tool.init_scale(this);
        Tool.getStatusBarHeight(this);
		setContentView(R.layout.exam);
		res = this.getResources();
		
		storeKemu(4);
		kemu = "4";
		init_top_title();
		init_ad();
		get_ad();
		init();
		init_type_select();
		UPDATE();
		// May open the selector or another setup screen straight away, so the home screen is
		// already built underneath it.
		checkFirstRes();
		
		// checkFirst is true until the user confirms quitting once under this version code, so the
		// feedback prompt is never fetched on the first session of a version.
		if(! checkFirst()){
			init_discuss();
		}
	}
	
	/**
	 * The key carries the version code, so installing a build with a new version code brings the
	 * first-run state back.
	 */
	protected void storeFirst() {    
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		user.edit().putBoolean("first_in_main"+getVersionCode(), false).commit();
	}
	
	protected boolean checkFirst() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		isFirst = user.getBoolean("first_in_main"+getVersionCode(), true);
		return isFirst;
	}
	
	private void init_discuss() {
		rl_discuss = (RelativeLayout) findViewById(R.id.rl_discuss);
		tv_discuss_title =(TextView) findViewById(R.id.tv_discuss_title);
		tv_discuss_subtitle = (TextView) findViewById(R.id.tv_discuss_subtitle);
		tv_discuss_gotxt = (TextView) findViewById(R.id.tv_discuss_gotxt);
		tv_discuss_stoptxt = (TextView) findViewById(R.id.tv_discuss_stoptxt);
		tv_discuss_canceltxt = (TextView) findViewById(R.id.tv_discuss_canceltxt);
		String url = "http://m.drivetest.example/api/android_main_discuss.asp?version="+getVersionCode()
				+"&packagename="+getPackageName();
		// The response arrives in callback_main_discuss, which uses the views found above.
		TaskHelper.post(this, url, null, callback_main_discuss, ApiMainDiscuss.class);
	}

	protected void storeKemu(int i) {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		user.edit().putInt("kemu_type", i).commit();
	}

	void init_type_select() {
		type_select = (Type_select) findViewById(R.id.type_select);
	}

	/**
	 * Only the first missing step opens, in the order vehicle type, city, school. hd_type_select
	 * calls this again after a vehicle is chosen, so the steps follow one another.
	 */
	private void checkFirstRes() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		car_type_selected = user.getBoolean("car_type_selected", false);
		city_selected = user.getBoolean("city_selected", false);
		school_selected = user.getBoolean("school_selected", false);
		city_old_id = user.getString("city_old_id", "");
		cityid = user.getString("city_id", "");
		if (!car_type_selected) {
			goToCarSelect();
		} else if (!city_selected) {
			goToCitySelect();
		} else if (!school_selected) {
			goToSchoolSelect();
		}
	}
	
	private void goToCarSelect() {
		Handler hd = new Handler();
		// The 100 ms delay lets the layout finish before the selector is shown. The selector
		// reports its choice through hd_type_select.
		hd.postDelayed(new Runnable() {
			
			@Override public void run() {
				type_select.msetVisible(hd_type_select);
				car_type_setting_show = true;
			}
		}, 100);
	}
	
	private void goToCitySelect() {
		Intent intent = new Intent(this, Activity_City_Set.class);
		this.startActivity(intent);
	}
	
	private void goToSchoolSelect() {
		Intent intent = new Intent(this, Activity_Shcool_Set.class);
		this.startActivity(intent);
	}

	void init_top_title() {
		// Also runs from onResume, so the title follows a vehicle type changed on another screen.
		// For example, cartype 1 with kemu "4" gives the second s_title entry followed by the
		// subject-four label.
		cartype = getSharedPreferences("user_info", MODE_PRIVATE).getInt("car_type", 0);
		btn_set = (ImageView) findViewById(R.id.btn_set);
		btn_set.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_Exam.this, Activity_Setting.class);
				startActivity(intent);
			}
		});
		btn_good = (ImageView) findViewById(R.id.btn_good);
		btn_good.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_Exam.this, Activity_Setting_Comment.class);
				startActivity(intent);
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(s_title[cartype] + "-" +(kemu.equals("1")? "科目一" : "科目四"));
	}

	void UPDATE() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		// Read before the task starts so that update_Db_Service can compare it with the server's
		// database version.
		db_user_version_service = user.getInt("db_user_version_service", 0);					//本地服务版本号
		new AsyncTask_UPDATE().execute();
	}

	void get_ad() {
		new AsyncTask_Get_MainAd().execute();
	}
	
	void init_ad() {
		iv_ad_default = (Iv_btn) findViewById(R.id.ad_default);
		iv_ad_default.setVisibility(View.VISIBLE);
		// Loads the three indicator bitmaps that update_ad and the page listener draw with. This
		// needs res to be assigned first.
		for (int i = 0; i < 3; i++) {
			bmp_point[i] = Tool.init_bmpTool(res, Rpoint[i]);
		}
		iv_point = (ImageView) findViewById(R.id.iv_point);
		init_pager();
	}

	void update_ad() {
		// Rebuilt on each ad refresh, so the indicator always has one dot per entry in
		// Data.v_mainad. The three bitmaps are passed in the order index 1, 0, 2.
		utils_ViewPager = new Utils_ViewPager(Data.v_mainad.size(), 0, bmp_point[1], bmp_point[0],
				bmp_point[2]);
		iv_point.setImageBitmap(utils_ViewPager.creatPoint(nowpage));
		mAdapter.notifyDataSetChanged();
	}

	void init_pager() {
		LinearLayout pagerLayout = (LinearLayout) findViewById(R.id.l_viewpager);
		mViewPager = new ViewPager(this);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The banner keeps a 640 by 154 aspect ratio at full screen width.
		int imagew = 640;
		int imageh = 154;
		// The height is worked out in integer arithmetic, so it rounds down. For example, a
		// 1080-pixel-wide screen gives 1080 * 154 / 640 = 259.
		mViewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.widthPixels * imageh
				/ imagew));
		pagerLayout.addView(mViewPager);
		mAdapter = new Main_add_Viewpager(Activity_Exam.this);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override public void onPageSelected(int arg0) {
				nowpage = arg0;
				// utils_ViewPager is assigned only in update_ad. The count check skips redrawing
				// the dots while the adapter has no pages.
				if (mAdapter.getCount() != 0)
					iv_point.setImageBitmap(utils_ViewPager.creatPoint(nowpage));
			}

			@Override public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	/**
	 * Assigned in onCreate before init_ad uses it to decode the indicator bitmaps.
	 */
	Resources res;
	Bitmap[] bmp_point = new Bitmap[3];
	int[] Rpoint = new int[] {R.drawable.point1, R.drawable.point2, R.drawable.dian_bg};
	/**
	 * Index of the banner page shown now, kept so update_ad can redraw the dots on the right page.
	 */
	int nowpage = 0;
	String[] s_title = new String[] {"小车", "货车", "客车", "摩托车"};
	Iv_addlight_text[] btn5 = new Iv_addlight_text[5];
	private boolean is_weishequ_click=false;
	int[] R_btn5 = new int[] {R.id.btn51, R.id.btn52, R.id.btn53, R.id.btn54, R.id.btn55};
	Iv_btn_text[] btn6 = new Iv_btn_text[9];
	/**
	 * Database patch version last applied on this device. It is loaded in UPDATE and compared in
	 * update_Db_Service.
	 */
	private int db_user_version_service=0;
	int[] R_btn6 = new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
														R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
	String[] sbtn6 = new String[] {"我的错题", "我的收藏", "排除的题", "我的成绩", "试题统计",
			"成绩排行", "社区交流", "版本更新", "下载科四"
	};
	
	/**
	 * Subject marker: "1" selects exam.urls1 and the subject-one title, anything else selects
	 * urls2 and the subject-four title.
	 */
	String kemu = "4";
	
	void init() {
		// Builds the shared exam list only once, so Data.exam_index can index into it below.
		if (Data.v_Exams.isEmpty()) {
			Exam.init();
		}
		rl_my_exam_note = (RelativeLayout) findViewById(R.id.rl_my_exam_note);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// On screens 800 pixels tall or shorter, the note panel is removed to save space.
		if (metric.heightPixels <= 800) {
			rl_my_exam_note.setVisibility(View.GONE);
		}
		exam = Data.v_Exams.get(Data.exam_index);
		if (kemu.equals("1")) {
			urls = exam.urls1;
		} else {
			urls = exam.urls2;
		}
		for (int i = 0; i < 5; i++) {
			btn5[i] = (Iv_addlight_text) findViewById(R_btn5[i]);
		}
		btn5[0].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[0]);
				startActivity(new Intent(Activity_Exam.this,ExerciseChapterActivity.class));
			}
		});	
		
		btn5[1].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				showChoiceOrderDialog();
			}
			
		});
		
		btn5[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
				int carType = user.getInt("car_type", 0);
				// Defaults to 1 when unset, although onCreate has already stored 4 under this key.
				int kemu = user.getInt("kemu_type",1);
				
				QuestionList questionList = new QuestionList();
				questionList.questions = SQLiteHelper.getQuestionsByRandom(carType,kemu);
				
				// An empty result does nothing, so the tap is silently ignored.
				if (questionList.questions.size() != 0) {
					storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[2]);
					Intent intent = new Intent(Activity_Exam.this, ChoiceQuestionActivity.class);
					int go_index = 0;
					// Starts at the first question whose is_right is not 1. If every question is
					// marked right, go_index stays 0 and practice starts from the beginning.
					for(int i=0;i<questionList.questions.size();i++){
						if(questionList.questions.get(i).is_right != 1){
							go_index = i;
							break;
						}
					}
					// The list and index go to the App instance before the activity starts, so
					// they are in place when it opens.
					application.setQuestions(questionList.questions);
					application.setIndex(go_index);
					startActivity(intent);
				}
			}
			
		});
		
		btn5[3].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[3]);
				startActivity(new Intent(Activity_Exam.this,SpecialExerciseActivity.class));
			}
		});
		
		btn5[4].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[4]);
				startActivity(new Intent(Activity_Exam.this,SimulationActivity.class));
			}
		});

		// Only the first six buttons are found here; the last three are looked up one by one
		// below.
		for (int i = 0; i < 6; i++) {
			btn6[i] = (Iv_btn_text) findViewById(R_btn6[i]);
		}
		btn6[0].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE_BUTTOM[0]);
				startActivity(new Intent(Activity_Exam.this,ErrorQuestionActivity.class));
			}
		});
		
		btn6[1].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE_BUTTOM[1]);
				startActivity(new Intent(Activity_Exam.this,CollectionQuestionActivity.class));
			}
		});
		
		btn6[2].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE_BUTTOM[2]);
				startActivity(new Intent(Activity_Exam.this,RemoveQuestionActivity.class));
			}
		});
		
		btn6[3].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE_BUTTOM[4]);
				startActivity(new Intent(Activity_Exam.this,ExamOfStatisticsActivity.class));
			}
		});
		
		btn6[4].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE_BUTTOM[3]);
				startActivity(new Intent(Activity_Exam.this,PracticeOfStatisticsActivity.class));
			}
		});
		
		btn6[5] = (Iv_btn_text) findViewById(R_btn6[5]);
		btn6[5].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {		
				SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
				int mUid=user.getInt("user_id", 0);
				int mCartype=user.getInt("car_type", 0);
				int mKemu=user.getInt("kemu_type",1);
				// The query is built from stored values. For example, car type 0, subject 4 and
				// user id 0 add cartype=0, kemu=4 and uid=0.
				String Urlranking = "http://chequn.drivetest.example/ranking?mobile=android";
				Urlranking  +="&cartype="+mCartype;
				Urlranking  +="&kemu="+mKemu;
				Urlranking  +="&uid="+mUid;
				Jump.jump_webview(Activity_Exam.this, Constant.ACTION_TITLE_BUTTOM[5],Urlranking);		
			}
		});
		btn6[6] = (Iv_btn_text) findViewById(R_btn6[6]);
		btn6[6].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				is_weishequ_click = true;
				String URL = "http://m.drivetest.example/api/jkbd/android/adderss.asp?action=bbs"+"&version="+getVersionCode()+"&name="+getPackageName();
				Jump.jump_wsq(Activity_Exam.this, sbtn6[6],URL);
				}
		});
		btn6[7] = (Iv_btn_text) findViewById(R_btn6[7]);
		btn6[7].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				// UpdateUrl is set only after AsyncTask_UPDATE finishes, so taps before then do
				// nothing.
				if (UpdateUrl == null) return;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(UpdateUrl));
				startActivity(intent);
			}
		});
		btn6[8] = (Iv_btn_text) findViewById(R_btn6[8]);
		btn6[8].setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				String downloadkemu = "1";
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// Always asks for subject one, because downloadkemu is fixed to "1".
				String URL = "http://m.drivetest.example/api/jkbd/android/adderss.asp?action=km"+downloadkemu+"&version="+getVersionCode()+"&name="+getPackageName();
				intent.setData(Uri.parse(URL));
				startActivity(intent);
			}
		});
	}

	/**
	 * Unlike the version check in AsyncTask_UPDATE, this one also tells the user when no newer
	 * version exists.
	 */
	public void updateUI() { if (Data.ver.code > getVersionCode()) { UPDATE_DIALOG(); } else {
		UN_UPDATE_DIALOG();
		} }

	public void UN_UPDATE_DIALOG() {
		new AlertDialog.Builder(this).setTitle("软件新版本提示").setMessage("已经是最新版本").setNegativeButton("确定", null)
				.create().show();
	}

	public void UPDATE_DIALOG() {
		// The download button opens Data.ver.url in whatever app handles the link. Cancelling just
		// closes the dialog.
		new AlertDialog.Builder(this).setTitle("软件新版本提示").setMessage(Data.ver.describe)
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {

					@Override public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(Data.ver.url));
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * If the package lookup fails, the result is 1000000. Every preference key built from the
	 * version code then uses that value.
	 */
	public int getVersionCode() { int versionCode = 1000000;
	PackageManager manager = this.getPackageManager();
	try { PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0); versionCode = info.versionCode; } catch (PackageManager.NameNotFoundException e) { 
	} return versionCode; }
	
	/**
	 * Loads ad data off the main thread and then refreshes the banner on the main thread. The task
	 * itself returns no result.
	 */
	public class AsyncTask_Get_MainAd extends AsyncTask<String, Integer, byte[]> {
		@Override protected void onPreExecute() { super.onPreExecute(); }
		@Override protected byte[] doInBackground(String... params) { thread(); return null; }
		@Override protected void onProgressUpdate(Integer... values) { super.onProgressUpdate(values); }
		@Override protected void onPostExecute(byte[] result) {
			super.onPostExecute(result);
			updateADUI();
		}

		void thread() {
			GetData.Get_TXT(Activity_Exam.this);
		}

		void updateUI() {
			update_ad();
			if (Data.v_mainad.size() != 0)
				iv_ad_default.setVisibility(View.INVISIBLE);
		}
		/**
		 * Copies the list filled in the background into the one the adapter shows. This happens on
		 * the main thread, so the list never changes while being drawn. The default image is
		 * hidden only when at least one ad arrived.
		 */
		void updateADUI() {
				Data.v_mainad.clear();
    			Data.v_mainad.addAll(Data.v_mainad_temp);
			update_ad();
			if (Data.v_mainad.size() != 0)
				iv_ad_default.setVisibility(View.INVISIBLE);
		}
	}
	
	 /**
	  * Checks for a newer app version and a database patch in the background, then acts on both on
	  * the main thread.
	  */
	 public class AsyncTask_UPDATE extends AsyncTask<String, Integer, byte[]> {
	        @Override protected void onPreExecute() {
	            super.onPreExecute();
	        }
	        @Override protected byte[] doInBackground(String... params) {
	        	thread();
	            return null;
	        }
	        @Override protected void onProgressUpdate(Integer... values) {
	            super.onProgressUpdate(values);
	        }
	        /**
	         * updateUI runs first, so UpdateUrl is set even if applying the database patch fails.
	         */
	        @Override protected void onPostExecute(byte[] result) {
	            super.onPostExecute(result);
	            updateUI();
	            update_Db_Service();
	        }
	        
	        /**
	         * Without a network connection nothing is fetched, and onPostExecute works with
	         * whatever Data.ver and Data.dbUpdateService already hold.
	         */
	        void thread() {
	        	if(NetUtil.checkNet(Activity_Exam.this)){
	        		GetData.Get_NEW(Activity_Exam.this);
	        		GetData.Get_Db_Update_Service();
	        	}
	        }
	        
	        void update_Db_Service(){
	        	// A patch is applied only when its version is higher than the stored one. For
	        	// example, stored 3 and server 5 runs exec_sql once and stores 5.
	        	if(Data.dbUpdateService.db_version> db_user_version_service){
					try {
						// If this throws, the exception is swallowed and the stored version stays
						// the same, so the same patch is tried again on the next launch.
						SQLiteHelper.updateDbFromService(Data.dbUpdateService.exec_sql);
						SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
						user.edit().putInt("db_user_version_service", Data.dbUpdateService.db_version).commit();
						
					} catch (Exception e) {
					}
				}
	        }
	        
	        /**
	         * This shadows the activity's updateUI, so only the "new version" dialog can appear
	         * here, never the "already latest" one.
	         */
	        void updateUI() {
	        	UpdateUrl = Data.ver.url;
	        	if(Data.ver.code>getVersionCode()){
	        		UPDATE_DIALOG();
		        }
	        }
	    }
	

	private RelativeLayout rl_my_exam_note;
	/**
	 * Loads the ordered question list into the App instance before deciding anything. The saved
	 * position decides whether to start at once or ask first.
	 */
	private void showChoiceOrderDialog() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		final int carType = user.getInt("car_type", 0);
		final int kemu = user.getInt("kemu_type",1);
		
		// Stored position for this car type and subject. Zero or less means there is no progress
		// to resume.
		final int i = PreferencesHelp.getOrderIndex(this, carType, kemu);
		final QuestionList questionList = new QuestionList();
		questionList.questions = SQLiteHelper.getQuestionsByOrder(carType, kemu);
		application.setQuestions(questionList.questions);
		if (i <= 0) {
			if (questionList.questions.size() != 0) {
				storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[1]);
				Intent intent = new Intent(this, ChoiceQuestionActivity.class);
				application.setIndex(0);
				startActivity(intent);
			}
		} else {
			// j is the 1-based question number shown to the user. For example, a stored index of 9
			// produces "question 10".
			final int j = i + 1;
			// API 10 and lower get a plain builder dialog; newer versions use a translucent themed
			// dialog with a custom layout.
			if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1){
				lowVerDialog(j,questionList);
			}else{
				int theme = android.R.style.Theme_Translucent_NoTitleBar;
				alertDialog = new AlertDialog.Builder(this,theme).create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.dialog_style_one);
				TextView title = (TextView) window.findViewById(R.id.tvTitle);
				title.setText("开始做题");
				TextView msg = (TextView) window.findViewById(R.id.tvMsg);
				msg.setText("上次练习到第"+j+"题，是否继续?");
				Button ok = (Button) window.findViewById(R.id.btnCommit);
				ok.setText("是");
				ok.setOnClickListener(new View.OnClickListener() {
					
					// Resumes at stored index i. The dialog closes only if the list is not empty.
					@Override public void onClick(View v) {
						if (questionList.questions.size() != 0) {
							PreferencesHelp.storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[1]);
							Intent intent = new Intent(Activity_Exam.this, ChoiceQuestionActivity.class);
							application.setIndex(i);
							startActivity(intent);
							alertDialog.dismiss();
						}
					}
				});
				Button cancel = (Button) window.findViewById(R.id.btnDismiss);
				cancel.setText("否");
				cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override public void onClick(View v) {
						
						// Declining resets order_index to 0 in preferences and starts from the
						// first question.
						if (questionList.questions.size() != 0) {
							PreferencesHelp.storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[1]);
							SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
							user.edit().putInt("order_index", 0).commit();
							
							Intent intent = new Intent(Activity_Exam.this, ChoiceQuestionActivity.class);
							application.setIndex(0);
							startActivity(intent);
							alertDialog.dismiss();
						}
					}
				});
				TextView back = (TextView) window.findViewById(R.id.tvBack);
				back.setOnClickListener(new View.OnClickListener() {
					
					@Override public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
			}
		}
	}
	/**
	 * The local alertDialog hides the field of the same name, so the field is left unchanged on
	 * old devices.
	 */
	private void lowVerDialog(final int j,final QuestionList questionList){
		Dialog alertDialog = new AlertDialog.Builder(this)
		.setTitle("开始做题")
		.setMessage("上次练习到第" + j + "题，是否继续?")
		.setIcon(R.drawable.app_logo_jkbd_kms)
		.setPositiveButton("是",new DialogInterface.OnClickListener() {
							
							@Override public void onClick(DialogInterface dialog, int which) {
								if (questionList.questions.size() != 0) {
									PreferencesHelp.storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[1]);
									Intent intent = new Intent(Activity_Exam.this, ChoiceQuestionActivity.class);
									// j - 1 equals the stored index i, so this resumes at the same
									// place as the newer dialog.
									application.setIndex(j - 1);
									startActivity(intent);
								}
							}
						})
		.setNeutralButton("否",new DialogInterface.OnClickListener() {
			
			@Override public void onClick(DialogInterface dialog, int which) {
				if (questionList.questions.size() != 0) {
					PreferencesHelp.storeTitle(Activity_Exam.this,Constant.ACTION_TITLE[1]);
					SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
					user.edit().putInt("order_index", 0).commit();
					Intent intent = new Intent(Activity_Exam.this, ChoiceQuestionActivity.class);
					application.setIndex(0);
					startActivity(intent);
				}
			}
		}).create();
		alertDialog.show();
	}
	/**
	 * Syncs Data.exam_index with the stored car type each time the screen returns, then refreshes
	 * the title.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		int carType = user.getInt("car_type", 0);
		Data.exam_index = carType;
		init_top_title();
	}

	/**
	 * Each launch writes the screen title under "title" just before starting the next activity.
	 */
	private static void storeTitle(Context context,String title){
		SharedPreferences user = context.getSharedPreferences("user_info", MODE_PRIVATE);
		user.edit().putString("title", title).commit();
	}
	
	/**
	 * The back key is always consumed here: it either closes the vehicle selector or asks for
	 * confirmation before quitting.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(car_type_setting_show){
				type_select.msetGone();
				car_type_setting_show= false;
			}else{
				new AlertDialog.Builder(this).setTitle("提示").setMessage("确认退出吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Marks the first session of this version as done, so the feedback prompt
						// can be fetched on the next launch.
						storeFirst();
						Intent home=new Intent(Intent.ACTION_MAIN); 
             			home.addCategory(Intent.CATEGORY_HOME);
            	        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	        startActivity(home);
            	        // The home intent is sent first, and then the App instance is asked to
            	        // exit.
            	        application.exit();
					}
				})
				.create().show();
			}
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}
	
	String UpdateUrl;
	/**
	 * Handles the feedback-prompt response. The three stored minute stamps are ends of suppression
	 * windows, and each is set by one of the prompt's three buttons.
	 */
	@SuppressLint("NewApi") 
	private TaskHelper.SingleCallback<ApiMainDiscuss> callback_main_discuss = new TaskHelper.SingleCallback<ApiMainDiscuss>(this) {

		@Override
		public void onSuccess(final ApiMainDiscuss result) {
			final SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
			long oldTimemin = user.getLong("discuss_day_showed_time"+getVersionCode(), 0);
			long oldGoTimemin = user.getLong("discuss_day_showed_go_time"+getVersionCode(), 0);
			long oldCancelmin = user.getLong("discuss_day_showed_cancel_time"+getVersionCode(), 0);
			Calendar c = Calendar.getInstance();
			// Minutes since the epoch, the unit used by every stored stamp and by the gomin,
			// stopmin and cancelmin offsets.
			final long Timemin = c.getTimeInMillis()/60/1000;
			// Returns early while any window is still running, meaning now is not yet past the
			// stored minute. round == 0 also returns here, which keeps the modulo below from
			// dividing by zero.
			if(result.round==0 || Timemin-oldTimemin<=0 || Timemin-oldGoTimemin<=0 || Timemin-oldCancelmin<=0)return;
			
			// postDelayed takes milliseconds, so the prompt waits result.delay + 1 ms.
			Handler hd = new Handler();
			hd.postDelayed(new Runnable() {
				
				@Override public void run() {
					// currRnd falls in 1 to 10000. For example, with round 3 the 3333 multiples of
					// 3 show the panel, so it appears about one time in three.
					int currRnd = (int) (Math.random()*10000+1);
					if (currRnd%result.round==0) {
						rl_discuss.setVisibility(View.VISIBLE);
					} else {
						rl_discuss.setVisibility(View.GONE);
					}
					// The empty listener makes the panel consume taps, so touches inside it do not
					// reach views underneath.
					rl_discuss.setOnClickListener(new View.OnClickListener() {
					
					@Override public void onClick(View v) {
					}
				});
				tv_discuss_title.setText(result.title);
				tv_discuss_subtitle.setText(result.subtitle);
				tv_discuss_gotxt.setText(result.gotxt);
				tv_discuss_stoptxt.setText(result.stoptxt);
				tv_discuss_canceltxt.setText(result.canceltxt);
				tv_discuss_canceltxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Silences the prompt until Timemin + cancelmin. For example, cancelmin 60
						// pushes the next possible showing one hour ahead.
						user.edit().putLong("discuss_day_showed_cancel_time" + getVersionCode(),
								Timemin + result.cancelmin)
								.commit();
						rl_discuss.setVisibility(View.GONE);
					}
				});
				tv_discuss_gotxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						rl_discuss.setVisibility(View.GONE);
						// Sets its own window from gomin before the screen opens, so returning
						// from it does not bring the prompt back at once.
						user.edit().putLong("discuss_day_showed_go_time" + getVersionCode(),
								Timemin + result.gomin)
								.commit();
						Intent intent = new Intent(Activity_Exam.this, Activity_Setting_Comment.class);
						startActivity(intent);
					}
				});
				tv_discuss_stoptxt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Uses the same key that onSuccess reads as oldTimemin. Because the key
						// includes the version code, a new version starts without a window.
						user.edit().putLong("discuss_day_showed_time" + getVersionCode(),
								Timemin + result.stopmin)
								.commit();
						rl_discuss.setVisibility(View.GONE);
					}
				});
				}
			}, result.delay+1);
		}
		
		@Override
		public void onFail(ApiMainDiscuss result) {
			
		}
	};
	
	/**
	 * Receives the selector's choice in msg.what: 0 to 3 are vehicle types, 4 and 5 open web
	 * pages.
	 */
	Handler hd_type_select = new Handler(new Handler.Callback() {

		@Override public boolean handleMessage(Message msg) {
			PreferencesHelp.storeCarType(Activity_Exam.this,msg.what);	//车类型保存
			
			// Runs the setup chain again, so once a vehicle type is saved, the next missing step
			// (city or school) opens.
			checkFirstRes();
			// Only values 0 to 3 are valid indices into Data.v_Exams; other values leave
			// exam_index as it was.
			if (msg.what >= 0 && msg.what <= 3) {
				Data.exam_index = msg.what;
			}
			String url4 = "http://zgzks.drivetest.example/wap/appindex.asp?mobile=android";	//从业资格网址
			String url5 = "http://m.drivetest.example/more/?mobile=android";		//更多网址
			
			if(msg.what==4){
				Jump.jump_webview(Activity_Exam.this, "从业资格",url4);
			}
			if(msg.what==5){
				Jump.jump_webview(Activity_Exam.this, "更多", url5);
			}
			// Returns false, so the message is treated as not handled.
			return false;
		}
	});

}

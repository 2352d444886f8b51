/*
 * Builds a settings screen from a fixed table of labels and icons, shown as an always-expanded
 * grouped list whose child taps open other screens, web pages, feedback, update and cache dialogs.
 * onCreate and onResume both read the "user_info" preferences into ProCity, rebuild the shared
 * Data.v_settingitem list, recreate the list adapter and refresh the user header, so values saved
 * on other screens show on return. The exam-type picker reports its choice through a Handler
 * message whose code is always stored and, for 0 to 3, also copied into Data.exam_index. The
 * update check compares Data.ver.code with the installed version code.
 */
package com.norvolio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolio.base.UmAnalyticsActivity;
import com.norvolio.db.PreferencesHelp;
import com.umeng.fb.FeedbackAgent;

import jackl.tool.Tool;

import jiakao.adapter.Setting_expand;
import jiakao.data.Data;
import jiakao.stru.Setting_item;
import jiakao.tool.Jump;
import jiakao.widget.Type_select;

public class Activity_Setting extends UmAnalyticsActivity{
	App app;
	Resources res;
	ExpandableListView lv;
	Setting_expand lvAdapter;
	
	Type_select type_select;
	
	FeedbackAgent agent;
	
	
	/**
	 * Row labels indexed [group][child]; each inner array must match the length of the same row in
	 * drawable_ids, since init_data reads both with the same indices, and the child positions
	 * handled in onChildClick follow this order.
	 */
	String texts[][]= new String[][]{
		{"题库选择"},
		{"在线反馈","喜欢我们，打分鼓励"},
		{"关于我们","版本介绍"},
		{"检测更新","缓存清理"}
	};
	/**
	 * Icon resources parallel to texts; a shorter inner array here would throw
	 * ArrayIndexOutOfBoundsException in init_data.
	 */
	int drawable_ids[][]= new int[][]{
			{R.drawable.setting2},
			{R.drawable.setting3,R.drawable.set_good},
			{R.drawable.setting5,R.drawable.setting7},
			{R.drawable.setting_update,R.drawable.setting_clear_cooice}
	};

	// 0-3 选择题库，4、5 打开对应网页
	Handler hd_type_select=new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// Every message code is saved, including 4 and 5, before the range check below decides
			// whether the current exam index changes.
			PreferencesHelp.storeCarType(Activity_Setting.this,msg.what);
			if(msg.what>=0&&msg.what<=3){
				Data.exam_index=msg.what;
			}
			String url4="http://zgzks.driving-app.example/wap/appindex.asp?mobile=android";
			String url5="http://m.driving-app.example/more/?mobile=android";
			if(msg.what==4){
				Jump.jump_webview(Activity_Setting.this, "从业资格", url4);
			}
			if(msg.what==5){
				Jump.jump_webview(Activity_Setting.this, "更多", url5);
			}
			// Returning false reports the message as not handled by this callback, so the
			// Handler's own handleMessage still runs afterwards.
			return false;
		}
	});

	/**
	 * Combined city and school text shown in the user header and appended to a list label; it
	 * stays empty until a school has been selected.
	 */
	private String ProCity="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tool.init_scale(this);
		setContentView(R.layout.setting);
		
		app = (App) getApplicationContext();
		app.addActivity(this);
		res=getResources();
		
		// Order matters: initProCity must run before init_data and initUserCenterlink, which both
		// read ProCity, and init_data fills Data.v_settingitem before init_lv creates the adapter.
		inittop();
		initProCity();
		init_data();
		initUserCenterlink();
		init_lv();
		init_type_select();
	}
	
	private void inittop()
	{
		ImageView iv_back = (ImageView) findViewById(R.id.btn_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	private void initUserCenterlink(){
		ImageView iv_face=(ImageView) findViewById(R.id.iv_face);
		TextView tv_user_name=(TextView) findViewById(R.id.tv_user_name);
		TextView tv_welcome=(TextView) findViewById(R.id.tv_welcome);
		
		SharedPreferences userInfo=getSharedPreferences("user_info",MODE_PRIVATE);
		String name=userInfo.getString("name", null);
		String user_face=userInfo.getString("user_face", "");
		// A null name means no user is saved, so the layout's default header texts are left in
		// place.
		if(name!=null){
			tv_user_name.setText(name);
			tv_welcome.setText(ProCity);
		}
		if(!user_face.equals("")){
			// The stored face value is a drawable resource name, resolved to an id by name within
			// this package at runtime.
			int resId = getResources().getIdentifier(user_face, "drawable", getPackageName()); 
			iv_face.setImageResource(resId);
		}
		findViewById(R.id.rl_ucenter).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(Activity_Setting.this,Activity_Ucenter.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Same rebuild as onCreate, without the back button and picker lookup, so a changed
		// school, name or face appears after returning from another screen.
		initProCity();
		init_data();
		init_lv();
		initUserCenterlink();
	}
	private void initProCity(){
		SharedPreferences preferences=getSharedPreferences("user_info",MODE_PRIVATE);
		boolean school_selected=preferences.getBoolean("school_selected", false);
		if(school_selected){
			String proCity=preferences.getString("city_name", "");
			String SchoolName=preferences.getString("school_name", "");
			// For example, city "A" and school "B" give "A B".
			ProCity=proCity+" "+SchoolName;
		}
	}
	
	void init_data()
	{
		// Clears the shared list first so repeated calls from onResume do not append duplicate
		// groups.
		Data.v_settingitem.clear();
		for(int i=0;i<texts.length;i++)
		{
			Setting_item item=new Setting_item();
			
			item.v_single.clear();
			for(int j=0;j<texts[i].length;j++)
			{
				Setting_item.Item_single single=new Setting_item.Item_single();
				single.drawable_id=drawable_ids[i][j];
				single.text=texts[i][j];
				if(i==0&&j==2&&!ProCity.equals("")){
					single.text=texts[i][j]+"("+ProCity+")";
				}
				item.v_single.add(single);
			}
			
			Data.v_settingitem.add(item);
		}
	}
	
	
	void init_type_select()
	{
		type_select=(Type_select) findViewById(R.id.type_select);
		
	}
	void init_lv()
	{
		lv=(ExpandableListView) findViewById(R.id.lv);
		
		// A new adapter is created on each call, so it reflects the list init_data has just
		// rebuilt.
		lvAdapter=new Setting_expand(this);
		
		lv.setAdapter(lvAdapter);
		lv.setChildDivider(res.getDrawable(R.drawable.nothing));
		lv.setDivider(null);
		lv.setDividerHeight((int)(0*Tool.scale));
		
		// Every group is expanded up front; the group click listener below returns true to consume
		// group taps, so groups cannot be collapsed.
		for(int i=0;i<lvAdapter.getGroupCount();i++)
			lv.expandGroup(i);
		
		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id)
			{
				return true;
			}
		});
		
		lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id)
			{
				// Group and child positions map to the texts table: group 0 opens the exam-type
				// picker, group 1 feedback and rating, group 2 the about and version screens,
				// group 3 the update check and cache clearing.
				if(groupPosition==0)
				{
					if(childPosition==0)
						type_select.msetVisible(hd_type_select);
					else if(childPosition==1){
						Jump.jump_webview(Activity_Setting.this, texts[0][0], "http://user.driving-app.example/wap/login/?mobile=android");
					}else if(childPosition==2){
						Intent intent=new Intent(Activity_Setting.this,Activity_City_Set.class);
						startActivity(intent);
					}
				}
				else if(groupPosition==1)
				{
					if(childPosition==0){
						agent=new FeedbackAgent(Activity_Setting.this);
						agent.startFeedbackActivity();
					}
					else if(childPosition==1){
						Intent intent=new Intent(Activity_Setting.this, Activity_Setting_Comment.class);
						startActivity(intent);
					}
				}
				else if(groupPosition==2){
					if(childPosition==0){
						Intent intent=new Intent(Activity_Setting.this, Activity_Setting_AboutUs.class);
						startActivity(intent);
					}else if(childPosition==1){
						Intent intent=new Intent(Activity_Setting.this,Activity_Setting_Version.class);
						startActivity(intent);
					}
				}else{
					if(childPosition==0){
						updateUI();
					}
					else if(childPosition==1){
						// Cookies are cleared only after the user confirms; the cancel button just
						// closes the dialog.
						new AlertDialog.Builder(Activity_Setting.this). setTitle( "缓存清理提示").
						setMessage( "缓存清理用于修复您使用过程中出现400等的问题，请谨慎操作！"). setPositiveButton( "确认清理", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Activity_WebView_Normal.clearCookies(Activity_Setting.this);
								ToastShow("清理成功！");
							}
						}).
						setNegativeButton( "取消",null).create().show();
					}else if(childPosition==1000000){
						Brightness();
					}
				}
				// Returning false leaves the child click unconsumed, so the list's default click
				// handling still runs.
				return false;
			}
		});
	}
	private void ToastShow(String content){
		Toast.makeText(Activity_Setting.this, content, Toast.LENGTH_SHORT).show();
	}
	public void updateUI(){
		// Data.ver must be filled before this runs; e.g. a server code of 12 against an installed
		// 11 opens the download dialog, while 11 or lower shows the up-to-date message.
		if(Data.ver.code>getVersionCode()){
			UPDATE_DIALOG();
		}else{
			UN_UPDATE_DIALOG();
		}
	}
	public void UN_UPDATE_DIALOG(){
		new AlertDialog.Builder(this). setTitle( "软件新版本提示"). setMessage( "已经是最新版本").  setNegativeButton( "确定", null).create().show();
	}
	public void UPDATE_DIALOG(){
		new AlertDialog.Builder(this). setTitle( "软件新版本提示"). setMessage(Data.ver.describe). setPositiveButton( "下载", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent=new Intent();  
		            intent.setAction(Intent.ACTION_VIEW);
		            // Hands the download URL from Data.ver to whatever app handles ACTION_VIEW for
		            // it.
		            Uri content_url=Uri.parse(Data.ver.url);
		            intent.setData(content_url);
		            startActivity(intent);
			}
		}).  setNegativeButton( "取消", null).create().show();
	}
	public int getVersionCode() {
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// On lookup failure 1000000 is returned, so updateUI reports up to date unless
		// Data.ver.code exceeds that.
		return 1000000;
	}

	private AlertDialog alertDialog;
	
	@SuppressLint("NewApi")
	private void Brightness(){
		//对android版本做个低版本判断
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2){
			// The themed Builder is used only above HONEYCOMB_MR2; at or below it, the default
			// dialog style applies.
			alertDialog = new AlertDialog.Builder(this).create();
		}else{
			//这是用全屏的样式去创建的Dialog
			int theme = android.R.style.Theme_Translucent_NoTitleBar;
			alertDialog = new AlertDialog.Builder(this, theme).create();
		}
		
		// show() comes before setContentView so the dialog window exists before its content is
		// replaced by the custom layout.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_style_brightness);
		TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
		tvTitle.setText("亮度调节");
		seekBarText = (TextView)window.findViewById(R.id.SeekBarText);
		TextView tvback = (TextView)window.findViewById(R.id.tvBack);
		tvback.setOnClickListener(new  View.OnClickListener(){
			public void onClick(View arg0){
				// hide() keeps the dialog object in alertDialog rather than dismissing it.
				alertDialog.hide();
			}
		});
		SeekBar seekBar = (SeekBar)window.findViewById(R.id.MySeekBar);
		//设置Seekbar的值等于当前屏幕的亮度值
		seekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,255));
		//对滑动条进行设置
		seekBar.setOnSeekBarChangeListener(seekListener);
	}
	TextView seekBarText;
	// 创建滚动条拖动事件
	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		//滚动条进度变化时触发
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				//取得滚动时候的值，将这个值设置到系统亮度中
				int tmpInt = seekBar.getProgress();
				System.out.println(tmpInt);
				// Writes the system-wide setting, then reads it back so the text and window use
				// what the system actually stored.
				Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, tmpInt);
				
				tmpInt = Settings.System.getInt(getContentResolver(),	 Settings.System.SCREEN_BRIGHTNESS, -1);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				
				// A value below 30 or a missing setting (-1) updates neither the text nor the
				// window; e.g. 128 gives 128/255 ≈ 0.502, shown as "50 %".
				if (30 <= tmpInt && tmpInt <= 255) {
					//对屏幕的亮度值转换以百分比形式转现
					float tmpFloat = tmpInt / 255f;
					seekBarText.setText((int) (tmpFloat * 100) + " %");
					lp.screenBrightness = tmpInt;
					getWindow().setAttributes(lp);
				}
			}
		}
	};
}

/*
 * Shows the player's record for each level and their total play time on a full-screen screen, with
 * a row of icon ads and analytics tracking. onCreate does all of the work once. It loads Score
 * rows with ids 0 to 13 into the first fourteen level rows, fills rows 15 to 20 with fixed zero
 * text, and formats the main user's play time as hours:minutes:seconds. The tracker, page and
 * category values set in onCreate are then used by onResume, the back-key handler and the button
 * handler. Back, by key or button, finishes the screen, More opens MoreActivity, and the menu's
 * Exit item opens a dialog that sends the task to the background.
 */
package com.beldavan.reversir.records;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.android.more.MoreActivity;
import com.beldavan.android.utility.Analytics;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.Score;
import com.beldavan.reversir.database.ScoreDao;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.utility.Utility;
import com.directtap.DirectTap;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class RecordsActivity extends Activity implements View.OnClickListener {

	/**
	 * Shorthand for the FILL_PARENT layout size constant.
	 */
	private static final int LLFP = ViewGroup.LayoutParams.FILL_PARENT;
	
	private String country;
	/**
	 * Set once to "Records" in onCreate; event labels are built by appending a suffix to it, such
	 * as "Records_button_Back".
	 */
	private String page;
	/**
	 * Analytics event category for every trackEvent call in this class; also set to "Records" in
	 * onCreate.
	 */
	private String category;
	/**
	 * Created in onCreate and dereferenced by onResume, dispatchKeyEvent and onClick, which all
	 * run after onCreate in the activity lifecycle.
	 */
	private Analytics tracker;
	/**
	 * Holds the main user row, read only for the play-time label.
	 */
	private User user;
	/**
	 * Reused for every level block: each loadById call overwrites it, so once onCreate finishes it
	 * holds the row with id 13.
	 */
	private Score score;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//①フルスクリーン指定
		Window window = getWindow();
		// Hides the status bar; the flag is added before setContentView so the layout is sized for
		// the full screen.
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Keeps the soft keyboard hidden whenever this window gets focus.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setTitle("Records") ;
		
		//②RecordsActivity用のレイアウトを取得
		setContentView(R.layout.records);

		//★★★★★★★★★★★★//
		//ＤｉｒｅｃｔＴａｐ用処理
		LinearLayout adView_layout = (LinearLayout)findViewById(R.id.adViewLinearLayout);

		// DirectTapを起動
		DirectTap.Starter starter = new DirectTap.Starter(this, "YOUR_DIRECTTAP_APP_ID");

		// Six icons are requested below, each sized from one sixth of the display width in pixels,
		// passed through Utility.convertPixelsToDp; on a 480-pixel-wide display the value passed
		// in is 80.
		starter.start();

		// アイコンサイズは画面幅の1/6
		Display display =
	        ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() ;
	    //アイコン広告を生成する
		View view = new DirectTap.Icon(this)
	    	.setIconSize((int) Utility.convertPixelsToDp(display.getWidth() / 6, this))
	    	.setIconNumber(6)
	    	.build();
		//★★★★★★★★★★★★//
	    
	    //広告表示用レイアウトに作成した広告を追加
		adView_layout.addView(view);//★★★★★★★★★★★★//追記DirectTap用
		
		// Analyticsクラスのインスタンスを生成
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(),this) ;
		// page and category hold the same name here, so page views and click events for this
		// screen are grouped under one label.
		page = "Records" ;
		category = "Records" ;
		//Analyrics用ここまで//
		
		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/JohnHancockCP.otf");
		
		// The same asset font, loaded once into typeface, is applied to the column headers, every
		// level label and both buttons.
		TextView txt_ai_difficulty = (TextView)findViewById(R.id.text_ai_difficulty);
		txt_ai_difficulty.setTypeface(typeface);
		
		TextView txt_win_number = (TextView)findViewById(R.id.text_win_number);
		txt_win_number.setTypeface(typeface);
		
		TextView txt_percentage = (TextView)findViewById(R.id.text_percentage);
		txt_percentage.setTypeface(typeface);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(0L);
		TextView txt_ai_Level01 = (TextView)findViewById(R.id.text_ai_level01);//①表示・フォント指定
		txt_ai_Level01.setTypeface(typeface);
		
		TextView text_win_time01 = (TextView)findViewById(R.id.text_win_number_level01);//②表示
		// The record reads "wins / losses plus resignations / draws", so 5 wins, 2 losses, 1
		// resignation and 3 draws show as "5 / 3 / 3".
		text_win_time01.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		// The int counts are summed first and the total is widened to float, which makes the later
		// division floating point rather than integer.
		float gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());
		
		// Holds the win fraction for the current row; each block below sets it again before it is
		// read.
		double par_number = 0.0;

		// With no games recorded the sum is 0, and dividing would give NaN, so the rate is forced
		// to 0 and the label reads "0.0%". The exact comparison with zero is reliable because
		// gameTimes is built from a sum of game counts.
		if (gameTimes == 0) {
			par_number = 0;
		} else {
			// Because gameTimes is a float, this division is done in floating point and yields the
			// win fraction between 0 and 1. Draws, losses and resignations all count as games played,
			// so 2 wins, 1 draw and 1 loss give 2 / 4 = 0.5.
			par_number = score.getWinTimes() / gameTimes ;
		}
		
		// Multiplying by 1000 and casting to int truncates toward zero, so a fraction of 2/3
		// (0.6667) becomes 666.
		int parcentage_temp = (int)(par_number * 1000.0);

		// Dividing by 10.0 keeps one decimal place, truncated and not rounded, so 666 becomes
		// 66.6.
		float percent = (float)(parcentage_temp / 10.0);

		// Float string conversion always prints at least one decimal, so 0.5 becomes "50.0%", a
		// full win record becomes "100.0%", and an empty record becomes "0.0%".
		String str_percent = percent + "%";
		
		TextView txt_percentage01 = (TextView)findViewById(R.id.text_percentage_level01);//③表示
		txt_percentage01.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(1L);
		// The same load, count and percentage steps repeat for Score ids 1 through 13, where id n
		// fills level row n+1.
		TextView txt_ai_Level02 = (TextView)findViewById(R.id.text_ai_level02);//④表示・フォント指定
		txt_ai_Level02.setTypeface(typeface);
		
		
		
		TextView text_win_time02 = (TextView)findViewById(R.id.text_win_number_level02);//⑤表示
		text_win_time02.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		// The zero test from the first block, here written with a float literal, keeps a level
		// with no games from dividing by zero.
		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		 parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage02 = (TextView)findViewById(R.id.text_percentage_level02);//⑥表示
		txt_percentage02.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(2L);
		TextView txt_ai_Level03 = (TextView)findViewById(R.id.text_ai_level03);//⑦表示・フォント指定
		txt_ai_Level03.setTypeface(typeface);
		
		
		
		TextView text_win_time03 = (TextView)findViewById(R.id.text_win_number_level03);//⑧表示
		text_win_time03.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage03 = (TextView)findViewById(R.id.text_percentage_level03);//⑨表示
		txt_percentage03.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(3L);
		TextView txt_ai_Level04 = (TextView)findViewById(R.id.text_ai_level04);//⑩表示・フォント指定
		txt_ai_Level04.setTypeface(typeface);
		
		
		
		TextView text_win_time04 = (TextView)findViewById(R.id.text_win_number_level04);//⑪表示
		text_win_time04.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage04 = (TextView)findViewById(R.id.text_percentage_level04);//⑫表示
		txt_percentage04.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(4L);
		TextView txt_ai_Level05 = (TextView)findViewById(R.id.text_ai_level05);//⑬表示・フォント指定
		txt_ai_Level05.setTypeface(typeface);
		
		
		
		TextView text_win_time05 = (TextView)findViewById(R.id.text_win_number_level05);//⑭表示
		text_win_time05.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage05 = (TextView)findViewById(R.id.text_percentage_level05);//⑮表示
		txt_percentage05.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(5L);
		TextView txt_ai_Level06 = (TextView)findViewById(R.id.text_ai_level06);//⑯表示・フォント指定
		txt_ai_Level06.setTypeface(typeface);
		
		
		
		TextView text_win_time06 = (TextView)findViewById(R.id.text_win_number_level06);//⑰表示
		text_win_time06.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage06 = (TextView)findViewById(R.id.text_percentage_level06);//⑱表示
		txt_percentage06.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(6L);
		TextView txt_ai_Level07 = (TextView)findViewById(R.id.text_ai_level07);//⑲表示・フォント指定
		txt_ai_Level07.setTypeface(typeface);
		
		
		
		TextView text_win_time07 = (TextView)findViewById(R.id.text_win_number_level07);//⑳表示
		text_win_time07.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage07 = (TextView)findViewById(R.id.text_percentage_level07);//(21)表示
		txt_percentage07.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(7L);
		TextView txt_ai_Level08 = (TextView)findViewById(R.id.text_ai_level08);//(22)表示・フォント指定
		txt_ai_Level08.setTypeface(typeface);
		
		
		
		TextView text_win_time08 = (TextView)findViewById(R.id.text_win_number_level08);//(23)表示
		text_win_time08.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage08 = (TextView)findViewById(R.id.text_percentage_level08);//(24)表示
		txt_percentage08.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(8L);
		TextView txt_ai_Level09 = (TextView)findViewById(R.id.text_ai_level09);//(25)表示・フォント指定
		txt_ai_Level09.setTypeface(typeface);
		
		
		
		TextView text_win_time09 = (TextView)findViewById(R.id.text_win_number_level09);//(26)表示
		text_win_time09.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage09 = (TextView)findViewById(R.id.text_percentage_level09);//(27)表示
		txt_percentage09.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(9L);
		// From the tenth row on, the view ids put a 0 before the two-digit row number, as in
		// level010 and level011, and each find call must use that spelling.
		TextView txt_ai_Level010 = (TextView)findViewById(R.id.text_ai_level010);//(28)表示・フォント指定
		txt_ai_Level010.setTypeface(typeface);
		
		
		
		TextView text_win_time010 = (TextView)findViewById(R.id.text_win_number_level010);//(29)表示
		text_win_time010.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage010 = (TextView)findViewById(R.id.text_percentage_level010);//(30)表示
		txt_percentage010.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(10L);
		TextView txt_ai_Level011 = (TextView)findViewById(R.id.text_ai_level011);//(31)表示・フォント指定
		txt_ai_Level011.setTypeface(typeface);
		
		
		
		TextView text_win_time011 = (TextView)findViewById(R.id.text_win_number_level011);//(32)表示
		text_win_time011.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage011 = (TextView)findViewById(R.id.text_percentage_level011);//(33)表示
		txt_percentage011.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(11L);
		TextView txt_ai_Level012 = (TextView)findViewById(R.id.text_ai_level012);//(34)表示・フォント指定
		txt_ai_Level012.setTypeface(typeface);
		
		
		
		TextView text_win_time012 = (TextView)findViewById(R.id.text_win_number_level012);//(35)表示
		text_win_time012.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage012 = (TextView)findViewById(R.id.text_percentage_level012);//(36)表示
		txt_percentage012.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(12L);
		TextView txt_ai_Level013 = (TextView)findViewById(R.id.text_ai_level013);//(37)表示・フォント指定
		txt_ai_Level013.setTypeface(typeface);
		
		
		
		TextView text_win_time013 = (TextView)findViewById(R.id.text_win_number_level013);//(38)表示
		text_win_time013.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage013 = (TextView)findViewById(R.id.text_percentage_level013);//(39)表示
		txt_percentage013.setText(str_percent);
		//①データベース処理★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		score = new ScoreDao(this).loadById(13L);
		TextView txt_ai_Level014 = (TextView)findViewById(R.id.text_ai_level014);//(40)表示・フォント指定
		txt_ai_Level014.setTypeface(typeface);
		
		
		
		TextView text_win_time014 = (TextView)findViewById(R.id.text_win_number_level014);//(41)表示
		text_win_time014.setText(score.getWinTimes() + " / " + (score.getLoseTimes() + score.getResignTimes() ) + " / " + score.getDrawTimes());

		gameTimes = score.getWinTimes() + score.getDrawTimes() + (score.getLoseTimes() + score.getResignTimes());

		if (gameTimes == 0.0f) {
			par_number = 0;
		} else {
			par_number = score.getWinTimes() / gameTimes ;
		}

		parcentage_temp = (int)(par_number * 1000.0);

		percent = (float)(parcentage_temp / 10.0);

		str_percent = percent + "%";

		TextView txt_percentage014 = (TextView)findViewById(R.id.text_percentage_level014);//(42)表示
		txt_percentage014.setText(str_percent);
		
		//②番号と難易度だけ表示し、そのままにしておく★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		TextView txt_ai_Level015 = (TextView)findViewById(R.id.text_ai_level015);//(43)表示・フォント指定
		// Rows 15 to 20 read no Score; they receive the same text that an empty record produces in
		// the blocks above.
		txt_ai_Level015.setTypeface(typeface);
		TextView text_win_time015 = (TextView)findViewById(R.id.text_win_number_level015);//(44)表示
		text_win_time015.setText("0 / 0 / 0");
		TextView txt_percentage015 = (TextView)findViewById(R.id.text_percentage_level015);//(45)表示
		txt_percentage015.setText("0.0%");
		
		
		TextView txt_ai_Level016 = (TextView)findViewById(R.id.text_ai_level016);//(46)表示・フォント指定
		txt_ai_Level016.setTypeface(typeface);
		TextView text_win_time016 = (TextView)findViewById(R.id.text_win_number_level016);//(47)表示
		text_win_time016.setText("0 / 0 / 0");
		TextView txt_percentage016 = (TextView)findViewById(R.id.text_percentage_level016);//(48)表示
		txt_percentage016.setText("0.0%");
		
		TextView txt_ai_Level017 = (TextView)findViewById(R.id.text_ai_level017);//(49)表示・フォント指定
		txt_ai_Level017.setTypeface(typeface);
		TextView text_win_time017 = (TextView)findViewById(R.id.text_win_number_level017);//(50)表示
		text_win_time017.setText("0 / 0 / 0");
		TextView txt_percentage017 = (TextView)findViewById(R.id.text_percentage_level017);//(51)表示
		txt_percentage017.setText("0.0%");
		
		TextView txt_ai_Level018 = (TextView)findViewById(R.id.text_ai_level018);//(52)表示・フォント指定
		txt_ai_Level018.setTypeface(typeface);
		TextView text_win_time018 = (TextView)findViewById(R.id.text_win_number_level018);//(53)表示
		text_win_time018.setText("0 / 0 / 0");
		TextView txt_percentage018 = (TextView)findViewById(R.id.text_percentage_level018);//(54)表示
		txt_percentage018.setText("0.0%");
		
		TextView txt_ai_Level019 = (TextView)findViewById(R.id.text_ai_level019);//(55)表示・フォント指定
		txt_ai_Level019.setTypeface(typeface);
		TextView text_win_time019 = (TextView)findViewById(R.id.text_win_number_level019);//(56)表示
		text_win_time019.setText("0 / 0 / 0");
		TextView txt_percentage019 = (TextView)findViewById(R.id.text_percentage_level019);//(57)表示
		txt_percentage019.setText("0.0%");
		
		TextView txt_ai_Level020 = (TextView)findViewById(R.id.text_ai_level020);//(58)表示・フォント指定
		txt_ai_Level020.setTypeface(typeface);
		TextView text_win_time020 = (TextView)findViewById(R.id.text_win_number_level020);//(59)表示
		text_win_time020.setText("0 / 0 / 0");
		TextView txt_percentage020 = (TextView)findViewById(R.id.text_percentage_level020);//(60)表示
		txt_percentage020.setText("0.0%");
		
		//②番号と難易度だけ表示し、そのままにしておく★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★★★★★★★★★★★★//★
		//ゲーム時間表示
		TextView text_userPlayTime = (TextView) findViewById(R.id.Play_time);
		// The play time is held in milliseconds, as the divisions by 1000 below show.
		user = new UserDao(this).loadById(User.MAIN_USER_ID);
		long msec = user.getUserPlayTime();

		// Hours are not wrapped at 24, so long totals show large hour counts; 3,725,000 ms gives 1
		// hour.
		long hour = msec / 1000 / 60 / 60;
		// Minutes within the hour: 3,725,000 ms is 3725 s, 62 whole minutes, and 62 % 60 = 2.
		long minute = msec / 1000 / 60 % 60;
		String min = "";
		// Pads single-digit minutes to two digits, so 2 shows as "02".
		if(minute < 10){
			min = "0";
		}
		// Seconds within the minute: 3725 % 60 = 5; the second % 60 does not change the result.
		long second = msec / 1000 % 60 % 60;
		String sec = "";
		// Pads single-digit seconds the same way, so 5 shows as "05".
		if(second < 10){
			sec = "0";
		}
		// For 3,725,000 ms the label reads " time  1:02:05".
		String play_time = " time  " + hour + ":" + min + minute + ":" + sec + second;
		text_userPlayTime.setText(play_time);
		//★★★★★★★★★★★★//★
		
		//戻るＩＤ設定
		View backBtn = findViewById(R.id.back_button);
		((TextView) backBtn).setTypeface(typeface);
		// Both buttons share this activity as their listener, and onClick tells them apart by view
		// id.
		backBtn.setOnClickListener(this);
		
		//もっと見てＩＤ設定
		View moreBtn = findViewById(R.id.more_button);
		((TextView) moreBtn).setTypeface(typeface);
		moreBtn.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs a page view on every resume, including when the user comes back from MoreActivity.
		tracker.trackPageView(page);
	}


	//Back関連のレスポンスを扱う
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half of a back press is tracked, so one press produces one event and
		// not two.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// The "_key_Back" label separates the hardware back key from the on-screen back
				// button, which logs "_button_Back".
				tracker.trackEvent(category, "Click", page + "_key_Back", 1) ;
				// 戻る処理
				finish();
				break;
			}
			break;
		}
		// The event is still passed to the superclass after finish(), so the default key handling
		// also runs.
		return super.dispatchKeyEvent(event);
	}
	
	//Clickされたボタンの処理を扱う
	@Override
	public void onClick(View v) {

		Intent intent;
		switch(v.getId()){
			case R.id.back_button:
				// Tracks the click before finish() so the event is logged while the activity is
				// still active.
				tracker.trackEvent(category, "Click", page + "_button_Back", 1) ;
				finish();
				break;
			case R.id.more_button:
				tracker.trackEvent(category, "Click", page + "_button_More", 1) ;
				// MoreActivity is started on top of this screen, which stays in the back stack and
				// gets onResume again on return.
				intent = new Intent(this,MoreActivity.class);
				startActivity(intent);
				break;
		}		
	}
	
	//MenuButtonが押された際に呼ばれる
	//MenuButtonが押された際の処理を宣言
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Lets the superclass add its own items before the Exit item is added.
		super.onCreateOptionsMenu(menu);
		//終了ボタンを追加
		menu.add(0,0,0, "Exit")
			.setIcon(R.drawable.button_icon8);
						

		// Returning true makes the menu shown.
		return true;
	}
	
	//MenuButtonのselect時に呼ばれる。
	//MenuButtonが選択された時のアクションを宣言
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		//押されたボタンのIT番号を引数にセット
		switch(item.getItemId()) {
			// Id 0 matches the item id given to menu.add, which is the only item this activity
			// adds.
			case(0): //終了を押されたとき
				openExitDialog();//ダイアログを開く
				break;
		}		
		// Every selection is reported as handled, whatever the id.
		return true;
	}
	
	/*--------------------------------------------------
	   ボタンリスナー 終了
	--------------------------------------------------*/
	private void openExitDialog() {
		// The dialog uses the app name and icon as its title and asks for confirmation before
		// leaving.
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		//タイトル
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setIcon(R.drawable.icon);
		//文言
		alertDialogBuilder.setMessage(R.string.mssg_title_back);
		//OKボタン
		alertDialogBuilder.setPositiveButton(R.string.label_ok,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
					// Moves the whole task to the background instead of finishing, so this
					// activity and the ones under it are not destroyed.
					moveTaskToBack(true);
				}
		});
		//Cancelボタン
		alertDialogBuilder.setNegativeButton(R.string.label_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog and leaves the records screen as it was.
						dialog.dismiss();
					}
		});
		//バックキーでもキャンセルにする
		alertDialogBuilder.setCancelable(true);
		//ダイアログ生成
		AlertDialog alertDialog = alertDialogBuilder.create();
		//ダイアログ表示
		alertDialog.show();
	}
	
}

/*
 * Builds an achievements screen that loads the main user and fifteen score records with ids 0 to
 * 14. It sums their win, draw and loss counts and the user's play time, then compares each total
 * against fixed ascending thresholds. Each threshold met swaps one icon to the unlocked drawable
 * and raises a counter, which is shown in the title as "n/38". The screen also places a row of six
 * ad icons and logs page views and button or key events through the shared tracker. It offers an
 * Exit menu item whose confirm dialog sends the whole task to the background.
 */
package com.beldavan.reversir.achieve;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.android.more.MoreActivity;
import com.beldavan.android.utility.Analytics;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.DatabaseOpenHelper;
import com.beldavan.reversir.database.Score;
import com.beldavan.reversir.database.ScoreDao;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.utility.Utility;
import com.directtap.DirectTap;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class AchieveActivity extends Activity {

	private static final int LLFP = ViewGroup.LayoutParams.FILL_PARENT;
	/**
	 * Created in onCreate and used by onResume, both button handlers and dispatchKeyEvent, so
	 * those calls rely on onCreate having run first.
	 */
	private Analytics tracker;
	/**
	 * Page name sent with each page view, and used as the prefix of every event label, e.g.
	 * "Achievement_button_Back".
	 */
	private String page;
	private String category;
	private DatabaseOpenHelper helper;
	/**
	 * Main user record loaded in onCreate; only its play time is read, to drive the Play
	 * achievements.
	 */
	private User user;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// タイトルを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ステータスバーを非表示にする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// スリープを無効にする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Has to come after requestWindowFeature, because Android rejects window feature requests
		// once content has been set.
		setContentView(R.layout.achieve);

		LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.AdWhirlLayout);

		// Starts the DirectTap SDK for this activity with the given app id before the icon view is
		// built.
		new DirectTap.Starter(this, "YOUR_DIRECTTAP_APP_ID").start();
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// Each icon size is one sixth of the display width in pixels, passed through
		// Utility.convertPixelsToDp, and six icons are requested. For a 480-pixel-wide display, 80
		// is passed to the conversion.
		adViewLayout.addView(new DirectTap.Icon(this).setIconSize((int) Utility.convertPixelsToDp(display.getWidth()/6, this)).setIconNumber(6).build());
		
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		page = "Achievement";
		category = "Achievement";

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/JohnHancockCP.otf");
		// The same title view is given new text at the end of onCreate, so the typeface set here
		// carries over to the achievement count.
		TextView textViewAchievement = (TextView) findViewById(R.id.textViewAchievement);
		textViewAchievement.setTypeface(typeface);

		TextView textViewBackButton = (TextView) findViewById(R.id.back_button);
		textViewBackButton.setTypeface(typeface);
		TextView textViewMoreButton = (TextView) findViewById(R.id.more_button);
		textViewMoreButton.setTypeface(typeface);

		helper = new DatabaseOpenHelper(this);
		UserDao userDao = new UserDao(this);
		user = userDao.loadById(User.MAIN_USER_ID);
		ScoreDao scoreDao = new ScoreDao(this);
		// Records are read by fixed ids 0 through 14. Every total below adds all fifteen, except
		// the Make total, which uses only ids 0 to 5.
		Score score1 = scoreDao.loadById(0L);
		Score score2 = scoreDao.loadById(1L);
		Score score3 = scoreDao.loadById(2L);
		Score score4 = scoreDao.loadById(3L);
		Score score5 = scoreDao.loadById(4L);
		Score score6 = scoreDao.loadById(5L);
		Score score7 = scoreDao.loadById(6L);
		Score score8 = scoreDao.loadById(7L);
		Score score9 = scoreDao.loadById(8L);
		Score score10 = scoreDao.loadById(9L);
		Score score11 = scoreDao.loadById(10L);
		Score score12 = scoreDao.loadById(11L);
		Score score13 = scoreDao.loadById(12L);
		Score score14 = scoreDao.loadById(13L);
		Score score15 = scoreDao.loadById(14L);

		// Counts unlocked tiers across all groups. The denominator beside it is a constant and
		// does not depend on how many checks follow.
		int achivements = 0;
		final int totalAchievement = 38;
		// Raised only by the top Mileage tier, the top HighScore tier and the unconditional step
		// after the Play checks. It decides the All badge.
		int allCounter = 0;
		// Assigned only in the top Mileage branch; they stay null otherwise.
		TextView TextViewAchive = null;
		TextView TextViewAchiveNumber = null;

		//Mileage Achive
		long winTimes = score1.getWinTimes() + score2.getWinTimes()
				+ score3.getWinTimes() + score4.getWinTimes()
				+ score5.getWinTimes() + score6.getWinTimes()
				+ score7.getWinTimes() + score8.getWinTimes()
				+ score9.getWinTimes() + score10.getWinTimes()
				+ score11.getWinTimes() + score12.getWinTimes()
				+ score13.getWinTimes() + score14.getWinTimes()
				+ score15.getWinTimes();
		
		// The checks are independent, not else-if, so a total passes every threshold at or below
		// it. With 12 wins, the 3, 5 and 10 checks pass, adding 3 and unlocking Mileage icons 1 to
		// 3.
		if (winTimes >= 3) {
			achivements++;
			//set image to image view
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage1);
			// Every unlock in this method uses the same achive_unlock drawable on a different
			// ImageView.
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (winTimes >= 5) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage2);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}  
		if (winTimes >= 10) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage3);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (winTimes >= 30) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage4);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (winTimes >= 50) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage5);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (winTimes >= 100) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage6);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (winTimes >= 300) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage7);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (winTimes >= 500) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage8);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (winTimes >= 1000) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMileage9);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		// The top Mileage tier changes no image. It replaces the Mileage number and title text
		// with string resources and also adds to allCounter.
		if (winTimes >= 1000000) {
			achivements++;
			TextViewAchiveNumber = (TextView) findViewById(R.id.textViewMileageNumber);
			TextViewAchiveNumber.setText(R.string.mileage_number_11);
			TextViewAchive = (TextView) findViewById(R.id.textViewMileage);
			TextViewAchive.setText(R.string.mileage_title);
			allCounter++;
		} 
		
		//HighScore Achive
		long highScore = winTimes;
		// Starting from the win total and adding draws and losses gives the total games recorded
		// across all fifteen ids. For example, 12 wins, 3 draws and 5 losses give 20, which passes
		// the checks up to the 20 tier.
		highScore += score1.getDrawTimes() + score2.getDrawTimes()
				+ score3.getDrawTimes() + score4.getDrawTimes()
				+ score5.getDrawTimes() + score6.getDrawTimes()
				+ score7.getDrawTimes() + score8.getDrawTimes()
				+ score9.getDrawTimes() + score10.getDrawTimes()
				+ score11.getDrawTimes() + score12.getDrawTimes()
				+ score13.getDrawTimes() + score14.getDrawTimes()
				+ score15.getDrawTimes();
		highScore += score1.getLoseTimes() + score2.getLoseTimes()
				+ score3.getLoseTimes() + score4.getLoseTimes()
				+ score5.getLoseTimes() + score6.getLoseTimes()
				+ score7.getLoseTimes() + score8.getLoseTimes()
				+ score9.getLoseTimes() + score10.getLoseTimes()
				+ score11.getLoseTimes() + score12.getLoseTimes()
				+ score13.getLoseTimes() + score14.getLoseTimes()
				+ score15.getLoseTimes();
		
		if (highScore >= 3) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore1);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (highScore >= 5) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore2);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (highScore >= 10) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore3);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (highScore >= 20) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore4);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (highScore >= 30) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore5);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (highScore >= 50) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore6);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (highScore >= 100) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore7);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (highScore >= 300) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore8);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (highScore >= 500) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewHighScore9);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		// Like the top Mileage tier, this one changes no view; it only counts toward achivements
		// and allCounter.
		if (highScore >= 1000) {
			achivements++;
			allCounter++;
		} 
		
		//Play Achive
		long userPlays = user.getUserPlayTime() / 1000 / 60;
		
		if (userPlays >= 3) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays1);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (userPlays >= 5) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays2);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (userPlays >= 10) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays3);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		} 
		if (userPlays >= 30) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays4);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 60) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays5);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 120) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays6);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 300) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays7);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 420) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays8);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 600) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays9);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (userPlays >= 900) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewPlays10);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		
		// Runs with no condition, so allCounter reaches 3 only when both the 1000000-win tier and
		// the 1000-game tier were met.
		allCounter++;

		// The All badge updates its icon and text but does not add to achivements.
		if (allCounter >= 3) {
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewAll);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
			TextView textViewAllNumber = (TextView) findViewById(R.id.textViewAllNumber);
			textViewAllNumber.setText("All Clear");
			TextView textViewAllDisc = (TextView) findViewById(R.id.textViewAll);
			textViewAllDisc.setText("All Records");
		}

		//Make Achive
		long drawTimes = score1.getDrawTimes() + score2.getDrawTimes()
				+ score3.getDrawTimes() + score4.getDrawTimes()
				+ score5.getDrawTimes() + score6.getDrawTimes();

		// With 12 draws, the 5 and 10 checks pass, unlocking Make icons 1 and 2.
		if (drawTimes >= 5) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMake1);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (drawTimes >= 10) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMake2);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (drawTimes >= 20) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMake3);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}
		if (drawTimes >= 50) {
			achivements++;
			ImageView imageViewRecord = (ImageView) findViewById(R.id.imageViewMake4);
			Resources res = getResources();
			Drawable icon =
			res.getDrawable(R.drawable.achive_unlock);           
			imageViewRecord.setImageDrawable(icon);
		}

		// Written last, so the count includes every tier above. For example, 3 Mileage, 4
		// HighScore and 1 Play unlocks would show "Achievement    8/38".
		TextView TextViewAll = (TextView) findViewById(R.id.textViewAchievement);
		TextViewAll.setText("Achievement    " + achivements + "/"
				+ totalAchievement);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from MoreActivity logs another page view for this
		// screen.
		tracker.trackPageView(page);
	}

	public void buttonBack(View v) {
		// Logs the click before finish(), while the activity is still active.
		tracker.trackEvent(category, "Click", page + "_button_" + "Back", 1);
		finish();
	}
	
	public void buttonMore(View v){
		tracker.trackEvent(category, "Click", page + "_button_" + "More", 1);
		// Opens the More screen on top of this one. This screen stays in the back stack, so
		// returning to it triggers onResume again.
		startActivity(new Intent(this, MoreActivity.class));
	}
	
	// ハードウェアキーのイベントを取得
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// Only key-down events are inspected, so each Back press is logged once and not again on
		// release.
		switch (keyEvent.getAction()) {
		// キーを押した時のイベント
		case KeyEvent.ACTION_DOWN:
			switch (keyEvent.getKeyCode()) {
			// Menu is matched but does nothing here, so super still handles it and the options
			// menu opens as usual.
			case KeyEvent.KEYCODE_MENU:
				break;
			case KeyEvent.KEYCODE_BACK:
				tracker.trackEvent(category, "Click", page + "_key_" + "Back", 1);
				break;
			}
			break;
		}
		// Every key event, Back included, is still passed to super, so logging never changes the
		// normal key handling.
		return super.dispatchKeyEvent(keyEvent);
	}
	
	// メニューボタンのイベント処理
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		// Group 0, item id 0 and order 0. The id has to match the case 0 handled in
		// onOptionsItemSelected.
		menu.add(0, 0, 0, "Exit").setIcon(R.drawable.button_icon8);

		return true;
	}

	// メニューが選択されたときのイベント処理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {

		case 0:
			openExitDialog();
			break;
		}
		// Returns true for any item, including ids other than 0.
		return true;
	}
	
	// 終了ダイアログを開く
		private void openExitDialog() {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// アラートダイアログのタイトルを設定します
			alertDialogBuilder.setTitle(R.string.app_name);
			// アラートダイアログのアイコンを設定します
			alertDialogBuilder.setIcon(R.drawable.icon);
			// アラートダイアログのメッセージを設定します
			alertDialogBuilder.setMessage(R.string.mssg_title_back);
			// アラートダイアログのPositiveButtonを設定します
			alertDialogBuilder.setPositiveButton(R.string.label_ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Moves the whole task to the background instead of finishing this
							// activity, so the app's activities stay in memory.
							moveTaskToBack(true);
						}
					});
			// アラートダイアログのNegativeButtonを設定します
			alertDialogBuilder.setNegativeButton(R.string.label_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// アラートダイアログのキャンセルが可能かどうかを設定します
			alertDialogBuilder.setCancelable(true);
			AlertDialog alertDialog = alertDialogBuilder.create();
			// アラートダイアログを表示します
			alertDialog.show();
		}
}

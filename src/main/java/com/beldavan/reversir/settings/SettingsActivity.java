/*
 * Builds the game's settings screen: spinners for AI level and board colour, radio groups for
 * music, sound effects, hints and who plays each colour, and a text box for the player's name.
 * Each option lives in its own private SharedPreferences file named after its key, read once in
 * onCreate to set the controls and written on every change, so other screens read the same key
 * from the same file. The name is kept instead in the main User record through UserDao. onResume
 * re-reads three of the on/off settings, and the buttons, Back key and menu lead on to play, other
 * screens or leaving.
 */
package com.beldavan.reversir.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldavan.android.more.MoreActivity;
import com.beldavan.android.utility.Analytics;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.play.PlayActivity;
import com.beldavan.utility.Utility;
import com.directtap.DirectTap;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Works as the click listener for the play, back and more buttons; the spinners, radio groups and
 * name box each get an anonymous listener in onCreate.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Each key below is used both as the preference file name and as the key inside that file.
	 */
	public static final String SETTING_GAME_SE = "com.beldavan.game.se";
	public static final String SETTING_GAME_HINTS = "com.beldavan.game.hints";
	public static final String SETTING_GAME_BGM = "com.beldavan.game.bgm";
	public static final String BOARD_COLOR = "com.beldavan.game.boardcolor";
	/**
	 * Board colours are stored as the board spinner's position, so these values follow the order
	 * of labels added in onCreate: 0 is the first label, 6 the last.
	 */
	public static final int BOARD_CLASSICALGREEN =0;
	public static final int BOARD_REDBROWN = 1;
	public static final int BOARD_MIDNIGHTBRUE = 2;
	public static final int BOARD_OLIVEDRAB = 3;
	public static final int BOARD_JARMANGRAY = 4;
	public static final int BOARD_BLACKBOARD = 5;
	public static final int BOARD_MARBLE = 6;
	/**
	 * Holds who plays white: 0 for the player, 1 for the CPU, with 1 as the default when nothing
	 * is stored.
	 */
	public static final String PLAY_MODE = "player_mode";
	/**
	 * Holds who plays black: 0 for the player, 1 for the CPU, with 0 as the default, so a fresh
	 * install pits the player as black against the CPU as white.
	 */
	public static final String PLAYER_PIECE = "player_piece";
	/**
	 * Stored as the AI spinner's zero-based position, so 0 means "Level 1" and the default 12
	 * means "Level 13".
	 */
	public static final String AI_DIFFICULTY = "ai_difficulty";
	
	/**
	 * The main user record shown in the name box; it is changed and saved when a new name is
	 * entered.
	 */
	private User user;
	private UserDao user_dao;
	
	/**
	 * Page views and click events go to the same "Settings" page and category, set in onCreate.
	 */
	private Analytics tracker;
    private String page;
    private String category;
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// The only menu item has id 0, which onOptionsItemSelected matches to open the exit
		// dialog.
		menu.add(0,0,0,"Exit")
		.setIcon(R.drawable.button_icon8);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		super.onOptionsItemSelected(item);
		switch ( item.getItemId() ){
		case 0:
			/* Exitボタンが押された場合 */
			openExitDialog();
			break;
		}
		return true;
	}
	
	/**
	 * Asks before leaving; OK calls moveTaskToBack, which only sends the whole task to the
	 * background and does not finish this activity, while Cancel or the back key just closes the
	 * dialog.
	 */
	private void openExitDialog(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setIcon(R.drawable.icon);
		alertDialogBuilder.setMessage(R.string.mssg_title_back);
		alertDialogBuilder.setPositiveButton(R.string.label_ok,
											 new DialogInterface.OnClickListener(){
												 public void onClick(DialogInterface dialog,int which){
													 dialog.dismiss();
													 SettingsActivity.this.moveTaskToBack(true);
												 }
											 });
		alertDialogBuilder.setNegativeButton(R.string.label_cancel,
											 new DialogInterface.OnClickListener(){
												 public void onClick(DialogInterface dialog,int which){
													 dialog.dismiss();
												 }
											 });
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* タイトルなし */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* ステータスバーなし */
		Window myWindow = this.getWindow();
		myWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the keyboard from opening on its own just because the name box gets focus when the
		// screen appears.
		myWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitle("Settings");
        setContentView(R.layout.setting);
        
        tracker = new Analytics(GoogleAnalyticsTracker.getInstance(),this);
        page = "Settings";
        category = "Settings";
        
    	// The record is loaded once here; the name box shows its name and later edits change this
    	// same object.
    	user = (new UserDao(this)).loadById(User.MAIN_USER_ID);
    	user_dao = new UserDao(this);

		/* フォントの用意 */
		Typeface tf = Typeface.createFromAsset(this.getAssets(),"fonts/JohnHancockCP.otf");
		
		/* AIの思考ルーチン考慮時間の設定 */
		((TextView)this.findViewById(R.id.aiDifficulty2)).setTypeface(tf);
		final Spinner sp = (Spinner) this.findViewById(R.id.spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
												                android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Fourteen labels give positions 0 to 13, which is the range stored under AI_DIFFICULTY.
		adapter.add("Level 1");
		adapter.add("Level 2");
		adapter.add("Level 3");
		adapter.add("Level 4");
		adapter.add("Level 5");
		adapter.add("Level 6");
		adapter.add("Level 7");
		adapter.add("Level 8");
		adapter.add("Level 9");
		adapter.add("Level 10");
		adapter.add("Level 11");
		adapter.add("Level 12");
		adapter.add("Level 13");
		adapter.add("Level 14");
		sp.setAdapter(adapter);
		
		final SharedPreferences pref = getSharedPreferences(AI_DIFFICULTY, Activity.MODE_PRIVATE);
		// The stored position is applied before the listener is attached, so setting up the screen
		// does not go through the save path on this line.
		sp.setSelection(pref.getInt(AI_DIFFICULTY,12));
		
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				final SharedPreferences pref = getSharedPreferences(AI_DIFFICULTY, Activity.MODE_PRIVATE);
				// Saves the new position at once with commit, so the chosen level stays stored
				// even if the screen is left without pressing anything.
				pref.edit().putInt(AI_DIFFICULTY, position).commit();
			}

			// If the spinner reports no selection, it is put back to the stored value instead of
			// saving anything.
			public void onNothingSelected(AdapterView<?> parent) {
				final SharedPreferences pref = getSharedPreferences(AI_DIFFICULTY, Activity.MODE_PRIVATE);
				sp.setSelection(pref.getInt(AI_DIFFICULTY,12));
			}    	
        });
		
		/* ゲーム盤の色のセッティング */
		((TextView)this.findViewById(R.id.boardcolor)).setTypeface(tf);
		final Spinner sp2 = (Spinner) this.findViewById(R.id.spinner2);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
												                android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// These seven labels line up by position with the values 0 to 6 of the BOARD_ constants.
		adapter2.add("Classical Green");
		adapter2.add("Red Brown");
		adapter2.add("Midnight Brue");
		adapter2.add("Olive Drab");
		adapter2.add("Neutral Gray");
		adapter2.add("Blackboard");
		adapter2.add("Marble Stone");
		sp2.setAdapter(adapter2);
		
		final SharedPreferences pref2 = getSharedPreferences(BOARD_COLOR, Activity.MODE_PRIVATE);
		sp2.setSelection(pref2.getInt(BOARD_COLOR,BOARD_CLASSICALGREEN));
		
		sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				final SharedPreferences pref = getSharedPreferences(BOARD_COLOR, Activity.MODE_PRIVATE);
				pref.edit().putInt(BOARD_COLOR, position).commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				final SharedPreferences pref = getSharedPreferences(BOARD_COLOR, Activity.MODE_PRIVATE);
				sp2.setSelection(pref.getInt(BOARD_COLOR,BOARD_CLASSICALGREEN));
			}    	
        });		
		
		/* BGMのon/offボタン */
		((TextView)this.findViewById(R.id.text_game_bgm)).setTypeface(tf);
		final SharedPreferences pref_bgm = getSharedPreferences(SETTING_GAME_BGM, Activity.MODE_PRIVATE);
		
		final SharedPreferences.Editor editor_bgm = pref_bgm.edit();
		final RadioGroup radiog_bgm = (RadioGroup) this.findViewById(R.id.radiogroup6);
		// On/off settings use 0 for on and 1 for off; any other stored value leaves both buttons
		// of the group unchecked.
		switch(pref_bgm.getInt(SETTING_GAME_BGM,0)){
			case 0:
				// The button is checked before the listener is attached, so this first check
				// writes nothing back.
				radiog_bgm.check(R.id.bgm_on);break;
			case 1:
				radiog_bgm.check(R.id.bgm_off);break;
		}	
		
		// Each change is written to its own preference file straight away; a checked id other than
		// the two known buttons writes nothing.
		radiog_bgm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
            	final SharedPreferences pref = getSharedPreferences(SETTING_GAME_BGM, Activity.MODE_PRIVATE);
            	final SharedPreferences.Editor editor = pref.edit();
            	switch (checkedId) {
           		case R.id.bgm_on:
           			editor.putInt(SETTING_GAME_BGM, 0);
           			editor.commit();
           			break;
           		case R.id.bgm_off:
           			editor.putInt(SETTING_GAME_BGM, 1);
           			editor.commit();
           			break;
            	}
            }
        });	
		editor_bgm.commit();	
		
		/* 先攻・後攻の設定*/
		/* 先攻 or 後攻 */
		((TextView)this.findViewById(R.id.blackType)).setTypeface(tf);
		final SharedPreferences pref_b_player_mode = getSharedPreferences(PLAYER_PIECE, Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor_b_player_mode = pref_b_player_mode.edit();
		final RadioGroup radiog_b_player_mode = (RadioGroup) this.findViewById(R.id.radiogroup4);
		switch(pref_b_player_mode.getInt(PLAYER_PIECE,0)){
			case 0:
				radiog_b_player_mode.check(R.id.blackPlayer);break;
			case 1:
				radiog_b_player_mode.check(R.id.blackCPU);break;
		}	
		
		radiog_b_player_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
            	final SharedPreferences pref = getSharedPreferences(PLAYER_PIECE, Activity.MODE_PRIVATE);
            	final SharedPreferences.Editor editor = pref.edit();
            	switch (checkedId) {
           		case R.id.blackPlayer:
           			editor.putInt(PLAYER_PIECE, 0);
           			editor.commit();
           			break;
           		case R.id.blackCPU:
           			editor.putInt(PLAYER_PIECE, 1);
           			editor.commit();
           			break;
            	}
            }
        });	
		editor_b_player_mode.commit();	
		
		/* 先攻 or 後攻 */
		((TextView)this.findViewById(R.id.whiteType)).setTypeface(tf);
		final SharedPreferences pref_w_player_mode = getSharedPreferences(PLAY_MODE, Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor_w_player_mode = pref_w_player_mode.edit();
		final RadioGroup radiog_w_player_mode = (RadioGroup) this.findViewById(R.id.radiogroup5);
		// The white-side default is 1, so with nothing stored the CPU button is checked, unlike
		// the other groups, which default to 0.
		switch(pref_w_player_mode.getInt(PLAY_MODE,1)){
			case 0:
				radiog_w_player_mode.check(R.id.whitePlayer);break;
			case 1:
				radiog_w_player_mode.check(R.id.whiteCPU);break;
		}	
		
		radiog_w_player_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
            	final SharedPreferences pref = getSharedPreferences(PLAY_MODE, Activity.MODE_PRIVATE);
            	final SharedPreferences.Editor editor = pref.edit();
            	switch (checkedId) {
           		case R.id.whitePlayer:
           			editor.putInt(PLAY_MODE, 0);
           			editor.commit();
           			break;
           		case R.id.whiteCPU:
           			editor.putInt(PLAY_MODE, 1);
           			editor.commit();
           			break;
            	}
            }
        });	
		editor_w_player_mode.commit();	
		
		/* ヒントON/OFF */
		((TextView)this.findViewById(R.id.text_hints)).setTypeface(tf);
		final SharedPreferences pref_hints = getSharedPreferences(SETTING_GAME_HINTS, Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor_hints = pref_hints.edit();
		final RadioGroup radiog_hints = (RadioGroup) this.findViewById(R.id.radiogroup7);
		switch(pref_hints.getInt(SETTING_GAME_HINTS,0)){
			case 0:
				radiog_hints.check(R.id.hint_on);break;
			case 1:
				radiog_hints.check(R.id.hint_off);break;
		}
		
		radiog_hints.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
            	final SharedPreferences pref = getSharedPreferences(SETTING_GAME_HINTS, Activity.MODE_PRIVATE);
            	final SharedPreferences.Editor editor = pref.edit();
            	switch (checkedId) {
           		case R.id.hint_on:
           			editor.putInt(SETTING_GAME_HINTS, 0);
           			editor.commit();
           			break;
           		case R.id.hint_off:
           			editor.putInt(SETTING_GAME_HINTS, 1);
           			editor.commit();
           			break;
            	}
            }
        });
		editor_hints.commit();
		
		/* SE ON/OFF */
		((TextView)this.findViewById(R.id.text_game_se)).setTypeface(tf);
		final SharedPreferences pref_se = getSharedPreferences(SETTING_GAME_SE, Activity.MODE_PRIVATE);
		final SharedPreferences.Editor editor_se = pref_se.edit();
		final RadioGroup radiog_se = (RadioGroup) this.findViewById(R.id.radiogroup8);
		switch(pref_se.getInt(SETTING_GAME_SE,0)){
			case 0:
				radiog_se.check(R.id.se_on);break;
			case 1:
				radiog_se.check(R.id.se_off);break;
		}
		
		radiog_se.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            public void onCheckedChanged(RadioGroup group, int checkedId){
            	final SharedPreferences pref = getSharedPreferences(SETTING_GAME_SE, Activity.MODE_PRIVATE);
            	final SharedPreferences.Editor editor = pref.edit();
            	switch (checkedId) {
           		case R.id.se_on:
           			editor.putInt(SETTING_GAME_SE, 0);
           			editor.commit();
           			break;
           		case R.id.se_off:
           			editor.putInt(SETTING_GAME_SE, 1);
           			editor.commit();
           			break;
            	}
            }
        });
		editor_se.commit();
		
		/* 名前の設定 */
		((TextView)this.findViewById(R.id.textView_name)).setTypeface(tf);
		final EditText edit = (EditText)this.findViewById(R.id.editText_edit);
        // Shows the stored name; nothing is written until an editor action below fires.
        edit.setText(user.getUserName());
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        		boolean decision = false;
        		// Done, Go and Next from the keyboard all count as confirming the name.
        		if (actionId == EditorInfo.IME_ACTION_DONE || 
        				actionId == EditorInfo.IME_ACTION_GO ||
        				actionId == EditorInfo.IME_ACTION_NEXT){
        			String text = edit.getText().toString();
        			// An empty box is refilled with the stored name instead of being saved, so the
        			// user record never gets an empty name from here; text made only of spaces is
        			// not empty and is saved as typed.
        			if(text.equalsIgnoreCase("")){
        				edit.setText(user.getUserName());
        			}
        			else{
        				user.setUserName(text);
        				// The record was loaded through a different UserDao instance, and this dao
        				// writes it back.
        				user_dao.save(user);
        			}
        		}
        		// Always returns false, so the keyboard's own handling of the action still runs
        		// after the name is saved.
        		return decision;
        	}
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
        	public void onFocusChange(View v, boolean flag){
        		// When the box loses focus the keyboard is hidden by hand, since leaving the field
        		// does not always close it.
        		if(!flag){
        			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        		}
        		// Focusability is turned back on after every focus change, both gained and lost.
        		edit.setFocusable(true);
        		edit.setFocusableInTouchMode(true);
        	}
        });
        
		/* デザイン */
		((TextView)this.findViewById(R.id.text_01)).setTypeface(tf);
		((TextView)this.findViewById(R.id.text_02)).setTypeface(tf);
		
		/* ボタンの設定 */
		View playButton = findViewById(R.id.play_button);
		((TextView)playButton).setTypeface(tf);
		// All three buttons share this activity's onClick, which switches on the view id.
		playButton.setOnClickListener(this);
		
		View backButton = findViewById(R.id.back_button);
		((TextView)backButton).setTypeface(tf);
		backButton.setOnClickListener(this);
		
		View moreButton = findViewById(R.id.more_button);
		((TextView)moreButton).setTypeface(tf);
		moreButton.setOnClickListener(this);
		
		/* 広告 */
		setMediba();
	}
	
    @Override
    public void onResume(){
    	super.onResume();
    	// Counted on every return to the front, not just the first time the screen is created.
    	tracker.trackPageView(page);
    	
		// Sound effects, hints and music are read again each time the screen comes to the front;
		// the spinners, the two colour groups and the name are not. Because their listeners are
		// now attached, a stored value that differs from the checked button triggers the listener,
		// which writes the same value back.
		final SharedPreferences pref_se = getSharedPreferences(SETTING_GAME_SE, Activity.MODE_PRIVATE);
		final RadioGroup radiog_se = (RadioGroup) this.findViewById(R.id.radiogroup8);
		switch(pref_se.getInt(SETTING_GAME_SE,0)){
			case 0:
				radiog_se.check(R.id.se_on);break;
			case 1:
				radiog_se.check(R.id.se_off);break;
		}
    	
		final SharedPreferences pref_hints = getSharedPreferences(SETTING_GAME_HINTS, Activity.MODE_PRIVATE);
		final RadioGroup radiog_hints = (RadioGroup) this.findViewById(R.id.radiogroup7);
		switch(pref_hints.getInt(SETTING_GAME_HINTS,0)){
			case 0:
				radiog_hints.check(R.id.hint_on);break;
			case 1:
				radiog_hints.check(R.id.hint_off);break;
		}
		
		final SharedPreferences pref_bgm = getSharedPreferences(SETTING_GAME_BGM, Activity.MODE_PRIVATE);
		final RadioGroup radiog_bgm = (RadioGroup) this.findViewById(R.id.radiogroup6);
		switch(pref_bgm.getInt(SETTING_GAME_BGM,0)){
			case 0:
				radiog_bgm.check(R.id.bgm_on);break;
			case 1:
				radiog_bgm.check(R.id.bgm_off);break;
		}	
    }
    
    
	/**
	 * Starts the ad service and adds a row of ad icons to the layout's ad container.
	 */
	public void setMediba(){
		
		/* 広告のセットアップ */
		
		LinearLayout  adView_layout = (LinearLayout) findViewById(R.id.lnearLayout_ad);
		// the first param is the context, the second one is the app id at the ad service
		(new DirectTap.Starter(this, "YOUR_DIRECTTAP_APP_ID")).start();
		Display disp = ((WindowManager)this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// The icon size comes from one sixth of the screen width, so six icons fill the row; for
		// example, a 720-pixel-wide display passes 120 to convertPixelsToDp, and its result, cast
		// to int, is the size.
		DirectTap.Icon adIcon = new DirectTap.Icon(this).setIconSize((int)Utility.convertPixelsToDp(disp.getWidth()/6, this)).setIconNumber(6)
				.build() ;
		adView_layout.addView(adIcon);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Only the key-down half of the press is handled, so one Back press is tracked and
		// finishes the screen just once.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				tracker.trackEvent(category,"Click",page+"_key_Back",1);
				finish();
				break;
			}
		}
		// The event still goes on to the default handling after finish has been called.
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // Play opens the game on top of this screen without finishing it, so leaving the game
            // comes back here and onResume runs again.
            case R.id.play_button:
            	tracker.trackEvent(category,"Click",page+"_button_Play",1);
                Intent play = new Intent(this,PlayActivity.class);
                startActivity(play);
                break;
            case R.id.back_button:
            	tracker.trackEvent(category,"Click",page+"_button_Back",1);
                // Back finishes this screen, like the hardware Back key, with a different event
                // label.
                finish();
                break;
            case R.id.more_button:
            	tracker.trackEvent(category,"Click",page+"_button_More",1);
                // More opens the other screen on top without finishing this one.
                Intent more = new Intent(this,MoreActivity.class);
                startActivity(more);
                break;
        }
    }
}

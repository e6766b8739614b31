/*
 * Shows the title layout and gives its three text buttons a font loaded from assets. A tap on one
 * of them starts the game set-up, records or achievement screen. The activity itself is the click
 * listener for all three buttons and chooses the screen by view id.
 */
package com.beldavan.reversir.title;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavan.reversir.R;
import com.beldavan.reversir.achieve.AchieveActivity;
import com.beldavan.reversir.records.RecordsActivity;
import com.beldavan.reversir.settings.SettingsActivity;

/**
 * The launcher screen: Play leads to the game set-up screen, then Records and Achievement.
 */
public class TitleActivity extends Activity implements View.OnClickListener {

	/**
	 * Each id here gets the font and the click listener. An id added here also needs a case in
	 * onClick, or a tap on it does nothing.
	 */
	private static final int[] BUTTONS = { R.id.play_button, R.id.records_button, R.id.achieve_button };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.title);

		// A single Typeface is loaded from the APK's assets and shared by all three buttons.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JohnHancockCP.otf");
		for (int id : BUTTONS) {
			TextView button = (TextView) findViewById(id);
			button.setTypeface(tf);
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_button:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.records_button:
			startActivity(new Intent(this, RecordsActivity.class));
			break;
		case R.id.achieve_button:
			startActivity(new Intent(this, AchieveActivity.class));
			break;
		}
	}
}

/*
 * Robolectric tests for the settings screen. Radio choices and spinner picks must land in the
 * shared preferences and be shown again by a freshly built instance. The name field must save only
 * on the keyboard's done action and must refuse an empty entry. The play, more and back controls
 * and the back key are checked, and so are the tracker's log lines and the ad row.
 */
package com.beldavan.reversir.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.beldavan.android.more.MoreActivity;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.play.PlayActivity;
import com.directtap.DirectTap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * KEYS, GROUPS and BUTTONS are parallel arrays: entry i of each names the same setting, its
	 * radio group and its two buttons.
	 */
	private static final String[] KEYS = { SettingsActivity.SETTING_GAME_BGM, SettingsActivity.SETTING_GAME_SE,
			SettingsActivity.SETTING_GAME_HINTS, SettingsActivity.PLAYER_PIECE, SettingsActivity.PLAY_MODE };
	private static final int[] GROUPS = { R.id.radiogroup6, R.id.radiogroup8, R.id.radiogroup7, R.id.radiogroup4,
			R.id.radiogroup5 };
	private static final int[][] BUTTONS = { { R.id.bgm_on, R.id.bgm_off }, { R.id.se_on, R.id.se_off },
			{ R.id.hint_on, R.id.hint_off }, { R.id.blackPlayer, R.id.blackCPU }, { R.id.whitePlayer, R.id.whiteCPU } };

	private SettingsActivity start() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Each setting sits in its own preferences file named after its key, under that same key. The
	 * -1 default marks a value that was never written, so a missing save fails the check.
	 */
	private int stored(Context context, String key) {
		return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, -1);
	}

	@Test
	public void eachSettingIsKeptInItsOwnFileAndShownAgain() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();
		for (int i = 0; i < KEYS.length; i++) {
			// White starts on CPU, every other group on its first option.
			int choice = KEYS[i].equals(SettingsActivity.PLAY_MODE) ? 0 : 1;
			((RadioGroup) activity.findViewById(GROUPS[i])).check(BUTTONS[i][choice]);
			// The stored value is the checked button's index in its pair, so checking the second
			// button must store 1 and the first must store 0.
			assertEquals(KEYS[i], choice, stored(activity, KEYS[i]));
		}
		Spinner level = (Spinner) activity.findViewById(R.id.spinner);
		Spinner colour = (Spinner) activity.findViewById(R.id.spinner2);
		// With nothing stored, the difficulty spinner opens on position 12.
		assertEquals(12, level.getSelectedItemPosition());
		level.setSelection(4);
		colour.setSelection(SettingsActivity.BOARD_MARBLE);
		// The spinners' selection callbacks arrive through the main looper, so it is run until
		// idle before the stored values are read.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(4, stored(activity, SettingsActivity.AI_DIFFICULTY));
		assertEquals(SettingsActivity.BOARD_MARBLE, stored(activity, SettingsActivity.BOARD_COLOR));
		// This instance is destroyed and a new one is built, so the checks below show choices read
		// back from storage.
		controller.pause().stop().destroy();

		SettingsActivity reopened = start();
		for (int i = 0; i < KEYS.length; i++) {
			int choice = KEYS[i].equals(SettingsActivity.PLAY_MODE) ? 0 : 1;
			assertEquals(KEYS[i], BUTTONS[i][choice], ((RadioGroup) reopened.findViewById(GROUPS[i])).getCheckedRadioButtonId());
		}
		assertEquals(4, ((Spinner) reopened.findViewById(R.id.spinner)).getSelectedItemPosition());
		assertEquals(SettingsActivity.BOARD_MARBLE, ((Spinner) reopened.findViewById(R.id.spinner2)).getSelectedItemPosition());
	}

	@Test
	public void nameIsSavedOnDoneAndAnEmptyEntryPutsItBack() {
		SettingsActivity activity = start();
		EditText name = (EditText) activity.findViewById(R.id.editText_edit);
		assertEquals("Player", name.getText().toString());
		name.setText("Alice");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Alice", new UserDao(activity).loadById(User.MAIN_USER_ID).getUserName());

		// An empty name is refused: the field is refilled with the last saved name, and the stored
		// user keeps that name.
		name.setText("");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Alice", name.getText().toString());
		assertEquals("Alice", new UserDao(activity).loadById(User.MAIN_USER_ID).getUserName());
	}

	@Test
	public void playMoreAndBackButtonsAndTheBackKey() {
		SettingsActivity activity = start();
		activity.findViewById(R.id.play_button).performClick();
		// Each click queues one started intent, and getNextStartedActivity takes it off the queue,
		// so the next check sees the more page.
		assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.more_button).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.back_button).performClick();
		assertTrue(activity.isFinishing());

		SettingsActivity other = start();
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}

	@Test
	public void pageViewsAndClicksReachTheTrackerAndTheAdRowIsShown() {
		// Clearing the log first keeps entries from earlier runs out of the check.
		ShadowLog.clear();
		SettingsActivity activity = start();
		activity.findViewById(R.id.more_button).performClick();
		// The tracker writes each page view and event to the log under this tag. A page view is
		// logged as "page" and the name; an event is logged as "event" with its category, action,
		// label and value.
		String log = ShadowLog.getLogsForTag("GoogleAnalyticsTracker").toString();
		assertTrue(log, log.contains("page Settings"));
		assertTrue(log, log.contains("event Settings Click Settings_button_More 1"));
		assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.lnearLayout_ad)).getChildAt(0) instanceof DirectTap.Icon);
	}
}

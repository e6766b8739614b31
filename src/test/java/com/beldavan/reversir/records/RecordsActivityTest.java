/*
 * Robolectric tests for the records screen. Scores and the main user's play time are saved through
 * the DAOs first, and then the activity is built, so it reads them while it sets up. The test then
 * checks its text views. A second test checks that the more button opens the more-apps page and
 * that both the back button and the back key finish the screen.
 */
package com.beldavan.reversir.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.beldavan.android.more.MoreActivity;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.Score;
import com.beldavan.reversir.database.ScoreDao;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

	/**
	 * Stores one level's counts. The row id is the zero-based level, so row 0 feeds the level01
	 * views and row 13 the level014 views.
	 */
	private void saveScore(long level, int win, int lose, int resign, int draw) {
		Score score = new Score();
		score.setRowid(level);
		score.setWinTimes(win);
		score.setLoseTimes(lose);
		score.setResignTimes(resign);
		score.setDrawTimes(draw);
		new ScoreDao(RuntimeEnvironment.getApplication()).save(score);
	}

	private String text(RecordsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsEachLevelsRecordRateAndThePlayTime() {
		Context context = RuntimeEnvironment.getApplication();
		// Level01 shows wins / loses plus resigns / draws, here 2 / 1 / 0. Its rate is 2 wins of 3
		// games, 66.66%, which is cut to 66.6% and not rounded.
		saveScore(0, 2, 1, 0, 0);
		// Loses and resigns add up to 3, and draws count in the total, so 1 win of 7 games is
		// 14.28%, shown as 14.2%.
		saveScore(13, 1, 1, 2, 3);
		User user = new User();
		user.setRowid(User.MAIN_USER_ID);
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so the label reads 1:02:05.
		user.setUserPlayTime(3725000L);
		new UserDao(context).save(user);

		RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
		assertEquals("2 / 1 / 0", text(activity, R.id.text_win_number_level01));
		assertEquals("66.6%", text(activity, R.id.text_percentage_level01));
		// A level with no saved row shows zero counts and 0.0%, even with zero games played.
		assertEquals("0 / 0 / 0", text(activity, R.id.text_win_number_level02));
		assertEquals("0.0%", text(activity, R.id.text_percentage_level02));
		assertEquals("1 / 3 / 3", text(activity, R.id.text_win_number_level014));
		assertEquals("14.2%", text(activity, R.id.text_percentage_level014));
		assertEquals("0 / 0 / 0", text(activity, R.id.text_win_number_level020));
		assertEquals("0.0%", text(activity, R.id.text_percentage_level015));
		assertEquals(" time  1:02:05", text(activity, R.id.Play_time));
	}

	@Test
	public void backMoreAndTheBackKey() {
		RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class).setup().get();
		activity.findViewById(R.id.more_button).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.back_button).performClick();
		assertTrue(activity.isFinishing());

		RecordsActivity other = Robolectric.buildActivity(RecordsActivity.class).setup().get();
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}
}

/*
 * Stores score and user rows through the DAOs, starts the achievement screen in Robolectric and
 * reads which tier images are unlocked and what count the header shows. Tiers come from totals
 * over all level rows and from the stored play time. Further tests check that the More button
 * starts MoreActivity and that the Back button and the back key finish the screen.
 */
package com.beldavan.reversir.achieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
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
public class AchieveActivityTest {

	/**
	 * Sets only the rowid and three counts. Because a seeded row has this id, save updates only
	 * these columns and the others keep their seeded zeros.
	 */
	static void saveScore(long level, int win, int lose, int draw) {
		Score score = new Score();
		score.setRowid(level);
		score.setWinTimes(win);
		score.setLoseTimes(lose);
		score.setDrawTimes(draw);
		new ScoreDao(RuntimeEnvironment.getApplication()).save(score);
	}

	/**
	 * Play time is stored in milliseconds, as PlayActivity adds wall-clock differences to it, so
	 * minutes are multiplied by 60,000.
	 */
	static void savePlayMinutes(long minutes) {
		User user = new User();
		user.setRowid(User.MAIN_USER_ID);
		user.setUserPlayTime(minutes * 60 * 1000);
		new UserDao(RuntimeEnvironment.getApplication()).save(user);
	}

	/**
	 * A locked tier's ImageView has no drawable, so a non-null drawable marks the tier as
	 * unlocked.
	 */
	static boolean unlocked(AchieveActivity activity, int id) {
		return ((ImageView) activity.findViewById(id)).getDrawable() != null;
	}

	@Test
	public void totalsUnlockTheirLaddersAndTheCountIsShown() {
		// 10 wins, 20 draws, 30 games and 31 minutes of play.
		saveScore(0, 6, 0, 20);
		// Row 14 is the last seeded level. Adding its 4 wins to row 0's 6 shows that totals are
		// summed across levels.
		saveScore(14, 4, 0, 0);
		savePlayMinutes(31);
		AchieveActivity activity = Robolectric.buildActivity(AchieveActivity.class).setup().get();
		// Each pair pins where a ladder stops: Mileage at 3, HighScore at 5, Plays at 4 and Make
		// at 3, matching the tier counts given before the count check.
		assertTrue(unlocked(activity, R.id.imageViewMileage3));
		assertFalse(unlocked(activity, R.id.imageViewMileage4));
		assertTrue(unlocked(activity, R.id.imageViewHighScore5));
		assertFalse(unlocked(activity, R.id.imageViewHighScore6));
		assertTrue(unlocked(activity, R.id.imageViewPlays4));
		assertFalse(unlocked(activity, R.id.imageViewPlays5));
		assertTrue(unlocked(activity, R.id.imageViewMake3));
		assertFalse(unlocked(activity, R.id.imageViewMake4));
		// 3 win tiers, 5 game tiers, 4 play tiers and 3 draw tiers.
		assertEquals("Achievement    15/38",
				((TextView) activity.findViewById(R.id.textViewAchievement)).getText().toString());
	}

	@Test
	public void backMoreAndTheBackKey() {
		AchieveActivity activity = Robolectric.buildActivity(AchieveActivity.class).setup().get();
		// More must start MoreActivity and Back must finish the screen.
		activity.findViewById(R.id.more_button).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.back_button).performClick();
		assertTrue(activity.isFinishing());

		// A second screen is started because the first one is already finishing.
		AchieveActivity other = Robolectric.buildActivity(AchieveActivity.class).setup().get();
		// Both the down and the up event are sent because the Activity's default back handling
		// runs on the key-up that follows a tracked key-down.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
	}

	@Test
	public void theGamesLadderRisesTierByTier() {
		// Twenty-five losses alone make 25 games, which reach the fourth tier but not the fifth.
		// Since 30 games reached the fifth tier above, its threshold lies between 26 and 30.
		saveScore(0, 0, 25, 0);
		AchieveActivity activity = Robolectric.buildActivity(AchieveActivity.class).setup().get();
		assertTrue(unlocked(activity, R.id.imageViewHighScore4));
		assertFalse(unlocked(activity, R.id.imageViewHighScore5));
	}
}

/*
 * Drives the game screen end to end under Robolectric. Each test stores settings in the per-key
 * preference files that PlayActivity reads, then starts the activity. It plays by sending press
 * and release touches through dispatchTouchEvent and by calling PlayView.update by hand. The board
 * is read from main_board.pieses, indexed 0 to 63, and results are read from the chosen level's
 * score row through ScoreDao. Positions are staged by resetting every piece and colouring chosen
 * squares. A step count after a move gives the CPU, passes and end-of-game handling the updates
 * they need.
 */
package com.beldavan.reversir.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.beldavan.reversir.R;
import com.beldavan.reversir.database.Score;
import com.beldavan.reversir.database.ScoreDao;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * Slot indices in the four-button menu strip along the bottom.
	 */
	private static final int NEW = 0, UNDO = 1, REDO = 2, BACK = 3;
	/**
	 * This level is stored before each test, so the game plays it and row() reads its score row.
	 */
	private static final int LEVEL = 3;

	private Context context;
	private ActivityController<PlayActivity> controller;
	private PlayActivity activity;
	private PlayView view;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Registers a 100 ms duration with no preparation delay for the music resource, because
		// Robolectric's media player shadow needs info for a data source before it can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.bgm), new ShadowMediaPlayer.MediaInfo(100, 0));
		setting(SettingsActivity.AI_DIFFICULTY, LEVEL);
	}

	private void setting(String key, int value) {
		// Each setting lives in a preference file named after its key, matching PlayActivity's
		// getSetting. commit writes synchronously, so the next start sees the value.
		context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	private void start() {
		controller = Robolectric.buildActivity(PlayActivity.class).setup();
		activity = controller.get();
		view = activity.gameView;
	}

	private void touch(float x, float y) {
		// A press and a release are both sent because buttons act on a release inside them.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void tapPiece(int index) {
		touch(view.main_board.pieses[index].getx(), view.main_board.pieses[index].gety());
	}

	private void tapMenu(int button) {
		// The centre of slot i among four equal slots across the width, halfway up a band of ad
		// height at the bottom of the view.
		touch(view.getWidth() * (button + 0.5f) / 4, view.getHeight() - activity.getAdHeight() * 0.5f);
	}

	/** Touches the end panel's Retry (0) or Back (1) button. */
	private void tapEndPanel(int button) {
		float panelWidth = view.getWidth() * 0.75f * 0.75f;
		float panelHeight = view.getHeight() * 0.3f * 0.75f;
		// The button centres sit a quarter of the panel width left or right of the screen centre
		// and a quarter of the panel height below it.
		touch(view.getWidth() / 2f + (button == 0 ? -1 : 1) * panelWidth / 4, view.getHeight() / 2f + panelHeight / 4);
	}

	private void step(int times) {
		for (int i = 0; i < times; i++) view.update();
	}

	/** Steps until the human is to move again, as the update thread would. */
	private void waitForHuman() {
		// The cap of 40 updates makes a CPU that never hands back the turn fail at the assertion
		// instead of looping forever.
		for (int i = 0; i < 40 && view.players.getType() != Player.HUMAN; i++) view.update();
		assertEquals(Player.HUMAN, view.players.getType());
	}

	private int[] colours() {
		int[] colours = new int[64];
		for (int i = 0; i < 64; i++) colours[i] = view.main_board.pieses[i].getColor();
		return colours;
	}

	/** Clears the board and sets the given squares, with black to move. */
	private void position(int... squaresAndColours) {
		for (Piece piece : view.main_board.pieses) piece.piece_ini();
		for (int i = 0; i < squaresAndColours.length; i += 2) {
			view.main_board.pieses[squaresAndColours[i]].setColor(squaresAndColours[i + 1]);
		}
	}

	/** White in the corner and black beside it: black must pass, white plays 18, then both pass. */
	private void playToEnd() {
		// One update lets the game find that black has no move and pass, so white is to move and
		// square 18 shows as a legal move.
		position(0, Piece.WHITE, 9, Piece.BLACK);
		step(1);
		assertEquals(Piece.WHITE, view.players.getColor());
		assertEquals(Piece.SHADOW, view.main_board.pieses[18].getColor());
		tapPiece(18);
		// Ten updates cover white's move, the passes that follow and the switch to the end scene.
		step(10);
		assertEquals(MainBoard.END, view.main_board.scene_id);
	}

	private Score row() {
		return new ScoreDao(context).loadById((long) LEVEL);
	}

	@Test
	public void tapOnMarkerPlacesFlipsAndHandsTurnToCpu() {
		start();
		assertEquals(4, view.main_board.getNbPieses(Piece.SHADOW));
		int[] opening = colours();
		// Square 0 is not a legal move, so the tap changes nothing.
		tapPiece(0);
		assertArrayEquals(opening, colours());

		tapPiece(20);
		assertEquals(Piece.BLACK, view.main_board.pieses[20].getColor());
		assertEquals(Piece.BLACK, view.main_board.pieses[28].getColor());
		// After black's move white has one disc left, and the turn passes to the CPU.
		assertEquals(1, view.main_board.getNbPieses(Piece.WHITE));
		assertEquals(Player.CPU01, view.players.getType());
	}

	@Test
	public void cpuAnswersWithALegalMoveAtEveryLevel() {
		start();
		for (int level = 0; level < 14; level++) {
			setting(SettingsActivity.AI_DIFFICULTY, level);
			// NEW sets a flag, and the next update starts the new game, which reads the level that
			// was just stored.
			tapMenu(NEW);
			step(1);
			assertEquals(level, view.players.com_ai);
			tapPiece(20);
			int[] before = colours();
			// Progress is reset so that the check below shows whether levels 12 and up drive it to
			// 1.
			InfoPanel.progress = 0;
			waitForHuman();
			int[] after = colours();
			int placed = -1;
			for (int i = 0; i < 64; i++) {
				if (before[i] != Piece.WHITE && after[i] == Piece.WHITE && before[i] != Piece.BLACK) placed = i;
			}
			assertTrue("level " + level, placed >= 0 && before[placed] == Piece.SHADOW);
			// One disc placed and one flipped bring white from 1 disc to 3.
			assertEquals("level " + level, 3, view.main_board.getNbPieses(Piece.WHITE));
			if (level >= 12) assertEquals(1f, InfoPanel.progress, 0f);
		}
	}

	@Test
	public void passThenEndOfATwoPlayerGameSavesNothing() {
		// Mode 0 is the two-player game, so finishing it writes nothing to the score row.
		setting(SettingsActivity.PLAY_MODE, 0);
		start();
		playToEnd();
		// White ends with the corner, square 18 and the flipped square 9.
		assertEquals(3, view.players.players[1].getNbPieces());
		assertEquals(0, row().getWinTimes() + row().getLoseTimes() + row().getDrawTimes());
	}

	@Test
	public void finishedGameAgainstCpuSavesTheLevelRowAndTheScore() {
		start();
		// Black takes 18 and flips 9, which leaves white with no discs, so the game ends as a win
		// against the CPU.
		position(0, Piece.BLACK, 9, Piece.WHITE, 18, Piece.SHADOW);
		tapPiece(18);
		step(10);
		assertEquals(MainBoard.END, view.main_board.scene_id);
		Score score = row();
		assertEquals(1, (int) score.getWinTimes());
		// 3 discs, times (level + 1) * 2, times 3.
		assertEquals(72, (long) score.getLastScore());
		assertEquals(72, (long) score.getMaxScore());
		assertEquals(0, (int) score.getResignTimes());
	}

	@Test
	public void cpuMovesFirstWhenItPlaysBlack() {
		// With the human on white, the CPU opens. After its move there are 4 black discs and 1
		// white.
		setting(SettingsActivity.PLAYER_PIECE, 1);
		start();
		waitForHuman();
		assertEquals(Piece.WHITE, view.players.getColor());
		assertEquals(4, view.main_board.getNbPieses(Piece.BLACK));
		assertEquals(1, view.main_board.getNbPieses(Piece.WHITE));
	}

	@Test
	public void menuStripNewUndoRedoBack() {
		start();
		int[] opening = colours();
		tapPiece(20);
		waitForHuman();
		int[] answered = colours();
		// A single undo brings back the opening, taking back the human's move and the CPU's reply
		// together; redo restores both.
		tapMenu(UNDO);
		assertArrayEquals(opening, colours());
		tapMenu(REDO);
		assertArrayEquals(answered, colours());

		tapMenu(NEW);
		step(1);
		assertArrayEquals(opening, colours());
		// NEW after a move in a game against the CPU counts as a resignation, as does BACK below.
		assertEquals(1, (int) row().getResignTimes());

		tapPiece(20);
		tapMenu(BACK);
		assertEquals(2, (int) row().getResignTimes());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endPanelRetryAndBack() {
		setting(SettingsActivity.PLAY_MODE, 0);
		start();
		playToEnd();
		int[] before = colours();
		// Retry returns the board to the opening after one update, and the screen stays open.
		tapEndPanel(0);
		step(1);
		assertEquals(MainBoard.PLAY, view.main_board.scene_id);
		assertEquals(4, view.main_board.getNbPieses(Piece.SHADOW));
		assertFalse(activity.isFinishing());

		playToEnd();
		tapEndPanel(1);
		assertTrue(activity.isFinishing());
	}

	private List<Bitmap> drawBoard() {
		final List<Bitmap> drawn = new ArrayList<Bitmap>();
		// The canvas records each bitmap instead of drawing it, so a test can check which images
		// were drawn and in what order.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				drawn.add(bitmap);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
			}
		};
		view.main_board.draw(canvas, view.players, activity.HintsFlg);
		return drawn;
	}

	private Bitmap image(int id) {
		return ((BitmapDrawable) PlayActivity.imageRegister.getDrawable(id)).getBitmap();
	}

	@Test
	public void hintsBoardColourSoundAndMusic() {
		start();
		step(5);
		// With the default settings, hints show the legal-move image and the music loops from
		// resume onward.
		assertTrue(drawBoard().contains(image(R.drawable.piece_shadow)));
		assertTrue(activity.bgm.isLooping() && activity.bgm.isPlaying());
		tapPiece(20);
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.se));
		controller.pause();
		assertFalse(activity.bgm.isPlaying());
		controller.stop().destroy();

		// A value of 1 turns hints off. The board colour setting must make board2 the first image
		// drawn.
		setting(SettingsActivity.SETTING_GAME_HINTS, 1);
		setting(SettingsActivity.BOARD_COLOR, SettingsActivity.BOARD_MIDNIGHTBRUE);
		start();
		step(5);
		List<Bitmap> drawn = drawBoard();
		assertSame(image(R.drawable.board2), drawn.get(0));
		assertFalse(drawn.contains(image(R.drawable.piece_shadow)));
	}

	@Test
	public void playTimeReachesUserRowZero() throws InterruptedException {
		start();
		// Pausing adds the time since resume, at least 30 ms here, to user row 0.
		Thread.sleep(30);
		controller.pause();
		User user = new UserDao(context).loadById(User.MAIN_USER_ID);
		assertTrue(user.getUserPlayTime() >= 30);
	}

	@Test
	public void levels11And12AnswerTheMoveThatLeavesTheBestReplyFewestDiscs() {
		for (int level = 10; level <= 11; level++) {
			setting(SettingsActivity.AI_DIFFICULTY, level);
			start();
			tapPiece(34);
			waitForHuman();
			// 42 leaves black's best reply 5 discs, 26 leaves 6. Counting the wrong board, or
			// letting one trial reply's flips stay for the next, would make the CPU play 26.
			assertEquals("level " + (level + 1), Piece.WHITE, view.main_board.pieses[42].getColor());
		}
	}

	@Test
	public void cpuMovesLegallyAfterUndoOrRedoHandsItTheTurn() {
		setting(SettingsActivity.PLAYER_PIECE, 1);
		start();
		waitForHuman();
		// With the human on white, undoing hands the turn back to the CPU, which must reopen
		// legally, leaving 4 black discs and 1 white again.
		tapMenu(UNDO);
		waitForHuman();
		assertEquals(4, view.main_board.getNbPieses(Piece.BLACK));
		assertEquals(1, view.main_board.getNbPieses(Piece.WHITE));

		setting(SettingsActivity.PLAYER_PIECE, 0);
		start();
		tapPiece(20);
		// Undo followed by redo of the human's move leaves the CPU to move. Its answer brings
		// white to 3 discs.
		tapMenu(UNDO);
		tapMenu(REDO);
		waitForHuman();
		assertEquals(3, view.main_board.getNbPieses(Piece.WHITE));
	}

	@Test
	public void withNoStoredLevelTheGamePlaysTheLevelSettingsShows() {
		// With the difficulty file cleared, getSetting falls back to 12, and both the CPU level
		// and the loaded score row follow that default.
		context.getSharedPreferences(SettingsActivity.AI_DIFFICULTY, Context.MODE_PRIVATE).edit().clear().commit();
		start();
		assertEquals(12, view.players.com_ai);
		assertEquals(12L, (long) activity.scores.getRowid());
	}
}

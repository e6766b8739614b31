package com.beldavan.reversir.play;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.reversir.R;
import com.beldavan.reversir.database.Score;
import com.beldavan.reversir.database.ScoreDao;
import com.beldavan.reversir.database.User;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.settings.SettingsActivity;

/**
 * The game screen. It holds the settings, sounds and score row that the game's classes read, and
 * hands every touch to PlayView.
 */
public class PlayActivity extends Activity {

	public static ImageRegister imageRegister;
	PlayView gameView;

	public boolean HintsFlg;
	public boolean isSoundOn;
	public SoundPool soundPool;
	public int soundId;
	MediaPlayer bgm;
	private boolean isBgmOn;

	public ScoreDao score_dao;
	public Score scores;
	public long LastScore;
	public boolean sendFlg;
	public boolean newFlg;

	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// タイトルなし・ステータスバーなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Each setting is read from the preference file named like its key; 0 means on.
		HintsFlg = getSetting(SettingsActivity.SETTING_GAME_HINTS, 0) == 0;
		isSoundOn = getSetting(SettingsActivity.SETTING_GAME_SE, 0) == 0;
		isBgmOn = getSetting(SettingsActivity.SETTING_GAME_BGM, 0) == 0;

		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.se, 1);
		bgm = MediaPlayer.create(this, R.raw.bgm);
		bgm.setLooping(true);

		// The row whose _id is the chosen AI level; the default is the one Players.ini uses.
		score_dao = new ScoreDao(this);
		scores = score_dao.loadById((long) getSetting(SettingsActivity.AI_DIFFICULTY, 12));

		imageRegister = new ImageRegister(this);
		gameView = new PlayView(this);
		setContentView(gameView);
	}

	private int getSetting(String key, int defaultValue) {
		SharedPreferences pref = getSharedPreferences(key, MODE_PRIVATE);
		return pref.getInt(key, defaultValue);
	}

	@Override
	public void onResume() {
		super.onResume();
		startTime = System.currentTimeMillis();
		if (isBgmOn) bgm.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bgm.isPlaying()) bgm.pause();
		// The time the screen was in front is added to the player's total.
		UserDao userDao = new UserDao(this);
		User user = userDao.loadById(User.MAIN_USER_ID);
		user.setUserPlayTime(user.getUserPlayTime() + System.currentTimeMillis() - startTime);
		userDao.save(user);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		soundPool.release();
		bgm.release();
	}

	/**
	 * Converts the 50dp ad band that PlayView leaves under the board into pixels.
	 */
	public int getAdHeight() {
		return (int) (50 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameView.touchEvent(event);
	}

	/**
	 * The best score is kept as well as the last one.
	 */
	public void sendRecord(long score) {
		scores.setLastScore(score);
		if (score > scores.getMaxScore()) {
			scores.setMaxScore(score);
		}
		score_dao.save(scores);
	}

	/**
	 * Giving up a game against the CPU once a move has been made counts as a resignation.
	 */
	private void resign(MainBoard board) {
		if (getSetting(SettingsActivity.PLAY_MODE, 1) == 1 && board.scene_id == MainBoard.PLAY
				&& board.getGameCount() > 0) {
			scores.setResignTimes(scores.getResignTimes() + 1);
			score_dao.save(scores);
		}
	}

	public void onNewButton(MainBoard board, Players players) {
		resign(board);
		// PlayView's update starts the new game.
		newFlg = true;
	}

	public void onUndoButton(MainBoard board, Players players) {
		board.onUndoButton(players);
	}

	public void onRedoButton(MainBoard board, Players players) {
		board.onRedoButton(players);
	}

	public void onBackButton(MainBoard board) {
		resign(board);
		finish();
	}

	public void onBackButton2() {
		finish();
	}
}

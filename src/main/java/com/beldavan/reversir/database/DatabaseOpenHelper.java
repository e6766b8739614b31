/*
 * Creates the app's SQLite database the first time it is opened. onCreate builds the user and
 * score tables, then inserts one user row with id User.MAIN_USER_ID and fifteen score rows, one
 * per level 0 to 14, with every count set to zero. Other code loads these rows by id and only ever
 * updates them, so the rows have to exist before any screen reads them. The file name and version
 * passed to the superclass decide which file is opened and whether SQLiteOpenHelper calls onCreate
 * or onUpgrade.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One database file holding tbl_user and tbl_score. The columns stand in the order the DAOs'
 * getDto read them. The screens read user row 0 and score rows 0 to 14 (one per AI level) by id,
 * so onCreate seeds them.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "reversir.db";
	private static final int DB_VERSION = 1;
	/**
	 * Number of score rows seeded, with ids 0 to 14. PlayActivity loads the row whose id is the
	 * chosen AI level, so a level outside that range finds no row.
	 */
	private static final int LEVELS = 15;

	/**
	 * Nothing is opened here: SQLiteOpenHelper creates or opens the file on the first
	 * getReadableDatabase or getWritableDatabase call, and that is when onCreate runs.
	 */
	public DatabaseOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// INTEGER PRIMARY KEY makes _id the rowid, so an insert without an id gets the highest id
		// plus one; DaoTest relies on this to expect 15 after the seeded 0 to 14.
		db.execSQL("CREATE TABLE " + User.TABLE_NAME + " ("
				+ User.COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ User.COLUMN_USER_NAME + " TEXT, "
				+ User.COLUMN_USER_POINT01 + " INTEGER, "
				+ User.COLUMN_USER_POINT02 + " INTEGER, "
				+ User.COLUMN_USER_PLAY_TIME + " INTEGER, "
				+ User.COLUMN_USER_DEVICE_ID + " TEXT)");
		db.execSQL("CREATE TABLE " + Score.TABLE_NAME + " ("
				+ Score.COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ Score.COLUMN_DIFFICULTY_ID + " INTEGER, "
				+ Score.COLUMN_SCORE_MAX_SCORE + " INTEGER, "
				+ Score.COLUMN_SCORE_LAST_SCORE + " INTEGER, "
				+ Score.COLUMN_SCORE_WIN_TIMES + " INTEGER, "
				+ Score.COLUMN_SCORE_LOSE_TIMES + " INTEGER, "
				+ Score.COLUMN_SCORE_DRAW_TIMES + " INTEGER, "
				+ Score.COLUMN_SCORE_RESIGN_TIMES + " INTEGER, "
				+ Score.COLUMN_SCORE_WINNING_STREAK + " INTEGER, "
				+ Score.COLUMN_SCORE_MAX_WINNING_STREAK + " INTEGER, "
				+ Score.COLUMN_SCORE_LOSING_STREAK + " INTEGER, "
				+ Score.COLUMN_SCORE_MAX_LOSING_STREAK + " INTEGER, "
				+ Score.COLUMN_SCORE_PLAY_TIME + " INTEGER)");

		// The id is set explicitly so that the row matches User.MAIN_USER_ID. The device id is
		// left out and stays NULL.
		ContentValues user = new ContentValues();
		user.put(User.COLUMN_ID, User.MAIN_USER_ID);
		user.put(User.COLUMN_USER_NAME, "Player");
		user.put(User.COLUMN_USER_POINT01, 0);
		user.put(User.COLUMN_USER_POINT02, 0);
		user.put(User.COLUMN_USER_PLAY_TIME, 0L);
		db.insert(User.TABLE_NAME, null, user);

		// Every score column except the id and the difficulty, so that the loop below can zero all
		// of them.
		String[] counts = { Score.COLUMN_SCORE_MAX_SCORE, Score.COLUMN_SCORE_LAST_SCORE,
				Score.COLUMN_SCORE_WIN_TIMES, Score.COLUMN_SCORE_LOSE_TIMES, Score.COLUMN_SCORE_DRAW_TIMES,
				Score.COLUMN_SCORE_RESIGN_TIMES, Score.COLUMN_SCORE_WINNING_STREAK,
				Score.COLUMN_SCORE_MAX_WINNING_STREAK, Score.COLUMN_SCORE_LOSING_STREAK,
				Score.COLUMN_SCORE_MAX_LOSING_STREAK, Score.COLUMN_SCORE_PLAY_TIME };
		for (int level = 0; level < LEVELS; level++) {
			ContentValues score = new ContentValues();
			// The id is the level itself, so loadById(level) finds the row for that level without
			// a query on difficulty.
			score.put(Score.COLUMN_ID, level);
			score.put(Score.COLUMN_DIFFICULTY_ID, level);
			for (String column : counts) {
				score.put(column, 0);
			}
			db.insert(Score.TABLE_NAME, null, score);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Reads and writes Score rows in the score table through a database helper built from a Context.
 * Each public method opens its own database handle and closes it in a finally block, so no
 * connection is kept between calls. save turns a Score into column values, inserts or updates,
 * then reloads the row through loadById. Every read path converts cursor rows with getDto, which
 * reads columns by position, so raw SQL given to loadByQuery or list must select the columns in
 * the table's order.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ScoreDao {

	private DatabaseOpenHelper helper = null;

	public ScoreDao(Context context) {
		this.helper = new DatabaseOpenHelper(context);
	}

	/**
	 * Returns a fresh Score re-read from the table, not the argument, and dto itself is left
	 * unchanged. Callers must use the returned object to learn a new rowid. When insert fails it
	 * returns -1, loadById then finds no row, and save returns null.
	 */
	public Score save(Score dto) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		try {
			Long id = null;
			Score result = null;
			ContentValues val = null;

			val = new ContentValues();

			// Null fields are left out of the values. On update they keep their stored value, and
			// on insert the table fills them.
			if (dto.getDifficultyId() != null) {
				val.put(Score.COLUMN_DIFFICULTY_ID, dto.getDifficultyId());
			}
			if (dto.getMaxScore() != null) {
				val.put(Score.COLUMN_SCORE_MAX_SCORE, dto.getMaxScore());
			}
			if (dto.getLastScore() != null) {
				val.put(Score.COLUMN_SCORE_LAST_SCORE, dto.getLastScore());
			}
			if (dto.getWinTimes() != null) {
				val.put(Score.COLUMN_SCORE_WIN_TIMES, dto.getWinTimes());
			}
			if (dto.getLoseTimes() != null) {
				val.put(Score.COLUMN_SCORE_LOSE_TIMES, dto.getLoseTimes());
			}
			if (dto.getDrawTimes() != null) {
				val.put(Score.COLUMN_SCORE_DRAW_TIMES, dto.getDrawTimes());
			}
			if (dto.getResignTimes() != null) {
				val.put(Score.COLUMN_SCORE_RESIGN_TIMES, dto.getResignTimes());
			}
			if (dto.getWinningStreak() != null) {
				val.put(Score.COLUMN_SCORE_WINNING_STREAK, dto.getWinningStreak());
			}
			if (dto.getMaxWinningStreak() != null) {
				val.put(Score.COLUMN_SCORE_MAX_WINNING_STREAK, dto.getMaxWinningStreak());
			}
			if (dto.getLosingStreak() != null) {
				val.put(Score.COLUMN_SCORE_LOSING_STREAK, dto.getLosingStreak());
			}
			if (dto.getMaxLosingStreak() != null) {
				val.put(Score.COLUMN_SCORE_MAX_LOSING_STREAK, dto.getMaxLosingStreak());
			}
			if (dto.getScorePlayTime() != null) {
				val.put(Score.COLUMN_SCORE_PLAY_TIME, dto.getScorePlayTime());
			}

			id = dto.getRowid();
			if (id == null) {
				// insert returns the new row id, which becomes the key reloaded below.
				id = Long.valueOf(db.insert(Score.TABLE_NAME, null, val));
			} else {
				db.update(Score.TABLE_NAME, val, Score.COLUMN_ID + "=?", new String[] {
					String.valueOf(id)
				});
			}

			// Re-reading makes the result carry what is stored. For example, fields left null in
			// an update come back with the values the row already held.
			result = this.loadById(id);
			return result;
		} finally {
			db.close();
		}
	}

	public void delete(Score dto) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		try {
			// A null rowid is bound as the text "null" by String.valueOf.
			db.delete(Score.TABLE_NAME, Score.COLUMN_ID + "=?", new String[] {
				String.valueOf(dto.getRowid())
			});
		} finally {
			db.close();
		}
	}

	/**
	 * Returns the first row of the query, or null when the query returns none. The query takes no
	 * bound arguments, and its columns must come in getDto's order, such as a select of all
	 * columns of tbl_score.
	 */
	public Score loadByQuery(String sql) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Score result = null;
		try {
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				result = this.getDto(c);
			}
			c.close();
		} finally {
			db.close();
		}
		return result;
	}

	/**
	 * A null id is bound as the text "null", as in delete.
	 */
	public Score loadById(Long id) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Score result = null;
		try {
			Cursor c = db.query(Score.TABLE_NAME, null, Score.COLUMN_ID + "=?", new String[] {
				String.valueOf(id)
			}, null, null, null);
			if (c.moveToFirst()) {
				result = this.getDto(c);
			}
			c.close();
		} finally {
			db.close();
		}
		return result;
	}

	public List<Score> list(String sql) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		List<Score> result = new ArrayList<Score>();
		try {
			Cursor c = null;
			if (sql == null) {
				// With no SQL, every row is read, ordered by _id.
				c = db.query(Score.TABLE_NAME, null, null, null, null, null, Score.COLUMN_ID);
			} else {
				c = db.rawQuery(sql, null);
			}
			result = this.getList(c);
			c.close();
		} finally {
			db.close();
		}
		return result;
	}

	/**
	 * Walks the cursor from its first row to the end and then closes it, so the caller cannot
	 * reuse that cursor afterwards. An empty cursor yields an empty list.
	 */
	public List<Score> getList(Cursor c) {
		List<Score> list = new ArrayList<Score>();
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				list.add(this.getDto(c));
				c.moveToNext();
			}
		}
		c.close();
		return list;
	}

	/**
	 * Reads columns by index 0 to 12 in the order of Score's column constants. Every setter is
	 * called with a value boxed from a primitive read, so a loaded Score has no null fields, and
	 * saving it again writes every column back.
	 */
	private Score getDto(Cursor c) {
		Score dto = new Score();

		dto.setRowid(Long.valueOf(c.getLong(0)));
		dto.setDifficultyId(Integer.valueOf(c.getInt(1)));
		dto.setMaxScore(Long.valueOf(c.getLong(2)));
		dto.setLastScore(Long.valueOf(c.getLong(3)));
		dto.setWinTimes(Integer.valueOf(c.getInt(4)));
		dto.setLoseTimes(Integer.valueOf(c.getInt(5)));
		dto.setDrawTimes(Integer.valueOf(c.getInt(6)));
		dto.setResignTimes(Integer.valueOf(c.getInt(7)));
		dto.setWinningStreak(Integer.valueOf(c.getInt(8)));
		dto.setMaxWinningStreak(Integer.valueOf(c.getInt(9)));
		dto.setLosingStreak(Integer.valueOf(c.getInt(10)));
		dto.setMaxLosingStreak(Integer.valueOf(c.getInt(11)));
		dto.setScorePlayTime(Long.valueOf(c.getLong(12)));

		return dto;
	}

}

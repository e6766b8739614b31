/*
 * Holds one row of the score table in memory and names that table and its columns for ScoreDao.
 * Every field is a boxed type that starts as null, and null carries meaning. ScoreDao.save writes
 * only the non-null fields, and a null rowid makes it insert a new row instead of updating one.
 * The column constants are declared in the same order, _id at 0 through play time at 12, as the
 * positions ScoreDao.getDto reads.
 */
package com.beldavan.reversir.database;

import java.io.Serializable;

/**
 * Can be serialized whole because every field is a Long or Integer, and both are serializable
 * themselves.
 */
public class Score implements Serializable {

	/**
	 * ScoreDao's insert, update, delete and built-in queries use this name. Raw SQL passed to
	 * loadByQuery or list must name the table itself.
	 */
	public static final String TABLE_NAME = "tbl_score";

	/**
	 * Primary key matched by ScoreDao's update, delete and loadById, and the sort order of
	 * list(null). save never writes it, so new ids come from the insert.
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_DIFFICULTY_ID = "score_difficulty_id";
	public static final String COLUMN_SCORE_MAX_SCORE = "score_max_score";
	public static final String COLUMN_SCORE_LAST_SCORE = "score_last_score";
	public static final String COLUMN_SCORE_WIN_TIMES = "score_win_times";
	public static final String COLUMN_SCORE_LOSE_TIMES = "score_lose_times";
	public static final String COLUMN_SCORE_DRAW_TIMES = "score_draw_times";
	public static final String COLUMN_SCORE_RESIGN_TIMES = "score_resign_times";
	public static final String COLUMN_SCORE_WINNING_STREAK = "score_winning_streak";
	public static final String COLUMN_SCORE_MAX_WINNING_STREAK = "score_max_winning_streak";
	public static final String COLUMN_SCORE_LOSING_STREAK = "score_losing_streak";
	public static final String COLUMN_SCORE_MAX_LOSING_STREAK = "score_max_losing_streak";
	public static final String COLUMN_SCORE_PLAY_TIME = "score_play_time";

	/**
	 * Null until the object has been stored or loaded. save treats null as an insert and any other
	 * value as the key of the row to update.
	 */
	private Long rowid = null;
	private Integer difficultyId = null;
	/**
	 * The counters and streaks below are plain holders. Nothing here keeps a maximum in step with
	 * its current streak or with the totals, so whatever is set is exactly what save writes.
	 */
	private Long maxScore = null;
	private Long lastScore = null;
	private Integer winTimes = null;
	private Integer loseTimes = null;
	private Integer drawTimes = null;
	private Integer resignTimes = null;
	private Integer winningStreak = null;
	private Integer maxWinningStreak = null;
	private Integer losingStreak = null;
	private Integer maxLosingStreak = null;
	private Long scorePlayTime = null;

	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	public Long getRowid() {
		return this.rowid;
	}

	public void setDifficultyId(Integer difficultyId) {
		this.difficultyId = difficultyId;
	}

	public Integer getDifficultyId() {
		return this.difficultyId;
	}

	public void setMaxScore(Long maxScore) {
		this.maxScore = maxScore;
	}

	public Long getMaxScore() {
		return this.maxScore;
	}

	public void setLastScore(Long lastScore) {
		this.lastScore = lastScore;
	}

	public Long getLastScore() {
		return this.lastScore;
	}

	public void setWinTimes(Integer winTimes) {
		this.winTimes = winTimes;
	}

	public Integer getWinTimes() {
		return this.winTimes;
	}

	public void setLoseTimes(Integer loseTimes) {
		this.loseTimes = loseTimes;
	}

	public Integer getLoseTimes() {
		return this.loseTimes;
	}

	public void setDrawTimes(Integer drawTimes) {
		this.drawTimes = drawTimes;
	}

	public Integer getDrawTimes() {
		return this.drawTimes;
	}

	public void setWinningStreak(Integer winningStreak) {
		this.winningStreak = winningStreak;
	}

	public Integer getWinningStreak() {
		return this.winningStreak;
	}

	public void setMaxWinningStreak(Integer maxWinningStreak) {
		this.maxWinningStreak = maxWinningStreak;
	}

	public Integer getMaxWinningStreak() {
		return this.maxWinningStreak;
	}

	public void setLosingStreak(Integer losingStreak) {
		this.losingStreak = losingStreak;
	}

	public Integer getLosingStreak() {
		return this.losingStreak;
	}

	public void setMaxLosingStreak(Integer maxLosingStreak) {
		this.maxLosingStreak = maxLosingStreak;
	}

	public Integer getMaxLosingStreak() {
		return this.maxLosingStreak;
	}

	public void setScorePlayTime(Long scorePlayTime) {
		this.scorePlayTime = scorePlayTime;
	}

	public Long getScorePlayTime() {
		return this.scorePlayTime;
	}

	public void setResignTimes(Integer resignTimes) {
		this.resignTimes = resignTimes;
	}

	public Integer getResignTimes() {
		return this.resignTimes;
	}
}

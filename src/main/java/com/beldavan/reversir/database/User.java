/*
 * Holds one row of the user table, with its key, a name, two integer points, a play time and a
 * device id, plus the table and column names UserDao uses. Fields start as null. UserDao.save
 * skips null fields and inserts when rowid is null, otherwise it updates. UserDao.getDto fills the
 * fields by position, in the same order the column constants are declared.
 */
package com.beldavan.reversir.database;

import java.io.Serializable;

public class User implements Serializable {
	
	public static final String TABLE_NAME = "tbl_user";
	
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_USER_NAME = "user_name";
	public static final String COLUMN_USER_POINT01 = "user_point01";
	public static final String COLUMN_USER_POINT02 = "user_point02";
	public static final String COLUMN_USER_PLAY_TIME = "user_play_time";
	public static final String COLUMN_USER_DEVICE_ID = "user_device_id";
	
	public static final long MAIN_USER_ID = 0;

	/**
	 * Null until stored or loaded. It decides between insert and update in UserDao.save.
	 */
	private Long rowid = null;
	private String userName = null;
	private Integer userPoint01 = null;
	private Integer userPoint02 = null;
	private Long userPlayTime = null;
	private String user_device_id = null;

	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	public Long getRowid() {
		return this.rowid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserPoint01(Integer userPoint01) {
		this.userPoint01 = userPoint01;
	}

	public Integer getUserPoint01() {
		return this.userPoint01;
	}

	public void setUserPoint02(Integer userPoint02) {
		this.userPoint02 = userPoint02;
	}

	public Integer getUserPoint02() {
		return this.userPoint02;
	}

	public void setUserPlayTime(Long userPlayTime) {
		this.userPlayTime = userPlayTime;
	}

	public Long getUserPlayTime() {
		return this.userPlayTime;
	}
	
	public void setUserDeviceID(String user_device_id) {
		this.user_device_id = user_device_id;
	}

	public String getUserDeviceID() {
		return this.user_device_id;
	}
}

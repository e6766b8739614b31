/*
 * Reads and writes User rows the same way ScoreDao handles scores. Each call opens and closes its
 * own database handle. save writes the non-null fields and then reloads the row by id, and every
 * read converts rows with getDto by column position. Raw SQL passed to loadByQuery or list must
 * therefore return the six user columns in their declared order.
 */
package com.beldavan.reversir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

	private DatabaseOpenHelper helper = null;

	public UserDao(Context context) {
		this.helper = new DatabaseOpenHelper(context);
	}

	/**
	 * Returns the reloaded row, not dto, which keeps its null rowid after an insert. A failed
	 * insert returns -1, finds no row, and so gives a null result.
	 */
	public User save(User dto) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		try {
			Long id = null;
			User result = null;
			ContentValues val = null;

			val = new ContentValues();

			// Omitted null fields keep their stored value on update.
			if (dto.getUserName() != null) {
				val.put(User.COLUMN_USER_NAME, dto.getUserName());
			}
			if (dto.getUserPoint01() != null) {
				val.put(User.COLUMN_USER_POINT01, dto.getUserPoint01());
			}
			if (dto.getUserPoint02() != null) {
				val.put(User.COLUMN_USER_POINT02, dto.getUserPoint02());
			}
			if (dto.getUserPlayTime() != null) {
				val.put(User.COLUMN_USER_PLAY_TIME, dto.getUserPlayTime());
			}
			if (dto.getUserDeviceID() != null) {
				val.put(User.COLUMN_USER_DEVICE_ID, dto.getUserDeviceID());
			}

			id = dto.getRowid();
			if (id == null) {
				// The id returned by insert is the key reloaded below.
				id = Long.valueOf(db.insert(User.TABLE_NAME, null, val));
			} else {
				db.update(User.TABLE_NAME, val, User.COLUMN_ID + "=?", new String[] {
					String.valueOf(id)
				});
			}

			result = this.loadById(id);
			return result;
		} finally {
			db.close();
		}
	}

	public void delete(User dto) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		try {
			// A null rowid is bound as the text "null".
			db.delete(User.TABLE_NAME, User.COLUMN_ID + "=?", new String[] {
				String.valueOf(dto.getRowid())
			});
		} finally {
			db.close();
		}
	}

	public User loadByQuery(String sql) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		User result = null;
		try {
			// Only the first row is used, and the result is null when the query returns none.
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

	public User loadById(Long id) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		User result = null;
		try {
			Cursor c = db.query(User.TABLE_NAME, null, User.COLUMN_ID + "=?", new String[] {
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

	public List<User> list(String sql) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		List<User> result = new ArrayList<User>();
		try {
			Cursor c = null;
			if (sql == null) {
				// Null sql lists all users ordered by _id.
				c = db.query(User.TABLE_NAME, null, null, null, null, null, User.COLUMN_ID);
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
	 * Consumes and closes the given cursor. An empty cursor gives an empty list.
	 */
	public List<User> getList(Cursor c) {
		List<User> list = new ArrayList<User>();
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
	 * Numeric fields are autoboxed from primitive reads, so they are never null after loading. A
	 * later save therefore writes every numeric column back.
	 */
	private User getDto(Cursor c) {
		User dto = new User();

		dto.setRowid(c.getLong(0));
		dto.setUserName(c.getString(1));
		dto.setUserPoint01(c.getInt(2));
		dto.setUserPoint02(c.getInt(3));
		dto.setUserPlayTime(c.getLong(4));
		dto.setUserDeviceID(c.getString(5));

		return dto;
	}

}

/*
 * Tests ScoreDao and UserDao against the database that DatabaseOpenHelper seeds. Saving without a
 * rowid inserts, and saving with one updates only the fields that were set and returns the stored
 * row. list(null) returns every row in id order. loadById and loadByQuery return null when no row
 * matches.
 */
package com.beldavan.reversir.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void scoreSaveInsertsThenUpdatesOnlyTheGivenColumns() {
		ScoreDao dao = new ScoreDao(context);
		Score score = new Score();
		score.setDifficultyId(20);
		score.setWinTimes(4);
		score.setDrawTimes(2);
		// With no rowid, save inserts. The new id is 15 because the seeded ids run from 0 to 14.
		Score inserted = dao.save(score);
		assertEquals(15L, (long) inserted.getRowid());
		assertEquals(4, (int) inserted.getWinTimes());

		Score change = new Score();
		// Only the rowid and the win count are set here. The asserts show that the difficulty and
		// draws keep 20 and 2, so unset fields are left out of the update.
		change.setRowid(inserted.getRowid());
		change.setWinTimes(5);
		Score updated = dao.save(change);
		assertEquals(5, (int) updated.getWinTimes());
		assertEquals(2, (int) updated.getDrawTimes());
		assertEquals(20, (int) updated.getDifficultyId());
	}

	@Test
	public void scoreListDeleteAndLoadByQuery() {
		ScoreDao dao = new ScoreDao(context);
		// The fifteen seeded rows come back in id order, each with a difficulty equal to its id.
		List<Score> rows = dao.list(null);
		assertEquals(15, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(i, (long) rows.get(i).getRowid());
			assertEquals(i, (int) rows.get(i).getDifficultyId());
		}
		dao.delete(rows.get(3));
		assertNull(dao.loadById(3L));
		assertEquals(14, dao.list(null).size());
		// loadByQuery returns the first row of the result, so descending order yields 14, now that
		// row 3 is gone.
		Score last = dao.loadByQuery("SELECT * FROM " + Score.TABLE_NAME + " ORDER BY _id DESC");
		assertEquals(14L, (long) last.getRowid());
		assertNull(dao.loadByQuery("SELECT * FROM " + Score.TABLE_NAME + " WHERE _id = 3"));
	}

	@Test
	public void userRowsSaveListDeleteAndLoadByQuery() {
		UserDao dao = new UserDao(context);
		User user = new User();
		user.setUserName("Bob");
		user.setUserPlayTime(7L);
		// The new user gets the id after the seeded player row.
		Long id = dao.save(user).getRowid();

		User change = new User();
		change.setRowid(id);
		change.setUserDeviceID("device");
		User updated = dao.save(change);
		assertEquals("Bob", updated.getUserName());
		assertEquals(7L, (long) updated.getUserPlayTime());
		assertEquals("device", updated.getUserDeviceID());

		List<User> users = dao.list(null);
		assertEquals(2, users.size());
		// The seeded row comes first and keeps its default name "Player".
		assertEquals("Player", users.get(0).getUserName());
		assertEquals("Bob", dao.loadByQuery("SELECT * FROM " + User.TABLE_NAME + " WHERE user_name = 'Bob'").getUserName());
		dao.delete(updated);
		assertEquals(1, dao.list(null).size());
	}
}

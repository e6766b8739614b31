/*
 * Checks the exit dialog on the settings, records and achievement screens. For each screen it
 * selects options menu item 0, taps a button on the dialog that appears and checks whether the
 * task was moved to the back. Cancel must leave the task where it is, and OK must move it back.
 */
package com.beldavan.reversir;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.beldavan.reversir.achieve.AchieveActivity;
import com.beldavan.reversir.records.RecordsActivity;
import com.beldavan.reversir.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	private AlertDialog openExit(Activity activity) {
		// Selects the menu item with id 0; the dialog it shows is then the latest one the shadow
		// recorded.
		shadowOf(activity).clickMenuItem(0);
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void okSendsTheTaskBackAndCancelStays() {
		// Both clicks use the same activity and the cancel click comes first. The task-moved flag
		// stays set once set, so a cancel check made after OK would prove nothing.
		for (Class<? extends Activity> screen : new Class[] { SettingsActivity.class, RecordsActivity.class,
				AchieveActivity.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			openExit(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Runs the work posted by the click on the main looper so that its effect is visible
			// before the assertion.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(screen.getSimpleName(), shadowOf(activity).isTaskMovedToBack());
			openExit(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen.getSimpleName(), shadowOf(activity).isTaskMovedToBack());
		}
	}
}

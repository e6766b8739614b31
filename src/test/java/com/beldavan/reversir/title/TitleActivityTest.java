/*
 * Robolectric test that the title screen's play, records and achieve buttons each start their own
 * screen, with play leading to the settings screen.
 */
package com.beldavan.reversir.title;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.beldavan.reversir.R;
import com.beldavan.reversir.achieve.AchieveActivity;
import com.beldavan.reversir.records.RecordsActivity;
import com.beldavan.reversir.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

	@Test
	public void eachButtonStartsItsScreen() {
		TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
		int[] buttons = { R.id.play_button, R.id.records_button, R.id.achieve_button };
		Class<?>[] screens = { SettingsActivity.class, RecordsActivity.class, AchieveActivity.class };
		// The two arrays are parallel. getNextStartedActivity removes the intent it returns, so
		// each pass sees only the start caused by its own click.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

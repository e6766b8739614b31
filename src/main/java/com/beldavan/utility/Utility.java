package com.beldavan.utility;

import android.content.Context;

public class Utility {

	/**
	 * Pixels to dp by the display's density, e.g. 120 px at 240 dpi give 80 dp.
	 */
	public static float convertPixelsToDp(float px, Context context) {
		return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}
}

/*
 * Stand-in for the DirectTap icon ad SDK, which no package registry serves. It shows no ads: the
 * starter does nothing and the icon row is a plain empty view of the requested height.
 */
package com.directtap;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class DirectTap {

	public static class Starter {
		public Starter(Context context, String appId) {
		}

		public void start() {
		}
	}

	public static class Icon extends View {
		private int iconSize;

		public Icon(Context context) {
			super(context);
		}

		public Icon setIconSize(int dp) {
			iconSize = dp;
			return this;
		}

		public Icon setIconNumber(int number) {
			return this;
		}

		public Icon build() {
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize,
					getResources().getDisplayMetrics());
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			return this;
		}
	}
}

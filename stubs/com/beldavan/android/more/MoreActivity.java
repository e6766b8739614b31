/*
 * Stand-in for the maker's "more apps" promotion page, which is not part of this project: a plain
 * screen that says what it is.
 */
package com.beldavan.android.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More apps (stand-in page)");
		setContentView(text);
	}
}

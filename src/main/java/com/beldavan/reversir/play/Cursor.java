package com.beldavan.reversir.play;

import android.content.Context;

import com.beldavan.android.baseobject.ImagePanel;
import com.beldavan.reversir.R;

/**
 * The cell marker that MainBoard moves to the touched cell and draws on the human's turn.
 */
public class Cursor extends ImagePanel {

	public Cursor(Context context, float x, float y, float w, float h) {
		super(x, y, w, h, PlayActivity.imageRegister.getDrawable(R.drawable.cursor));
	}
}

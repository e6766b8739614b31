/*
 * A single board cell that shows an empty, shadow, black or white piece and animates a colour flip
 * through two intermediate frames. setColor or changeColor records the target in next_id, and
 * update, called once per game tick, moves action_id through NO_ACTHION, CHANGE_ACTION01,
 * CHANGE_ACTION02 and back, committing next_id into previous_id at the end. draw picks a frame
 * from action_id together with color_id or previous_id. The drawables and the activity used for
 * sound are static, so they are shared by every Piece.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.reversir.R;

public class Piece extends RectangleObject {
	/**
	 * Animation phases: no animation, then the first and second flip frames.
	 */
	public static final int NO_ACTHION = 0;
	private static final int CHANGE_ACTION01 = 1;
	private static final int CHANGE_ACTION02 = 2;
	private static final int ACTHIONS = 3;
	
	/**
	 * Indexes into images; IMAGE_BRANK is left null, so an empty cell draws nothing.
	 */
	private static final int IMAGE_BRANK = 0;
	private static final int IMAGE_SHADOW = 1;
	private static final int IMAGE_BLACK = 2;
	private static final int IMAGE_B2W1 = 3;
	private static final int IMAGE_B2W2 = 4;
	private static final int IMAGE_WHITE = 5;
	private static final int IMAGE_W2B1 = 6;
	private static final int IMAGE_W2B2 = 7;
	private static final int IMAGES = 8;
	
	/**
	 * Cell colours; SHADOW is not a player colour and has no flip frames.
	 */
	public static final int NONE = 0;
	public static final int SHADOW = 3;
	public static final int BLACK = 1;
	public static final int WHITE = 2;
	private static final int COLORS = 4;

	
	private int color_id;
	public int action_id;
	/**
	 * previous_id is the colour currently shown and next_id is the colour waiting to be animated
	 * in, or NONE once committed.
	 */
	private int previous_id;
	private int next_id;
	private int image_id;
	private int act_weight;
	private int act_lag;
	private static Drawable[] images;
	private static PlayActivity activity;
	
	
	public Piece(float x,float y,float w,float h, PlayActivity context)
	{
		super(x,y,w,h);
		activity = context;
	    // Every new Piece replaces the shared static images and activity, so all pieces use the
	    // set loaded last.
	    images = new Drawable[IMAGES];
		images[IMAGE_BRANK] = null;
		images[IMAGE_SHADOW] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_shadow);
		images[IMAGE_BLACK] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_b1);
		images[IMAGE_B2W1] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_b2);
		images[IMAGE_B2W2] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_b3);
		images[IMAGE_WHITE] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_w1);
		images[IMAGE_W2B1] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_w2);
		images[IMAGE_W2B2] = PlayActivity.imageRegister.getDrawable(R.drawable.piece_w3);
		piece_ini();
	}
	
	public void piece_ini() 
	{
		action_id = NO_ACTHION;
		setAct_weight(0);
		act_lag = 0;
		color_id = NONE;
		previous_id = NONE;
		next_id = NONE;
		image_id = IMAGE_BRANK;
	}
	
	public void update(Context context) 
	{
		// Each phase sets act_weight to 1, so a tick decrements it to 0 and the following tick
		// advances the phase: a flip spends two ticks in each frame.
		if(getAct_weight() <= 0) 
		{
			switch(action_id) 
			{
			    case NO_ACTHION: 
			    	if((next_id != NONE) && (next_id != previous_id)) 
			    	{
			    		// A piece placed on an empty cell takes its colour at once without flip
			    		// frames. Only a change between two colours goes to CHANGE_ACTION01.
			    		if(previous_id == NONE) 
			    		{
			    			action_id = NO_ACTHION;
			    			setAct_weight(1);
			    			act_lag = 0;
			    			previous_id = next_id;
			    			next_id = NONE;
			    		}
			    		else 
			    		{
			    			action_id = CHANGE_ACTION01;
			    			setAct_weight(1);
			    			act_lag = 0;
			    		}
			    	}
			    	break;
			    case CHANGE_ACTION01: 
		    		action_id = CHANGE_ACTION02;
			    	setAct_weight(1);
			    	act_lag = 0;
			    	break;
			    case CHANGE_ACTION02: 
		    		action_id = NO_ACTHION;
			    	setAct_weight(1);
			    	act_lag = 0;
			    	// The flip is complete here: the new colour becomes the shown one and next_id
			    	// is cleared, so the same request does not restart the animation.
			    	previous_id = next_id;
			    	next_id = NONE;
			    	break;
			    default:
			    	break;
			}
		}
		else 
		{
			// Both counters stop at -10, which keeps them bounded while a piece sits idle.
			if(getAct_weight() > -10)
			{
		    	setAct_weight(getAct_weight() - 1);
		    }
		    if(act_lag > -10)
		    {
		    	act_lag--;
		    }
		}
		// act_lag is reset to 0 on every phase change and decremented on the next tick, so the
		// flip sound plays only once, on the tick the piece enters CHANGE_ACTION02.
		if(act_lag == 0) 
		{
		    switch(action_id) 
		    {
			    case NO_ACTHION: 
			    	break;
			    case CHANGE_ACTION01: 
			    	break;
			    case CHANGE_ACTION02: 
			    	if (activity.isSoundOn) activity.soundPool.play(activity.soundId, 100f, 100f, 0, 0, 1.0f);
			    	break;
			    default:
			    	break;
		    }
		}
	}
	

	
	public void draw (Canvas canvas) 
	{
		Drawable image = images[IMAGE_BRANK];
		switch (action_id){
	    	case NO_ACTHION: 
	    		switch (color_id){
	    			case NONE: 
	    				image = images[IMAGE_BRANK];
	    				break;
	    			case BLACK: 
	    				image = images[IMAGE_BLACK];
	    				break;
	    			case WHITE: 
	    				image = images[IMAGE_WHITE];
	    				break;
	    			case SHADOW: 
	    				image = images[IMAGE_SHADOW];
	    				break;
	    		}
	    		break;
	    	case CHANGE_ACTION01: 
	    		// During a flip the frame follows the colour being left: a black piece shows the
	    		// B2W frames and a white piece shows the W2B frames.
	    		switch (previous_id){
	    			case NONE: 
	    				image = images[IMAGE_BRANK];
	    				break;
	    			case BLACK: 
	    				image = images[IMAGE_B2W1];
	    				break;
	    			case WHITE: 
	    				image = images[IMAGE_W2B1];
	    				break;
	    		}
	    		break;
	    	case CHANGE_ACTION02: 
	    		switch (previous_id){
	    			case NONE: 
	    				image = images[IMAGE_BRANK];
	    				break;
	    			case BLACK: 
	    				image = images[IMAGE_B2W2];
	    				break;
	    			case WHITE: 
	    				image = images[IMAGE_W2B2];
	    				break;
	    		}
	    	break;
		}
		// When no frame was found, such as a SHADOW previous colour during a flip, the current
		// colour is drawn so a black or white piece never disappears.
		if (image == null){
			if (color_id == BLACK) image = images[IMAGE_BLACK];
	        else if (color_id == WHITE) image = images[IMAGE_WHITE];
		}
		if (image != null)draw(canvas,image);
	}
	
	/**
	 * Both setters also set next_id, so the next update call decides whether to animate the
	 * change.
	 */
	public void setColor(int color) 
	{
		color_id = color;
		next_id = color;
	}
	
	public void changeColor(int color) 
	{
		color_id = color;
		next_id = color;
	}
	
	public int getColor() 
	{
		return color_id;
	}
	
	public void setAction(int action) 
	{
		action_id = action;
	}
	
	public int getAction() 
	{
		return action_id;
	}
	
	public void setNext(int next) 
	{
		next_id = next;
	}
	
	public int getNext() 
	{
		return next_id;
	}

	public void setAct_weight(int act_weight) {
		this.act_weight = act_weight;
	}

	public int getAct_weight() {
		return act_weight;
	}
	
}

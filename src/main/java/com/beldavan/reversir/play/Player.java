/*
 * One side's info box: it holds the player's colour, HUMAN or CPU type, AI level, name, piece
 * count and pass state, and draws a framed panel with a piece icon, the count and a type label.
 * player_ini must run before draw because it creates player_image and player_type from the current
 * bounds and resets the counters. update copies this colour's piece count from MainBoard on each
 * call.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.android.baseobject.ImagePanel;
import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.reversir.R;

public class Player extends RectangleObject {
	/**
	 * AI levels 1 to 15 are stored as 0 to 14; AIS is their count.
	 */
	public static final int LEVEL01 = 0;
	public static final int LEVEL02 = 1;
	public static final int LEVEL03 = 2;
	public static final int LEVEL04 = 3;
	public static final int LEVEL05 = 4;
	public static final int LEVEL06 = 5;
	public static final int LEVEL07 = 6;
	public static final int LEVEL08 = 7;
	public static final int LEVEL09 = 8;
	public static final int LEVEL10 = 9;
	public static final int LEVEL11 = 10;
	public static final int LEVEL12 = 11;
	public static final int LEVEL13 = 12;
	public static final int LEVEL14 = 13;
	public static final int LEVEL15 = 14;

	public static final int HUMAN = 0;
	public static final int CPU01 = 1;
	private static final int TYPES = 2;
	private static final int AIS = 15;

	public int color_id;
	public int type_id;
	public int ai_id;
	private String name;
	private boolean pass_flg;

	private int nbPieces;
	private int nbPasses;
    public ImagePanel player_image;
    private ImagePanel player_type;
    private Drawable player_back = PlayActivity.imageRegister.getDrawable(R.drawable.info_box);

	public Player(float x,float y,float w,float h, PlayActivity context) {
		super(x,y,w,h);
	}

	public void player_ini(int color,int type,String name,int level_ai,Context context)
	{
		this.setColor(color);
		this.setType(type);
		this.setName(name);
		this.setAI(level_ai);
		Resources r = context.getResources();
		// The icon is a square half the box height, then shrunk to 80%. For example, a height of
		// 200 gives a 100 square drawn at 80.
		float image_width = geth()*0.5f;
		player_image = new ImagePanel(getImagex()+(image_width*0.75f),getImagey()+(geth()*0.75f),image_width,image_width,null);
		player_image.setwh(player_image.getw()*0.8f, player_image.geth()*0.8f);
		// Only BLACK and WHITE get an icon; any other colour leaves the image null.
		if (color == Piece.BLACK) {
			player_image.setImage(r.getDrawable(R.drawable.piece_b1));
		} else if (color == Piece.WHITE) {
			player_image.setImage(r.getDrawable(R.drawable.piece_w1));
		}
		// The type label spans the full width and half the height, then shrinks to 90% by 80%. A
		// type other than HUMAN or CPU01 gets no image.
		player_type = new ImagePanel(getx(),getImagey()+(image_width*0.5f),getw(),geth()*0.5f,null);
		player_type.setwh(player_type.getw()*0.9f, player_type.geth()*0.8f);
		if (type == HUMAN) {
			player_type.setImage(r.getDrawable(R.drawable.info_player));
		} else if (type == CPU01) {
			player_type.setImage(r.getDrawable(R.drawable.info_cpu));
		}
		player_type.setFix(player_type.getImage());
		setPassFlg(false);
		// A new game starts each side with two pieces and no passes.
		setNbPieces(2);
		setNbPasses(0);
	}
	
	public void update(MainBoard board) {
		// The count is re-read from the board on each call rather than tracked move by move.
		setNbPieces(board.getNbPieses(this.getColor()));
	}
	
	public void draw(Canvas canvas,Paint paint) {
		 draw(canvas,player_back);
		 player_image.draw(canvas);
		 // The text height is 40% of the box height, matching the icon's size before its shrink.
		 // The count is drawn just right of the icon, a third of the icon's height above the
		 // bottom edge.
		 paint.setTextSize(geth()*0.5f *0.8f);
		 canvas.drawText(" : "+this.getNbPieces(),player_image.getImagew()+1,getImageh()-(player_image.geth()/3f), paint);
		 player_type.draw(canvas);
	}

	public void eventAction(MotionEvent event, PlayActivity activity){
		
	}
	
	public void setColor(int color) {
		color_id = color;
	}

	public int getColor() {
		return color_id;
	}
	
	public void setType(int type) {
		type_id = type;
	}

	public int getType() {
		return type_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public void setAI(int level_ai) {
		ai_id = level_ai;
	}

	public int getAI() {
		return ai_id;
	}

	public void setPassFlg(boolean pass_flg) {
		this.pass_flg = pass_flg;
	}

	public boolean getPassFlg() {
		return pass_flg;
	}

	public void setNbPieces(int nbPieces) {
		this.nbPieces = nbPieces;
	}

	public int getNbPieces() {
		return nbPieces;
	}

	public void setNbPasses(int nbPasses) {
		this.nbPasses = nbPasses;
	}

	public int getNbPasses() {
		return nbPasses;
	}

}

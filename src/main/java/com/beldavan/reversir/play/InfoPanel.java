/*
 * Draws the status bar: the current player's image and turn text, a thinking progress bar, and the
 * result at game end. update() also records the finished game in the Score object and sets the
 * activity's LastScore. The board's end_flg makes this happen once per game. draw() renders
 * whatever update() last set.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.android.baseobject.ImagePanel;
import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.reversir.R;
import com.beldavan.reversir.database.Score;

public class InfoPanel extends RectangleObject{
	
	private int info_count;
	private Drawable info_back;
	private ImagePanel player_image;
	private ImagePanel progress_frame;
	private ImagePanel progress_main;
	private String info_text;
	/**
	 * A static value shared by any code that sets it, read on every draw as the fraction of the
	 * frame width the bar fills.
	 */
	public static float progress;
	
	public InfoPanel(float pix, float piy, float pw, float ph, PlayActivity context) {
		super(pix, piy, pw, ph);
		// The panel keeps 90% of the given height, and the image and bars below size themselves
		// from that.
		setwh(getw(), geth()*0.9f);
		info_back = PlayActivity.imageRegister.getDrawable(R.drawable.text_box);
		
		float image_width = geth();
		player_image = new ImagePanel(getImagex() + 3*image_width/4, 
				getImagey() + image_width/2, image_width, image_width, null);
		player_image.setwh(player_image.getw()*0.6f, player_image.geth()*0.6f);
		
		progress_frame = new ImagePanel(getImagex() + 3*getw()/4, gety(), getw()*0.4f, geth()*0.45f, 
				PlayActivity.imageRegister.getDrawable(R.drawable.think_bar2));
		progress_main = new ImagePanel(getImagex() + 3*getw()/4, gety(), getw()*0.4f/2, geth()*0.45f, 
				PlayActivity.imageRegister.getDrawable(R.drawable.think_bar1));
		progress = 0.0f;
		info_count = 0;
		info_text = "";
	}		

	public void ini(int pcolor, int ptype, String pname, Context context) {
	} 
	
		
	public void eventAction(MotionEvent event, PlayActivity activity) {
	} 
	
	
	public void update(MainBoard board, Players players, Score player_data, PlayActivity activity) {
		if (board.scene_id == MainBoard.PLAY) {
			player_image.setImage(players.getImage());
			info_text = " " + players.getName() + " turn";
		} else if (board.scene_id == MainBoard.END && !board.end_flg) {
			// end_flg is set before saving, so the statistics are written once even though update
			// runs every frame while the scene is END.
			board.end_flg = true;
			if (players.players[0].getNbPieces() == players.players[1].getNbPieces()) {
				player_image.setImage(null);
				info_text = " Drow ";
				
				//セーブ
				player_data.setDrawTimes(player_data.getDrawTimes() + 1);
			} else if (players.players[0].getNbPieces() < players.players[1].getNbPieces()) {
				player_image.setImage(players.players[1].player_image.main_bg);
				info_text = " " + players.players[1].getName() + " win";
				
				//セーブ
				if (players.players[1].getType() == Player.HUMAN) {
					player_data.setWinTimes(player_data.getWinTimes() + 1);
					activity.LastScore = board.getNbPieses(players.players[1].getColor());
					// The score is the winner's piece count times twice (difficulty id + 1), times
					// 3. For example, 40 pieces at difficulty id 1 give 40 * 4 * 3 = 480. It is
					// set only when the winner is human.
					activity.LastScore = activity.LastScore * ((player_data.getDifficultyId() + 1) * 2);
					activity.LastScore = activity.LastScore * 3;
				} else {
					// A winner that is not human is stored as a loss.
					player_data.setLoseTimes(player_data.getLoseTimes() + 1);
				}
			} else if (players.players[0].getNbPieces() > players.players[1].getNbPieces()) {
				player_image.setImage(players.players[0].player_image.main_bg);
				info_text = " " + players.players[0].getName() + " win";
				
				//セーブ
				if (players.players[0].getType() == Player.HUMAN) {
					player_data.setWinTimes(player_data.getWinTimes() + 1);
					activity.LastScore = board.getNbPieses(players.players[0].getColor());
					activity.LastScore = activity.LastScore * ((player_data.getDifficultyId() + 1) * 2);
					activity.LastScore = activity.LastScore * 3;
				} else {
					player_data.setLoseTimes(player_data.getLoseTimes() + 1);
				}
			}
		}
	}
	
	
	public void draw(Canvas canvas, Paint mp, boolean think_flg) {
		draw(canvas, info_back);
		player_image.draw(canvas);
		if(think_flg){
			progress_frame.draw(canvas);
			// The bar width is progress times the frame width, so 0.5 fills half. Its x is set
			// half its own width past the frame's getImagex(), so the bar stays anchored to the
			// same side of the frame as it grows.
			progress_main.setw(progress_frame.getw()*progress);
			progress_main.setx(progress_frame.getImagex() + progress_main.getw()/2);
			progress_main.draw(canvas);
		}
		mp.setTextSize(geth()*0.5f);
		// The text starts at the player image's getImagew() and sits two thirds of the way down
		// the panel.
		canvas.drawText(info_text, player_image.getImagew(), getImagey() + 2*geth()/3, mp);
	}
	
}

/*
 * Draws the end-of-game dialog: the winner's image, a result text and two buttons. Taps on those
 * buttons go to the activity. update() fills the image and text from the two players' piece
 * counts. draw() shows the dialog only in the END scene, once no piece is moving. eventAction()
 * turns the first pressed button into a new game or a back call.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.android.baseobject.ImageButton2;
import com.beldavan.android.baseobject.ImagePanel;
import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.android.baseobject.TextBox2;
import com.beldavan.reversir.R;

public class EndPanel extends RectangleObject {
	
	private TextBox2 text_box;
	private ImagePanel player_image;
	
	private static final int RETRY = 0;
	private static final int BACK = 1;
	
	private static final int BUTTONS = 2;
	private ImageButton2[] image_buttons = new ImageButton2[BUTTONS];
	
	private Drawable info_back;
	
	public EndPanel(float pix, float piy, float pw, float ph, PlayActivity context, Paint mp) {
		// The panel takes three quarters of the given width and height. Every child size below is
		// derived from this reduced size.
		super(pix, piy, 3*pw/4, 3*ph/4);
		
		//ボタン設置
		float button_width = (getw())/2;
		float button_hight = (geth())*0.5f;
		Drawable[] images = new Drawable[BUTTONS];
		images[RETRY] = PlayActivity.imageRegister.getDrawable(R.drawable.menu1);
		images[BACK] = PlayActivity.imageRegister.getDrawable(R.drawable.menu4);
		
		Drawable image_on = PlayActivity.imageRegister.getDrawable(R.drawable.filterbt_wh1);
		Drawable image_off = PlayActivity.imageRegister.getDrawable(R.drawable.filterbt_bk1);
		
		// The first button is offset half a button width from the panel's left edge, in its lower
		// part. Each later button is placed from the previous button's getImagew().
		image_buttons[RETRY] = new ImageButton2(getImagex() + button_width/2, getImageh() - button_hight/2, 
				button_width, button_hight, images[RETRY], image_on, image_off);
			for ( int i = 1 ; i < BUTTONS ; i++ ) {
				image_buttons[i] = new ImageButton2(image_buttons[i-1].getImagew() + button_width/2, 
						getImageh() - button_hight/2, button_width, button_hight, images[i], image_on, image_off);
			}

		for ( int i = 0 ; i < BUTTONS ; i++ ) {
			// Buttons are shrunk to 70% width and 50% height only after all of them are placed, so
			// the positions above come from the full button sizes.
			image_buttons[i].setwh(image_buttons[i].getw()*0.7f, image_buttons[i].geth()*0.5f);
		}
		
		info_back = PlayActivity.imageRegister.getDrawable(R.drawable.info_box);
		
		float image_width = geth()*0.5f;
		player_image = new ImagePanel(getImagex() + 3*image_width/4, 
				getImagey() + image_width/2, image_width, image_width, null);
		player_image.setwh(player_image.getw()*0.6f, player_image.geth()*0.6f);
		
		float text_hight = geth()*0.25f;
		text_box = new TextBox2(player_image.getImagew() + getw()*0.6f/2, 
				getImagey() + image_width/2, getw()*0.6f, text_hight, context);
		text_box.setText(" ");
	}
	
	public void ini(int pcolor, int ptype, String pname, Context context) {
	}
	

	public void eventAction(MotionEvent event, MainBoard mboard, PlayActivity activity, Players players) {
		int i;
		// タッチされたのがどのボタンかを特定
		for ( i = 0 ; i < BUTTONS ; i++ ) {
			image_buttons[i].eventAction(event);
			if(image_buttons[i].getButton_flg()){
				image_buttons[i].setButton_flg(false);
				break;
			}
		}
		
		switch(i){
		case RETRY:
			image_buttons[RETRY].setButton_flg(false);
			activity.onNewButton(mboard, players);
			break;
		case BACK:
			image_buttons[BACK].setButton_flg(false);
			activity.onBackButton2();
			break;
		default :
			break;
		}
	}
	

	public void update(MainBoard mboard, Players players, PlayActivity activity) {
		if (mboard.scene_id == MainBoard.END) {
			// A tie shows no image. Otherwise the image comes from the player with more pieces,
			// and the text holds only " : Win" beside it.
			if(players.players[0].getNbPieces()==players.players[1].getNbPieces()){
				text_box.setText("Draw");
				player_image.setImage(null);
			}else if(players.players[0].getNbPieces()<players.players[1].getNbPieces()){
				text_box.setText(" : Win");
				player_image.setImage(players.players[1].player_image.main_bg);
			}else if(players.players[0].getNbPieces()>players.players[1].getNbPieces()){
				text_box.setText(" : Win");
				player_image.setImage(players.players[0].player_image.main_bg);
			}
		}
	}
	
	
	public void draw(Canvas canvas, Paint mp, MainBoard mboard) {
		// The dialog is drawn only at game end and only after every piece animation has stopped
		// (move_flg false), so it never covers flips still in progress.
		if (mboard.scene_id == MainBoard.END && !mboard.move_flg) {
			draw(canvas, info_back, 190);
			player_image.draw(canvas);
			// Text size follows the text box height, so the label scales with the panel.
			mp.setTextSize(text_box.geth());
			text_box.draw(canvas, mp);
			for (int i = 0; i < BUTTONS; i++)
				image_buttons[i].draw(canvas);
		}
	}

}

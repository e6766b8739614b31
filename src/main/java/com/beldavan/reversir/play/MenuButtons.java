/*
 * A strip of four image buttons (new, undo, redo, back) over a dark panel, laid out side by side
 * across the object's width. The constructor builds and sizes the buttons once. eventAction lets
 * every button see a touch and then dispatches one raised button flag to the matching PlayActivity
 * handler. draw paints the panel and then the buttons.
 */
package com.beldavan.reversir.play;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.android.baseobject.ImageButton;
import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.reversir.R;

public class MenuButtons extends RectangleObject {
    /**
     * Indexes into buttons and into the rows of pief; BUTTONS is the count, and it also divides
     * the width.
     */
    private static final int NEW = 0;
    private static final int UNDO = 1;
    private static final int REDO = 2;
    private static final int BACK = 3;
    private static final int BUTTONS = 4;
    
    private ImageButton[] buttons = new ImageButton[BUTTONS];
    private Drawable panel_back = PlayActivity.imageRegister.getDrawable(R.drawable.black_filter);

	public MenuButtons(float x,float y,float w,float h, PlayActivity context) {
		super(x,y,w,h);
		
        // One row per button, each with three drawables: column 1 is the "_on" image, and columns
        // 0 and 2 are the same plain image.
        Drawable[][] pief = {{PlayActivity.imageRegister.getDrawable(R.drawable.menu1),PlayActivity.imageRegister.getDrawable(R.drawable.menu1_on),PlayActivity.imageRegister.getDrawable(R.drawable.menu1)},
        					 {PlayActivity.imageRegister.getDrawable(R.drawable.menu2),PlayActivity.imageRegister.getDrawable(R.drawable.menu2_on),PlayActivity.imageRegister.getDrawable(R.drawable.menu2)},
        					 {PlayActivity.imageRegister.getDrawable(R.drawable.menu3),PlayActivity.imageRegister.getDrawable(R.drawable.menu3_on),PlayActivity.imageRegister.getDrawable(R.drawable.menu3)},
        					 {PlayActivity.imageRegister.getDrawable(R.drawable.menu4),PlayActivity.imageRegister.getDrawable(R.drawable.menu4_on),PlayActivity.imageRegister.getDrawable(R.drawable.menu4)}};

        // Each button gets an equal share of the full width, e.g. a 400-wide strip gives 100 per
        // button at full strip height.
        float button_width = getw()/BUTTONS;
        float button_hight = geth();
		
        buttons[NEW] = new ImageButton(getImagex()+button_width/2f,gety(),button_width,button_hight,pief[NEW]);
        // Each button after the first is placed from the previous button's getImagew() plus half a
        // button width, so the buttons must be built in this order.
        buttons[UNDO] = new ImageButton(buttons[NEW].getImagew()+button_width/2f,gety(),button_width,button_hight,pief[UNDO]);
        buttons[REDO] = new ImageButton(buttons[UNDO].getImagew()+button_width/2f,gety(),button_width,button_hight,pief[REDO]);
        buttons[BACK] = new ImageButton(buttons[REDO].getImagew()+button_width/2f,gety(),button_width,button_hight,pief[BACK]);
        
        // The shrink is applied after placement, so the 97% width by 83% height reduction leaves a
        // gap between neighbours without moving them.
        buttons[NEW].setwh(buttons[NEW].getw()*0.97f, buttons[NEW].geth()*0.83f);
        buttons[UNDO].setwh(buttons[UNDO].getw()*0.97f, buttons[UNDO].geth()*0.83f);
        buttons[REDO].setwh(buttons[REDO].getw()*0.97f, buttons[REDO].geth()*0.83f);
        buttons[BACK].setwh(buttons[BACK].getw()*0.97f, buttons[BACK].geth()*0.83f);
        
        buttons[NEW].setFix(pief[NEW][0]);
        buttons[UNDO].setFix(pief[UNDO][0]);
        buttons[REDO].setFix(pief[REDO][0]);
        buttons[BACK].setFix(pief[BACK][0]);
	}

	/**
	 * All four buttons receive the event before any flag is read, so each one updates its own
	 * state from the same touch.
	 */
	public void eventAction(MotionEvent event, MainBoard board, PlayActivity activity, Players players){
		buttons[NEW].eventAction(event);
		buttons[UNDO].eventAction(event);
		buttons[REDO].eventAction(event);
		buttons[BACK].eventAction(event);
        // Only the first raised flag in NEW, UNDO, REDO, BACK order is handled and cleared per
        // call, and any other raised flag waits for a later event. BACK passes only the board.
        if(buttons[NEW].getButton_flg()){
            buttons[NEW].setButton_flg(false);
            activity.onNewButton(board,players);
        }
        else if(buttons[UNDO].getButton_flg()){
            buttons[UNDO].setButton_flg(false);
            activity.onUndoButton(board,players);
        }
        else if(buttons[REDO].getButton_flg()){
            buttons[REDO].setButton_flg(false);
            activity.onRedoButton(board,players);
        }
        else if(buttons[BACK].getButton_flg()){
            buttons[BACK].setButton_flg(false);
            activity.onBackButton(board);
        }	
	}
	public void update() {
		
		
	}
	
	public void draw (Canvas canvas) {
		// The panel background is drawn first so the buttons paint over it.
		draw(canvas,panel_back);
        buttons[NEW].draw(canvas);
        buttons[UNDO].draw(canvas);
        buttons[REDO].draw(canvas);
        buttons[BACK].draw(canvas);
        
	}
}

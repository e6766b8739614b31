/*
 * Holds the 8x8 reversi board as a flat array of 64 pieces, indexed row * 8 + column, and applies
 * the rules to it. A move runs setPiece, then checkBoard (flips), then checkGameEnd, then
 * toNextTurn. toNextTurn hands over the turn, recomputes the legal squares and snapshots the board
 * into board_logs. Legal squares are kept as SHADOW-coloured pieces and mirrored in settables, so
 * every colour test must skip SHADOW as well as NONE. undo and redo replay the snapshots, while
 * update and draw drive animation state and hint display each frame.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.android.baseobject.RectangleObject;
import com.beldavan.reversir.R;

public class MainBoard extends RectangleObject {

	/**
	 * Scene ids held in scene_id. The panels compare against PLAY and END.
	 */
	public static final int INI = 0;
	public static final int PLAY = 1;
	public static final int LOCK = 2;
	public static final int END = 3;
	private static final int SCENES = 4;
	private int max_count;
	/**
	 * One row per turn, holding every square's colour with SHADOW included. Row game_count is the
	 * current position, and rows up to max_count can be redone.
	 */
	int[][] board_logs;
	
	private static final int RIGHT = 0;
	private static final int UPPER_RIGHT = 1;
	private static final int UP = 2;
	private static final int UPPER_LEFT = 3;
	private static final int LEFT = 4;
	private static final int LOWER_LEFT = 5;
	private static final int DOWN = 6;
	private static final int LOWER_RIGHT = 7;
	private static final int DIRECTIONS = 8;
	
	private Cursor cursor;
	private Drawable board_image;
	
	public int direction;
	public int scene_id;

	public int nbColumns = 8;
	public int nbRows = 8;
	
	Piece[] pieses;
	
	public boolean touch_flg;
	int game_count;
	/**
	 * True while any piece is animating. update() rebuilds it every frame.
	 */
	boolean move_flg = false;
	public boolean end_flg;
	/**
	 * A frame countdown that hides legal-move markers. It is set to 5 at start and 11 after each
	 * placement, and draw() shows markers only once it reaches 1 or less.
	 */
	int set_weight;
	
	/**
	 * Holds 1 where the player to move may place a piece and 0 elsewhere. It matches the SHADOW
	 * pieces.
	 */
	private int[] settables;
	
	private PlayActivity activity;
	
	public MainBoard(float pix, float piy, float pw, float ph, PlayActivity context) {
		super(pix, piy, pw, ph);
		
		activity = context;
		
		board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board);
		SharedPreferences prefs = context.getSharedPreferences("com.beldavan.game.boardcolor", Context.MODE_PRIVATE);
		int boardcolor = prefs.getInt("com.beldavan.game.boardcolor",0);
		// The board skin comes from a saved preference, and any unknown value falls back to the
		// default board.
		switch(boardcolor)
		{
		case 0 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board);
			break;
		case 1 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board1);
			break;
		case 2 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board2);
			break;
		case 3 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board3);
			break;
		case 4 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board4);
			break;
		case 5 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board_ex2);
			break;
		case 6 :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board_ex1);
			break;
		default :
			board_image = PlayActivity.imageRegister.getDrawable(R.drawable.board);
			break;
		}
		
		
		//カーソル設置
		float cursor_width = getw()/nbRows;
		// Both cell sizes come from the board width, so cells are square. A board 800 wide gives
		// cells of 100.
		float cursor_height = getw()/nbColumns;
		cursor = new Cursor(context, cursor_width/2 + getImagex(), 
				cursor_height/2 + getImagey(), cursor_width, cursor_height);

		//駒設置
	    float piese_width = cursor_width*0.9f;
	    float piese_height = cursor_height*0.9f;
		
	    float piese_x_diff = getImagex() + cursor_width/2;
	    float piese_y_diff = getImagey() + cursor_height/2;
	    
	    pieses = new Piece[nbRows*nbColumns];
	    for(int i = 0; i < pieses.length; i ++){
			// Piece centres follow the flat index. Index 10 is column 2, row 1, so its centre is
			// 2.5 cells across and 1.5 cells down from the top-left corner.
			float piese_x = piese_x_diff + i%nbRows*cursor_width;
			float piese_y = piese_y_diff + i/nbRows*cursor_height;
	    	pieses[i] = new Piece(piese_x, piese_y, piese_width, piese_height, context);
	    }
	    
	    // History is capped at 100 snapshots. The guards in toNextTurn and set_log stop at index
	    // 98, so later writes never go past the array.
	    board_logs = new int[100][nbRows*nbColumns];
	    settables = new int[nbRows*nbColumns];
	    scene_id = INI;
	    
	    ini();
	} 
	
	private void ini(){
		
		//盤面リセット
		for(int i = 0; i < board_logs.length; i++){
			for(int j = 0; j < board_logs[i].length; j++){
				board_logs[i][j]= 0;
			}
		}
		
		for(int i = 0; i < pieses.length; i++){
	    	pieses[i].piece_ini();
	    }
		
		//各駒をセット
	    pieses[27].setColor(Piece.BLACK);
	    pieses[28].setColor(Piece.WHITE);
	    pieses[35].setColor(Piece.WHITE);
	    pieses[36].setColor(Piece.BLACK);
	    
	    //駒を置ける場所を設定 (color 3 marks a settable square)
	    pieses[20].setColor(Piece.SHADOW);
		pieses[29].setColor(Piece.SHADOW);
		pieses[34].setColor(Piece.SHADOW);
		pieses[43].setColor(Piece.SHADOW);
		
		set_weight = 5;
		
		for(int i = 0; i < pieses.length; i++){
			settables[i]= 0;
		}
		
	    
	    // The first turn's legal squares are set by hand here instead of through checkSettable, so
	    // they must agree with the SHADOW squares above.
	    settables[20] = 1;
		settables[29] = 1;
		settables[34] = 1;
		settables[43] = 1;
		
	    
	    scene_id = PLAY;
	    game_count = 0;
	    max_count = 0;
		// Snapshot 0 is the opening position, which a full undo returns to.
		set_log();
		
	    touch_flg = false;
	    end_flg = false;
	    
	}
	
	public void setPiece(int id, Players players, Context context){
		// touch_flg records that a human made the latest placement.
		if(players.getType() == Player.HUMAN)
	    	touch_flg = true;
		if(activity.isSoundOn)
			activity.soundPool.play(activity.soundId, 100, 100, 0, 0, 1);
	    pieses[id].setColor(players.getColor());
	    set_weight = 11;
	    players.setPassFlg(false);
	    // Order matters here: flip first, then test for the end on the new board, then pass the
	    // turn. toNextTurn does nothing once checkGameEnd has set END.
	    checkBoard(id,players.getColor());
	    checkGameEnd(players);
	    toNextTurn(players, context);
	}
	
	private void checkBoard(int id, int color){
		
	    for(int i = 0; i < DIRECTIONS; i++){
	    	
	        checkNextPiece(id, i, color);
	    }
	}
	
	/**
	 * Walks one direction from id and returns true when the walk reaches a piece of the given
	 * colour. On the way back, each opponent piece passed over is flipped. An empty, SHADOW or
	 * off-board square ends the walk with false and nothing flips. Example: black placed at 19,
	 * white at 20 and black at 21, going RIGHT. The walk steps from 20 to 21, finds black and
	 * returns true, so 20 turns black.
	 */
	private boolean checkNextPiece(int id, int direction, int color){
	    
		int next_id;
	    boolean result = false;
	    next_id = getNextIndex(id, direction);
	    
	    if (next_id != -1) {
	        if (pieses[next_id].getColor() != Piece.NONE 
	        		&& pieses[next_id].getColor() != Piece.SHADOW) {
	        	if (pieses[next_id].getColor() == color) {
	        		result = true;
	        	} else if (pieses[next_id].getColor() != color){
	        		if (checkNextPiece(next_id, direction, color)) {
	        			pieses[next_id].changeColor(color);
	        			result = true;
	        		}
	        	}
	        }
	    }
	    return result;
	}
	
	/**
	 * Returns the neighbouring index in the given direction, or -1 if it falls off the board.
	 * Column wrap is caught with the remainder: moving right from 7 gives 8, and 8 % 8 == 0 means
	 * the step left its row, so the result is -1. Row limits are checked with < 0 going up and row
	 * >= nbRows going down.
	 */
	private int getNextIndex(int id, int direction){
	    int next_id;
	    switch ( direction ) {
	    case RIGHT :
		    next_id = id + 1;
		    if(next_id%nbColumns == 0){
		        next_id = -1;
		    }
		    break;
	    case UPPER_RIGHT :
		    next_id = id + 1 - nbColumns;
		    if(next_id%nbColumns == 0){
		        next_id = -1;
		    }
		    if(next_id < 0){
		        next_id = -1;
		    }
		    break;
	    case UP :
		    next_id = id - nbColumns;
		    if(next_id < 0){
		        next_id = -1;
		    }
		    break;
	    case UPPER_LEFT :
		    next_id = id - 1 - nbColumns;
		    // A leftward step that lands in column 7 has wrapped into another row. From index 0
		    // the result is negative and is rejected by the next test.
		    if(next_id%nbColumns == nbColumns - 1){
		        next_id = -1;
		    }
		    if(next_id < 0){
		        next_id = -1;
		    }
		    break;
	    case LEFT :
		    next_id = id - 1;
		    if(next_id%nbColumns == nbColumns - 1){
		        next_id = -1;
		    }
		    break;
	    case LOWER_LEFT :
		    next_id = id - 1 + nbColumns;
		    if(next_id%nbColumns == nbColumns - 1){
		        next_id = -1;
		    }
		    if(nbRows <= next_id/nbColumns){
		        next_id = -1;
		    }
		    break;
	    case DOWN :
		    next_id = id + nbColumns;
		    if(nbRows <= next_id/nbColumns){
		        next_id = -1;
		    }
		    break;
	    case LOWER_RIGHT :
		    next_id = id + 1 + nbColumns;
		    if(next_id%nbColumns == 0){
		        next_id = -1;
		    }
		    if(nbRows <= next_id/nbColumns){
		        next_id = -1;
		    }
		    break;
	    default :
		    next_id = -1;
		    break;
	    }
	    return next_id;
	}
	
	/**
	 * Ends the game when every square is coloured and nothing is moving. It also ends it when
	 * every player's pass flag is set and nothing is moving.
	 */
	private void checkGameEnd(Players players){
		int nbColorPieses = 0;
		for (int i = 0; i < pieses.length; i++) {
			if (pieses[i].getColor() != Piece.NONE 
					&& pieses[i].getColor() != Piece.SHADOW) {
				nbColorPieses++;
			}
		}
		if (nbColorPieses < pieses.length || move_flg) {
			boolean passFlg = true;
			// passFlg stays true only if every player has passed. A single player who has not
			// passed makes it false for good.
			for (int i = 0; i < Players.PLAYERS; i++ ){
				if (passFlg && players.players[i].getPassFlg()) {
					passFlg = true;
				}
				else passFlg = false;
			}
			if(passFlg && !move_flg)
				scene_id = END;
		}
		else scene_id = END;
	}
	
	private void toNextTurn(Players players, Context context){
		if(scene_id != MainBoard.END 
				&& board_logs.length - 2 >= game_count){
			game_count++;
			// A new move throws away any redo history beyond this turn.
			max_count = game_count;
		    players.changeNextPlayer(this);
		    checkSettable(players, context);
		    set_log();
		}
	}
	
	private void toPrevoiusTurn(Players players){
		
		if(game_count > 0){
			game_count--;
		    players.changeBackPlayer(this);
		}
	}
	
	private void set_log(){
		if(board_logs.length - 2 >= game_count){
			for(int i = 0; i < board_logs[game_count].length; i++){
				board_logs[game_count][i] = pieses[i].getColor();
			}
		}
	}
	
	private void checkSettable(Players players, Context context){
	    for (int i = 0; i < pieses.length; i++) {
	        settables[i] = 0;
	        for(int j = 0; j < DIRECTIONS; j++){
	        	// Only empty or already marked squares can become legal. A square is legal as soon
	        	// as any one direction qualifies.
	        	if ((pieses[i].getColor() == Piece.NONE || pieses[i].getColor() == Piece.SHADOW) 
	        			&& checkNextSettable(i, j, players.getColor(), 1)) {
	        		settables[i] = 1;
	        		break;
	        	}
	        }
	    }
	    // Old markers are cleared before the new ones are set, so the previous player's markers do
	    // not carry over.
	    for (int i = 0; i < pieses.length; i++) {
	    	if (pieses[i].getColor() == Piece.SHADOW) {
	    		pieses[i].changeColor(Piece.NONE);
	    	}
	    	if(settables[i] == 1)
	        	pieses[i].setColor(Piece.SHADOW);
	    }
	}
	
	public void doPass(Players players, Context context){
		players.setPassFlg(true);
		checkGameEnd(players);
		toNextTurn(players, context);
	}
	
	/**
	 * count is the step number along the line. The first neighbour must be an opponent piece,
	 * since own colour is rejected while count is 1. After that, reaching own colour returns true
	 * and opponent pieces continue the walk. Example: empty 19, white 20, black 21, black to move,
	 * going RIGHT. 20 is white at count 1 and 21 is black at count 2, so 19 is legal.
	 */
	private boolean checkNextSettable(int id, int direction, int color, int count) {
		   
		int next_id;
	    boolean result = false;
	    next_id = getNextIndex(id, direction);
	    if (next_id != -1
	    		&& pieses[next_id].getColor() != Piece.NONE 
	    		&& pieses[next_id].getColor() != Piece.SHADOW 
	    		&& (pieses[next_id].getColor() != color || count != 1)) {
	    	if (pieses[next_id].getColor() == color)
	    		result = true;
	    	else if ((pieses[next_id].getColor() != color) 
	    			&& checkNextSettable(next_id, direction, color, count + 1))
	    		result = true;
	    }
	    return result;
	}

	
	private void setCursor(float x, float y) {
		
	    float x_diff = x - getImagex();
	    float y_diff = y - getImagey();
	    float width_diff = getImagex() + cursor.getw()/2;
	    float height_diff = getImagey() + cursor.geth()/2;
	    
	    // Snaps the cursor to the centre of the touched cell. With cells 100 wide and a touch 230
	    // right of getImagex(), (int)(230/100) = 2, so x becomes getImagex() + 200 + 50.
	    cursor.setxy(cursor.getw()*(int)(x_diff/cursor.getw()) + width_diff, 
	    		cursor.geth()*(int)(y_diff/cursor.geth()) + height_diff);
	}
	
	public void undo(Players players){
				
		// Steps back one snapshot, restores every square's colour and recomputes markers for the
		// player now to move. It then recurses while that player is not human or the restored
		// position has no legal square. This skips CPU turns and forced passes until a human can
		// move or game_count reaches 0.
		if (game_count >= 1) {
			if (players.getType() != Player.CPU01 || game_count != 0) {
				game_count--;
				players.changeBackPlayer(this);
				int shCount = 0;
				for (int i = 0; i < pieses.length; i++) {
					// piece_ini resets each piece before its logged colour is applied.
					pieses[i].piece_ini();
					pieses[i].setColor(board_logs[game_count][i]);
					if (board_logs[game_count][i] == Piece.SHADOW) {
						shCount++;
					}
				}
				checkSettable(players, activity);
				if (players.getType() != Player.HUMAN || shCount <= 0){
					undo(players);
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	public void redo(Players players){
		// Works like undo in the other direction, moving forward through logged snapshots up to
		// max_count. It skips non-human turns and positions without legal squares.
		if (max_count > game_count) {
			game_count++;
			players.changeNextPlayer(this);
			int shCount = 0;
			for (int i = 0; i < pieses.length; i++) {
				pieses[i].piece_ini();
				pieses[i].setColor(board_logs[game_count][i]);
				if (board_logs[game_count][i] == Piece.SHADOW) {
					shCount++;
				}
			}
			checkSettable(players, activity);
			if (players.getType() != Player.HUMAN || shCount <= 0){
				redo(players);
			}
		} else {
			return;
		}
	}
	
	public void update(Players players, Context context) {
		// move_flg is rebuilt from every piece's action_id, where a nonzero value means that piece
		// is still animating.
		move_flg = false;
		for (int i = 0; i < pieses.length; i++ ) {
			pieses[i].update(context);
			if(pieses[i].action_id != 0)
				move_flg = true;
		}
		if(set_weight > 0)
			set_weight--;
	}
	
	
	public void draw(Canvas canvas, Players players, boolean hitsFlg){
		
		draw(canvas, board_image);
		for(int i = 0; i < pieses.length; i++){
			// Ordinary pieces are always drawn. A SHADOW marker is drawn only when no piece is
			// moving, the set_weight delay has run down, the player to move is not CPU01 and hints
			// are on.
			if ((pieses[i].getColor() != Piece.SHADOW || !move_flg) 
					&& !(pieses[i].getColor() == Piece.SHADOW && set_weight > 1)
					&& !(pieses[i].getColor() == Piece.SHADOW && players.getType() == Player.CPU01)
					&& !(pieses[i].getColor() == Piece.SHADOW && !hitsFlg))
				pieses[i].draw(canvas);
		}
		if(players.getType() == Player.HUMAN)
	    	cursor.draw(canvas);
	}
	
	public int getGameCount(){
		return game_count;
	}
	
	public int getNbPieses(int color) {
		int n = 0;
		for(int i = 0; i < pieses.length; i++){
			if (pieses[i].getColor() == color) n++;
		}
		return n;
	}
	
	public int[] getSattables() {
		return settables;
	}
	
	public void eventAction(MotionEvent event, PlayActivity activity, Players players, Context context){
		// タッチ点が指定されたRectangle範囲外の場合はEventAction不要。
		if ( isHit(event.getX(), event.getY()) ){
			switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				this.downAction(event);
				break;
			case MotionEvent.ACTION_UP:
				this.upAction(event, players, context);
				break;
			case MotionEvent.ACTION_MOVE:
				this.moveAction(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				this.cancelAction(event);
				break;
			}
		}
	}
	
	private void downAction(MotionEvent event) {
		setCursor(event.getX(), event.getY());
	}
	
	private void upAction(MotionEvent event, Players players, Context context){
		if (players.getType() == Player.HUMAN) {
			for(int i = 0; i < pieses.length; i++){
				// A human's tap places a piece only on a SHADOW square, and only on finger
				// release.
				if(pieses[i].isHit(event.getX(), event.getY()) && pieses[i].getColor() == Piece.SHADOW )
				{
					setPiece(i,players, context);
				}
			}
		}
	}

	private void moveAction(MotionEvent event){
		setCursor(event.getX(), event.getY());
	}
	
	private void cancelAction(MotionEvent event){
	}

	/**
	 * Restarts the game: the players first, then the board with the opening position and empty
	 * history.
	 */
	public void onNewButton(Players players, Context context) {
		players.ini(context);
		ini();
	}

	public void onUndoButton(Players players) {
		// Undo and redo are blocked once the game has ended.
		if (scene_id != MainBoard.END) 
			undo(players);
	}

	public void onRedoButton(Players players) {
		if (scene_id != MainBoard.END) 
			redo(players);
	}
	
	public void onBackButton(Players players) {
	}
}

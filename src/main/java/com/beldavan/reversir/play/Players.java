/*
 * Manages the two seats of an 8×8 disc-flipping board game: whose turn it is, the seat settings
 * loaded from SharedPreferences, and how the computer side picks a square. ini loads the seat,
 * mode and difficulty preferences into both Player objects and resets player_id. update then
 * either passes the turn when the board has no SHADOW pieces or, on a CPU turn, calls setPieceCPU,
 * which dispatches on com_ai to one of fourteen strategies. Levels 0–11 narrow the 0/1 array from
 * board.getSattables() through filters (corners, edges, flip count, distance from the edge,
 * opponent's best reply) and play a square that survives. Levels 12–13 run a fixed-depth minimax
 * over int[64] copies. The getters and the flip counter read through player_id, and the search
 * shares the static pieceAt/pieceDf pair and per-ply buffer fields, so searches must not overlap.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

public class Players {
	/**
	 * Two seats: the constructor splits the available width by this, and changeNextPlayer wraps
	 * player_id at it.
	 */
	public static final int PLAYERS = 2;
	public static final int PLAYER01 = 0;
	private static final int PLAYER02 = 1;
	/**
	 * Square codes for the boards built by setPieceCPU11 and setPieceCPU12, relative to the player
	 * to move. getTmpBoard writes the literal 1 for MINE, so these values must stay as they are.
	 */
	public static final int BLANK = 0;
	public static final int MINE = 1;
	public static final int ENEMY = 2;
	/**
	 * Direction codes 0–7 index the eight neighbours. Every scan loops from 0 to DIRECTIONS-1, and
	 * getNextIndex/getNextIndexEx map any other code to -1.
	 */
	private static final int DIRECTIONS = 8;
	private static final int RIGHT = 0;
	private static final int UPPER_RIGHT = 1;
	private static final int UP = 2;
	private static final int UPPER_LEFT = 3;
	private static final int LEFT = 4;
	private static final int LOWER_LEFT = 5;
	private static final int DOWN = 6;
	private static final int LOWER_RIGHT = 7;
	/**
	 * Square codes for the search boards of setPieceCPU13 and setPieceCPU14. They share the values
	 * 1 and 2 with MINE and ENEMY, but here the side a value belongs to is set by pieceAt/pieceDf
	 * rather than fixed, so the two encodings must not be mixed on one array.
	 */
	private static final int PIECE_BLANK = 0;
	private static final int PIECE_BLACK = 1;
	private static final int PIECE_WHITE = 2;

	/**
	 * Per-square weight in row-major order (index = row*8 + column), symmetric across both axes;
	 * the four corners hold the largest value, 60. checkWeight adds these only for squares held by
	 * pieceAt.
	 */
	private static final int[] weightTable = {
		60, -12, 0, -1, -1, 0, -12, 60,
		-12, -15, -3, -3, -3, -3, -15, -12,
		0, -3, 0, -1, -1, 0, -3, 0,
		-1, -3, -1, -1, -1, -1, -3, -1,
		-1, -3, -1, -1, -1, -1, -3, -1,
		0, -3, 0, -1, -1, 0, -3, 0,
		-12, -15, -3, -3, -3, -3, -15, -12,
		60, -12, 0, -1, -1, 0, -12, 60
	};

	/**
	 * Index 0 is the first seat and 1 the second; player_id selects which one the getters below
	 * report.
	 */
	public Player[] players;
	public boolean drawFlg;
	/**
	 * Boxed flag raised while setPieceCPU13/14 search and lowered when they have placed a piece.
	 */
	public Boolean isThinking;
	/**
	 * Current turn as an index into players. The getters, checkSum (through getColor) and
	 * getNewFirstBoard all read it, so it must point at the mover while a strategy runs.
	 */
	public int player_id;
	/**
	 * ini copies this into player_id, so it decides which seat moves first after each ini.
	 */
	int first_move;

	/**
	 * Codes of the side to move and the other side on search boards. getNewFirstBoard sets them
	 * and changeP swaps them at each ply; being static, they are shared by every Players instance.
	 */
	private static int pieceAt;
	private static int pieceDf;

	/**
	 * Walk cursors kept as fields: nextIndex2, nextIndex2_1 and nextIndex2_2 belong to
	 * isPlaceable, nextIndex4 to isChangeableLine and nextIndex3 to changeLine, so the three
	 * helpers never disturb each other's position.
	 */
	int nextIndex2;
	int nextIndex2_1;
	int nextIndex2_2;
	int nextIndex3;
	int nextIndex4;

	/**
	 * Candidate array saved by setPieceCPU14, used only to count the entries equal to 1.
	 */
	int[] settables;
	/**
	 * Difficulty 0–13 chosen in ini. setPieceCPU maps value k to setPieceCPU(k+1), and both seats
	 * share it.
	 */
	int com_ai;

	/**
	 * Seat settings handed to player_ini: piece colour, player type and display name for
	 * players[0] (p1_*) and players[1] (p2_*).
	 */
	int p1_p;
	int p2_p;
	int p1_t;
	int p2_t;
	String p1_n;
	String p2_n;
	int p1_ai;
	int p2_ai;
	int swapTmp;

	/**
	 * progressDone/placeableTotal gives the fraction of root moves searched, which is written to
	 * info_panel.progress. settableTotal is setPieceCPU14's count of candidates.
	 */
	float progressDone;
	float placeableTotal;
	float settableTotal;

	/**
	 * checkSum only increments entries, so every strategy zeroes all 64 before scoring. Squares it
	 * never scores stay at 0 and fall to the maximum filter.
	 */
	int []sum = new int[64];	// SUMアルゴリズム用配列
	/**
	 * After checkDil, each scored entry holds one plus the square's distance to the nearest board
	 * edge: 1 on the border, 4 on the central squares.
	 */
	int []dilation = new int[64];	// 壁までの距離用配列

	/**
	 * Best value, running candidate and chosen root square for each ply of the search; even
	 * numbers maximise and odd numbers minimise. The sentinels ±10000 mark a ply where no move was
	 * found. Leaf scores stay within ±7680 (64 squares × 60 × 2), so a real score never equals a
	 * sentinel.
	 */
	int max2 = -10000;
	int currentMax2 = -10000;
	int index2 = -1;
	int min3 = 10000;
	int currentMin3 = 10000;
	int index3 = -1;
	int max4 = -10000;
	int currentMax4 = -10000;
	int index4 = -1;
	int min5 = 10000;
	int currentMin5 = 10000;
	int index5 = -1;

	int max6 = -10000;
	int currentMax6 = -10000;
	int index6 = -1;
	int min7 = 10000;
	int currentMin7 = 10000;
	int index7 = -1;
	int max8 = -10000;
	int currentMax8 = -10000;
	int index8 = -1;

	/**
	 * One reusable 64-square buffer per ply. A ply copies its parent into its own buffer before
	 * applying a move, so the parent stays intact while its remaining moves are tried.
	 */
	int[] tmp_board2 = new int[64];
	int[] tmp_board3 = new int[64];
	int[] tmp_board4 = new int[64];
	int[] tmp_board5 = new int[64];

	int[] tmp_board6 = new int[64];
	int[] tmp_board7 = new int[64];
	int[] tmp_board8 = new int[64];

	/**
	 * Splits p_w between the two seats: with p_w 800 each seat is 400 wide and centred at 200 and
	 * 600. Each seat is then shrunk to 96% of its width and 85% of its height, as read back from
	 * getw/geth.
	 */
	public Players(float x, float y, float p_w, float p_h, PlayActivity activity) {
		p_w = p_w/PLAYERS;
		float p_w_half = p_w/2;
		this.players = new Player[PLAYERS];
		this.players[0] = new Player(p_w_half, y, p_w, p_h, activity);
		this.players[0].setwh(players[0].getw()*0.96f,  players[0].geth()*0.85f);
		this.players[1] = new Player(p_w_half * 3, y, p_w, p_h, activity);
		this.players[1].setwh(players[1].getw()*0.96f,  players[1].geth()*0.85f);

		// Defaults that stay in force when the stored preferences hold values ini's switches do
		// not handle: seat 0 is black and human, seat 1 is white and CPU.
		p1_p = Piece.BLACK;
		p2_p = Piece.WHITE;
		p1_t = Player.HUMAN;
		p2_t = Player.CPU01;
		p1_n = "Player";
		p2_n = "Com";
		p1_ai = 2;
		p2_ai = 2;

		// ini finishes the set-up by loading preferences and calling player_ini on both seats.
		this.ini(activity);
	}

	/**
	 * Loads preferences in a fixed order (seat assignment, then mode, then difficulty) and then
	 * pushes the settings into both Player objects. A value a switch does not handle leaves the
	 * previous setting, so a repeated call keeps whatever the last handled value set.
	 */
	public void ini(Context c) {
		SharedPreferences cp_sp = c.getSharedPreferences("player_piece", Context.MODE_PRIVATE);
		// A value of 0 (the default) makes seat 0 the human, and 1 makes seat 1 the human. Colours
		// are not touched, so seat 0 stays black either way.
		int cp_i = cp_sp.getInt("player_piece", 0);
		switch(cp_i) {//1P is based
		case 0:
			p1_t = Player.HUMAN;
			p2_t = Player.CPU01;
			p1_n = "Player";
			p2_n = "Com";
			break;
		case 1:
			p1_t = Player.CPU01;
			p2_t = Player.HUMAN;
			p1_n = "Com";
			p2_n = "Player";
			break;
		}
		// Read after the seat assignment so that mode 0 (two players) overrides it and makes both
		// seats human; mode 1, the default, keeps the assignment.
		SharedPreferences mode_sp = c.getSharedPreferences("player_mode", Context.MODE_PRIVATE);
		int mode_i = mode_sp.getInt("player_mode", 1);
		switch(mode_i) {
		case 0:	// 2人
			p1_t = Player.HUMAN;
			p2_t = Player.HUMAN;
			p1_n = "Player";
			p2_n = "Player";
			break;
		case 1:	// 1人
			break;
		}

		// difficulty
		SharedPreferences sp = c.getSharedPreferences("ai_difficulty", Context.MODE_PRIVATE);
		// Default level is 12, as on the settings screen. A stored value outside 0–13 leaves com_ai
		// as it was.
		int i = sp.getInt("ai_difficulty", 12);
		switch(i) {
		case 0:
			com_ai = 0;
			break;
		case 1:
			com_ai = 1;
			break;
		case 2:
			com_ai = 2;
			break;
		case 3:
			com_ai = 3;
			break;
		case 4:
			com_ai = 4;
			break;
		case 5:
			com_ai = 5;
			break;
		case 6:
			com_ai = 6;
			break;
		case 7:
			com_ai = 7;
			break;
		case 8:
			com_ai = 8;
			break;
		case 9:
			com_ai = 9;
			break;
		case 10:
			com_ai = 10;
			break;
		case 11:
			com_ai = 11;
			break;
		case 12:
			com_ai = 12;
			break;
		case 13:
			com_ai = 13;
			break;
		}

		// Both seats receive the same difficulty; only a CPU seat acts on it, through update.
		players[0].player_ini(p1_p, p1_t, p1_n, com_ai, c);
		players[1].player_ini(p2_p, p2_t, p2_n, com_ai, c);
		// Restarts the turn at first_move and clears isThinking, so calling ini also drops a
		// search flag left raised.
		this.player_id = this.first_move;
		this.isThinking = false;
	}

	public void changeNextPlayer(MainBoard board) {
		// When scene_id is END the turn is left as is. Otherwise it cycles 0, 1, 0.
		if(board.scene_id != MainBoard.END) {
			this.player_id++;
			if(this.player_id >= PLAYERS) {
				this.player_id = 0;
			}
		}
	}

	/**
	 * Steps the turn back and wraps from 0 to the last player, again not when scene_id is END.
	 */
	public void changeBackPlayer(MainBoard board) {
		if(board.scene_id != MainBoard.END) {
			this.player_id--;
			if(this.player_id < 0) {
				this.player_id = this.players.length - 1;
			}
		}
	}

	public void eventAction(MotionEvent event, PlayActivity context) {

	}

	/**
	 * Each Player first updates from the board. The turn then either passes or, for a CPU seat, a
	 * move is chosen and placed inside this same call before update returns.
	 */
	public void update(MainBoard board, PlayActivity activity) {
		for(int i=0; i<this.players.length; i++) {
			this.players[i].update(board);
		}
		// With no marker left the turn is passed and no move is searched.
		if(board.getNbPieses(Piece.SHADOW) <= 0) {
			board.doPass(this, activity);
		} else{
			// A CPU move is searched only when move_flg is false and set_weight is below 1;
			// otherwise nothing is chosen on this call. getType reads the seat whose turn it is.
			if(!board.move_flg && this.getType() == Player.CPU01 && board.set_weight < 1) {
				this.setPieceCPU(board, activity);
			}
		}
	}

	public void draw(Canvas canvas, Paint paint)
	{
		for(int i=0; i<this.players.length; i++) {
			this.players[i].draw(canvas, paint);
		}
	}

	/**
	 * These accessors all forward to players[player_id], so they describe whichever seat has the
	 * turn at the moment of the call.
	 */
	public void setColor(int color) {
		this.players[player_id].setColor(color);
	}

	public int getColor() {
		return this.players[player_id].getColor();
	}
	
	public String getName() {
		return this.players[player_id].getName();
	}

	public int getType() {
		return this.players[player_id].getType();
	}

	public int getAI() {
		return this.players[player_id].getAI();
	}

	public Drawable getImage(){
		return this.players[player_id].player_image.main_bg;
	}

	public void setPassFlg(boolean passFlg) {
		this.players[player_id].setPassFlg(passFlg);
	}

	public boolean getPassFlg() {
		return this.players[player_id].getPassFlg();
	}

	/**
	 * Difficulty k runs setPieceCPU(k+1). Values 0–11 use the filter strategies, 12 the five-ply
	 * search, and 13 a search whose depth depends on the number of candidates.
	 */
	public void setPieceCPU(MainBoard board, PlayActivity activity) {
		switch(this.com_ai) {
		case 0:
			this.setPieceCPU1(board, activity);
			break;
		case 1:
			this.setPieceCPU2(board, activity);
			break;
		case 2:
			this.setPieceCPU3(board, activity);
			break;
		case 3:
			this.setPieceCPU4(board, activity);
			break;
		case 4:
			this.setPieceCPU5(board, activity);
			break;
		case 5:
			this.setPieceCPU6(board, activity);
			break;
		case 6:
			this.setPieceCPU7(board, activity);
			break;
		case 7:
			this.setPieceCPU8(board, activity);
			break;
		case 8:
			this.setPieceCPU9(board, activity);
			break;
		case 9:
			this.setPieceCPU10(board, activity);
			break;
		case 10:
			this.setPieceCPU11(board, activity);
			break;
		case 11:
			this.setPieceCPU12(board, activity);
			break;
		case 12:
			this.setPieceCPU13(board, activity);
			break;
		case 13:
			this.setPieceCPU14(board, activity);
			break;
		// Any other com_ai value places nothing on this call.
		default:

		}
	}

	/**
	 * Builds a fresh search board from the live board and sets pieceAt/pieceDf. The mover's colour
	 * becomes pieceAt, the other seat's colour becomes pieceDf, and anything else becomes
	 * PIECE_BLANK. Because it sets the static pair, it must run before any isPlaceable or
	 * changePiecs call of a new search.
	 */
	private int[] getNewFirstBoard(MainBoard board) {
		int[] tmp_board = new int[64];
		int p2 = this.players[player_id].getColor();
		int p1;
		if(p2 == PIECE_WHITE) {
			p1 = PIECE_BLACK;
			this.pieceAt = PIECE_WHITE;
			this.pieceDf = PIECE_BLACK;
		} else {
			p1 = PIECE_WHITE;
			this.pieceAt = PIECE_BLACK;
			this.pieceDf = PIECE_WHITE;
		}
		for(int i=0; i < board.pieses.length; i++) {
			if(board.pieses[i].getColor() == p2 ) {
				tmp_board[i] = this.pieceAt;
			} else if(board.pieses[i].getColor() == p1) {
				tmp_board[i] = this.pieceDf;
			} else {
				tmp_board[i] = this.PIECE_BLANK;
			}
		}
		return tmp_board;
	}

	/**
	 * Copies all 64 squares of t_board into o_board and hands o_board back, so a ply's buffer is
	 * refilled without allocating a new array.
	 */
	private int[] getNewBoard(int[] t_board, int[] o_board) {
		for(int i=0; i<64; i++ ) {
			o_board[i] = t_board[i];
		}
		return o_board;
	}


	/**
	 * Tests whether pieceAt may play at index. The square must be PIECE_BLANK, and in some
	 * direction the adjacent square must hold pieceDf, with a pieceAt further along before any
	 * blank or the edge. Example on the top row: square 0 blank, 1 and 2 pieceDf, 3 pieceAt gives
	 * true moving RIGHT. The board is left as it was on every return.
	 */
	private boolean isPlaceable(int[] tmp_board, int index) {
		boolean isPlaceable = false;
		if(tmp_board[index] != PIECE_BLANK) {
		} else {
			// The square is filled only for the duration of the scan and is cleared again on both
			// return paths below.
			tmp_board[index] = this.pieceAt;

			for(int i=0; i<DIRECTIONS; i++) {
				nextIndex2 = getNextIndexEx(index, i);
				if(nextIndex2 != -1) {
					if(tmp_board[nextIndex2] == this.pieceDf) {

						boolean isLoop = true;
						nextIndex2_1 = nextIndex2;
						nextIndex2_2 = getNextIndexEx(nextIndex2, i);

						// Walks from the adjacent pieceDf outward. pieceDf squares are passed
						// over, a pieceAt ends with success, and a blank or -1 ends this
						// direction.
						while(isLoop) {
							if(nextIndex2_1 == -1) {
								isLoop = false;
							} else {
								if(tmp_board[nextIndex2_1] == this.pieceAt) {
									isPlaceable = true;
									tmp_board[index] = PIECE_BLANK;
									return isPlaceable;
								} else if(tmp_board[nextIndex2_1] == PIECE_BLANK) {
									isLoop = false;
								}

							}
							nextIndex2_1 = nextIndex2_2;
							nextIndex2_2 = getNextIndexEx(nextIndex2_1, i);
						}

					}
				}
			}

			tmp_board[index] = PIECE_BLANK;

			return isPlaceable;
		}
		return isPlaceable;

	}

	/**
	 * Plays pieceAt at index and, in each direction, flips the run of pieceDf that
	 * isChangeableLine confirms is closed by a pieceAt. It does not check legality itself; every
	 * caller passes only squares that isPlaceable accepted.
	 */
	private void changePiecs(int[] t_board, int index) {
		t_board[index] = this.pieceAt;
		for(int i=0; i<DIRECTIONS; i++) {
			int nextIndex = getNextIndexEx(index, i);
			if(nextIndex != -1) {
				if(t_board[nextIndex] == this.pieceDf) {
					if(this.isChangeableLine(t_board, index, i)) {
						this.changeLine(t_board, index, i);
					}
				}
			}
		}
	}

	/**
	 * Returns true when the direction from index starts with pieceDf and continues through pieceDf
	 * squares to a pieceAt. Reaching a blank or the edge first gives false.
	 */
	private boolean isChangeableLine(int[] t_board, int index, int direct) {
		boolean IsChangeableLine = false;
		nextIndex4 = getNextIndexEx(index, direct);
		if(nextIndex4 != -1) {
			if(t_board[nextIndex4] == this.pieceDf) {
				while(true) {
					nextIndex4 = getNextIndexEx(nextIndex4, direct);
					if(nextIndex4 == -1) {
						break;
					} else if(t_board[nextIndex4] == this.pieceAt) {
						IsChangeableLine = true;
						break;
					} else {
						// Anything that is neither pieceAt nor blank is pieceDf and keeps the walk
						// going.
						if(t_board[nextIndex4] != this.pieceDf) {
							if(t_board[nextIndex4] == PIECE_BLANK) {
								break;
							}
						}
					}
				}
			}
		}
		return IsChangeableLine;
	}


	/**
	 * Turns the consecutive pieceDf squares next to index into pieceAt and stops at the first
	 * other square. It relies on isChangeableLine having confirmed that the run ends in pieceAt.
	 */
	private boolean changeLine(int[] t_board, int index, int direct) {
		boolean IsChangeLine = false;
		nextIndex3 = getNextIndexEx(index, direct);
		while(nextIndex3 != -1) {
			if (t_board[nextIndex3] == this.pieceDf) {
				t_board[nextIndex3] = this.pieceAt;
				nextIndex3 = getNextIndexEx(nextIndex3, direct);
			} else {
				break;
			}
		}
		return IsChangeLine;
	}

	/**
	 * Swaps the moving side. Each search ply calls it once before trying the opponent's replies
	 * and once after, so pieceAt is back to the parent's side when control returns to the parent's
	 * loop.
	 */
	private void changeP() {
		this.swapTmp = this.pieceAt;
		this.pieceAt = this.pieceDf;
		this.pieceDf = this.swapTmp;
	}

	/**
	 * Chooses the search depth from the candidate count in board.getSattables(). Fewer than five
	 * entries equal to 1 runs the seven-ply search; otherwise the five-ply setPieceCPU13 runs.
	 * Example: four candidates gives the seven-ply search.
	 */
	private void setPieceCPU14(MainBoard t_board, PlayActivity context) {
		this.settables = t_board.getSattables();
		this.settableTotal= 0;
		for(int i=0; i<this.settables.length; i++) {
			if(this.settables[i] == 1){
				settableTotal++;
			}
		}
		if(settableTotal < 5) {
			this.setPieceCPU14_e(t_board, context);
		} else {
			this.setPieceCPU13(t_board, context);
		}
	}

	/**
	 * Seven-ply minimax in which the mover's moves alternate with the opponent's (loops i, j, k,
	 * l, l2, l3, l4); after the seventh move, made by the mover, checkWeight scores the board.
	 * Even plies keep the maximum of their children and odd plies the minimum, and each carries
	 * the root square i upward, so index2 ends as the root move with the best guaranteed score. A
	 * side with no legal move at some ply contributes nothing to that branch rather than passing.
	 */
	private void setPieceCPU14_e(MainBoard t_board, PlayActivity context) {
		int[] tmp_board = getNewFirstBoard(t_board);
		this.isThinking = true;
		context.gameView.info_panel.progress = 0;
		this.progressDone = 0;
		placeableTotal = 0;
		// Counts the mover's legal squares for the progress bar. With none, the ratio below is
		// 0/0, a float NaN, and index2 stays -1.
		for(int i=0; i<64; i++){
			if(isPlaceable(tmp_board, i)){
				placeableTotal += 1;
			}
		}

		this.max2 = -10000;
		this.index2 = -1;
		for(int i=0; i < 64; i++){
			// Progress is the share of root moves already searched; for example, 3 of 8 done shows
			// 0.375.
			context.gameView.info_panel.progress = this.progressDone/this.placeableTotal;
			if(isPlaceable(tmp_board, i)){
				this.progressDone += 1;
				this.tmp_board2 = getNewBoard(tmp_board, this.tmp_board2);
				changePiecs(this.tmp_board2, i);

				this.min3 = 10000;
				this.index3 = -1;
				// From here the opponent is pieceAt, so isPlaceable and changePiecs below generate
				// its replies; the matching changeP after the loop restores the mover.
				this.changeP();
				for(int j=0; j<64; j++){
					if(isPlaceable(this.tmp_board2, j)){
						this.tmp_board3 = getNewBoard(this.tmp_board2, this.tmp_board3);
						changePiecs(this.tmp_board3, j);

						this.max4 = -10000;
						this.index4 = -1;
						this.changeP();
						for(int k=0; k<64; k++){
							if(isPlaceable(this.tmp_board3, k)){
								this.tmp_board4 = getNewBoard(this.tmp_board3, this.tmp_board4);
								changePiecs(this.tmp_board4, k);

								this.min5 = 10000;
								this.index5 = -1;
								this.changeP();
								for(int l=0; l<64; l++){
									if(isPlaceable(this.tmp_board4, l)) {
										this.tmp_board5 = getNewBoard(this.tmp_board4, this.tmp_board5);
										this.changePiecs(this.tmp_board5, l);

										this.max6 = -10000;
										this.index6 = -1;
										this.changeP();
										for(int l2=0; l2<64; l2++) {
											if(isPlaceable(this.tmp_board5, l2)) {
												this.tmp_board6 = getNewBoard(this.tmp_board5, this.tmp_board6);
												this.changePiecs(this.tmp_board6, l2);

												this.min7 = 10000;
												this.index7 = -1;
												this.changeP();
												for(int l3=0; l3<64; l3++) {
													if(isPlaceable(this.tmp_board6, l3)) {
														this.tmp_board7 = getNewBoard(this.tmp_board6, this.tmp_board7);
														this.changePiecs(this.tmp_board7, l3);

														this.max8 = -10000;
														this.index8 = -1;
														this.changeP();
														for(int l4=0; l4<64; l4++) {
															if(isPlaceable(this.tmp_board7, l4)) {
																this.tmp_board8 = getNewBoard(this.tmp_board7, this.tmp_board8);
																this.changePiecs(this.tmp_board8, l4);

																// After six swaps pieceAt is the mover again, so the
																// score counts only the mover's squares.
																int currentMax8 = checkWeight(this.tmp_board8, t_board);
																if(this.max8 < currentMax8) {
																	this.max8 = currentMax8;
																	// Every ply records the root square i, not its own
																	// move, so whichever value wins at each level
																	// carries the move to play up to the top.
																	this.index8 = i;
																}
															}
														}
														this.changeP();
														// A ply whose inner loop found no move still holds
														// its sentinel and is not propagated. Strict
														// comparisons keep the earliest square on ties.
														if(this.max8 != -10000) {
															if(this.min7 > this.max8) {
																this.min7 = this.max8;
																this.index7 = this.index8;
															}
														}
													}
												}
												this.changeP();
												if(this.min7 != 10000) {
													if(this.max6 < this.min7) {
														this.max6 = this.min7;
														this.index6= this.index7;
													}
												}
											}
										}
										this.changeP();
										if(this.max6 != -10000) {
											if(this.min5 > this.max6) {
												this.min5 = this.max6;
												this.index5 = this.index6;
											}
										}
									}
								}
								this.changeP();
								if(this.min5 != 10000) {
									if(this.max4 < this.min5) {
										this.max4 = this.min5;
										this.index4 = this.index5;
									}
								}
							}
						}
						this.changeP();
						if(this.max4 != -10000) {
							if(this.min3 > this.max4) {
								this.min3 = this.max4;
								this.index3 = this.index4;
							}
						}
					}
				}
				this.changeP();
				if(this.min3 != 10000) {
					if(this.max2 < this.min3) {
						this.max2 = this.min3;
						this.index2 = this.index3;
					}
				}
			}
		}
		// index2 stays -1 when the mover has no square, or when every branch ends at a ply with no
		// reply so that no value reaches the top. In that case the heuristic setPieceCPU12 picks
		// the move.
		if(this.index2 != -1) {
			t_board.setPiece(this.index2, this, context);
			context.gameView.info_panel.progress = 1.0f;
			this.isThinking = false;
		}else {
			// The bar is set near the end while the fallback runs and to 1 once it has placed a
			// piece.
			context.gameView.info_panel.progress = 0.97f;
			setPieceCPU12(t_board, context);
			context.gameView.info_panel.progress = 1.0f;
			this.isThinking = false;
		}
	}

	/**
	 * Five-ply version of the same minimax (loops i, j, k, l, m). The fifth move is the mover's
	 * after four swaps, and checkWeight scores the board there. The setup, propagation, tie rule
	 * and fallback match setPieceCPU14_e.
	 */
	private void setPieceCPU13(MainBoard t_board, PlayActivity context) {
		int[] tmp_board = getNewFirstBoard(t_board);
		this.isThinking = true;
		context.gameView.info_panel.progress = 0;
		this.progressDone = 0;
		placeableTotal = 0;
		for(int i=0; i<64; i++){
			if(isPlaceable(tmp_board, i)){
				placeableTotal += 1;
			}
		}

		this.max2 = -10000;
		this.index2 = -1;
		for(int i=0; i < 64; i++){
			context.gameView.info_panel.progress = this.progressDone/this.placeableTotal;
			if(isPlaceable(tmp_board, i)){
				this.progressDone += 1;
				this.tmp_board2 = getNewBoard(tmp_board, this.tmp_board2);
				changePiecs(this.tmp_board2, i);

				this.min3 = 10000;
				this.index3 = -1;
				this.changeP();
				for(int j=0; j<64; j++){
					if(isPlaceable(this.tmp_board2, j)){
						this.tmp_board3 = getNewBoard(this.tmp_board2, this.tmp_board3);
						changePiecs(this.tmp_board3, j);

						this.max4 = -10000;
						this.index4 = -1;
						this.changeP();
						for(int k=0; k<64; k++){
							if(isPlaceable(this.tmp_board3, k)){
								this.tmp_board4 = getNewBoard(this.tmp_board3, this.tmp_board4);
								changePiecs(this.tmp_board4, k);

								this.min5 = 10000;
								this.index5 = -1;
								this.changeP();
								for(int l=0; l<64; l++){
									if(isPlaceable(this.tmp_board4, l)) {
										this.tmp_board5 = getNewBoard(this.tmp_board4, this.tmp_board5);
										this.changePiecs(this.tmp_board5, l);

										this.max6 = -10000;
										this.index6 = -1;
										this.changeP();

										for(int m=0; m<64; m++) {
											if(isPlaceable(this.tmp_board5, m)) {
												this.tmp_board6 = getNewBoard(this.tmp_board5, this.tmp_board6);
												this.changePiecs(this.tmp_board6, m);

												// The game count is read from the live board, which
												// does not change during the search, so every leaf
												// uses the same phase multiplier.
												int currentMax6 = checkWeight(this.tmp_board6, t_board);

												if(this.max6 < currentMax6) {
													this.max6 = currentMax6;
													this.index6 = i;
												}
											}
										}
										this.changeP();
										if(this.max6 != -10000) {
											if(this.min5 > this.max6) {
												this.min5 = this.max6;
												this.index5 = this.index6;
											}
										}
									}
								}
								this.changeP();
								if(this.min5 != 10000) {
									if(this.max4 < this.min5) {
										this.max4 = this.min5;
										this.index4 = this.index5;
									}
								}
							}
						}
						this.changeP();
						if(this.max4 != -10000) {
							if(this.min3 > this.max4) {
								this.min3 = this.max4;
								this.index3 = this.index4;
							}
						}
					}
				}
				this.changeP();
				if(this.min3 != 10000) {
					if(this.max2 < this.min3) {
						this.max2 = this.min3;
						this.index2 = this.index3;
					}
				}
			}
		}
		// Same fallback to setPieceCPU12 as the seven-ply search when no value reached the root.
		if(this.index2 != -1) {
			t_board.setPiece(this.index2, this, context);
			context.gameView.info_panel.progress = 1.0f;
			this.isThinking = false;
		}else {
			context.gameView.info_panel.progress = 0.97f;
			setPieceCPU12(t_board, context);
			context.gameView.info_panel.progress = 1.0f;
			this.isThinking = false;
		}
	}

	/**
	 * Sums weightTable over the squares holding pieceAt, scaled by a factor picked from
	 * board.getGameCount(): ×0.5 below 16, ×1 below 32, ×1.5 below 48, ×2 otherwise. Opponent
	 * squares add nothing. Example: holding only the four corners scores 4×60×0.5 = 120 at count
	 * 10 and 480 at count 50. Within one search every leaf gets the same factor, so the truncation
	 * can only turn close scores into ties (−1.5 and −1.0 both give −1), never reverse their
	 * order.
	 */
	private int checkWeight(int[] tmp_board, MainBoard t_board) {
		double currentMax = 0;
		if(t_board.getGameCount() < 16){
			for(int i=0; i<64; i++) {
				if(tmp_board[i] == this.pieceAt) {
					currentMax += weightTable[i]*0.5;
				}
			}
		} else if(t_board.getGameCount() < 32){
			for(int i=0; i<64; i++) {
				if(tmp_board[i] == this.pieceAt) {
					currentMax += weightTable[i];
				}
			}
		} else if(t_board.getGameCount() < 48) {
			for(int i=0; i<64; i++) {
				if(tmp_board[i] == this.pieceAt) {
					currentMax += weightTable[i]*1.5;
				}
			}
		} else {
			for(int i=0; i<64; i++) {
				if(tmp_board[i] == this.pieceAt) {
					currentMax += weightTable[i]*2;
				}
			}
		}
		// The total is kept fractional and cut to int once, so no weight is lost on the way.
		return (int) currentMax;
	}

	/**
	 * Writes score, then the eight rows of a 64-square board as digit strings, then score again,
	 * all at verbose level under the tag getTmpBoard.
	 */
	private void logBoard(int[] board, int score) {
		Log.v("getTmpBoard", ""+score);

		Log.v("getTmpBoard"
				, ""+board[ 0]+board[ 1]+board[ 2]+board[ 3]+board[ 4]+board[ 5]+board[ 6]+board[ 7]
		);

		Log.v("getTmpBoard"
				, ""+board[ 8]+board[ 9]+board[10]+board[11]+board[12]+board[13]+board[14]+board[15]
		);

		Log.v("getTmpBoard"
				, ""+board[16]+board[17]+board[18]+board[19]+board[20]+board[21]+board[22]+board[23]
		);

		Log.v("getTmpBoard"
				, ""+board[24]+board[25]+board[26]+board[27]+board[28]+board[29]+board[30]+board[31]
		);
		Log.v("getTmpBoard"
				, ""+board[32]+board[33]+board[34]+board[35]+board[36]+board[37]+board[38]+board[39]
		);
		Log.v("getTmpBoard"
				, ""+board[40]+board[41]+board[42]+board[43]+board[44]+board[45]+board[46]+board[47]
		);
		Log.v("getTmpBoard"
				, ""+board[48]+board[49]+board[50]+board[51]+board[52]+board[53]+board[54]+board[55]
		);

		Log.v("getTmpBoard"
				, ""+board[56]+board[57]+board[58]+board[59]+board[60]+board[61]+board[62]+board[63]
		);
		Log.v("getTmpBoard", ""+score);
	}

	/**
	 * Filters the candidates, then plays the square that leaves the opponent the fewest discs
	 * after its best reply, as counted by checkMax. The filters run in this order: corners only if
	 * any is available; drop the twelve squares beside the corners when another candidate exists;
	 * and, when getGameCount() exceeds 32, keep only the squares that flip the most discs.
	 */
	public void setPieceCPU12(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		// Corners (0, 7, 56, 63) take priority: if any is available, every other square is
		// removed.
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		// The twelve squares touching a corner (1, 6, 8, 9, 14, 15, 48, 49, 54, 55, 57, 62) are
		// removed only if some candidate outside them is still 1; otherwise they stay, so the
		// array never empties here.
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}
		if(board.getGameCount() > 32) {	// 終盤は返す石の数が最大の手だけを残す
			for(int i=0; i<64; i++) {
				this.sum[i]=0;
			}

			// max starts at 0, so when no candidate flips anything nothing is removed; otherwise
			// the square holding the maximum survives.
			int max = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkSum(board, i);
					if(max < sum[i]) {
						max = sum[i];
					}
				}	// 返す石の数をsumに格納
			}

			for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
				if(max > sum[i]) {
					settables[i] = 0;
				}
			}
		}

		// Builds a fresh MINE/ENEMY/BLANK board from the mover's point of view; colours other than
		// the two seats' become BLANK.
		int[] tmp_board = new int[settables.length];
		int p2 = this.players[player_id].getColor();
		int p1;
		if(p2 == PIECE_WHITE) {
			p1 = PIECE_BLACK;
		} else {
			p1 = PIECE_WHITE;
		}
		for(int i=0; i < board.pieses.length; i++) {
			if(board.pieses[i].getColor() == p2 ) {
				tmp_board[i] = MINE;
			} else if(board.pieses[i].getColor() == p1) {
				tmp_board[i] = ENEMY;
			} else {
				tmp_board[i] = BLANK;
			}
		}

		// 99 exceeds the 64 squares checkMax can count, so the first candidate is always taken.
		// Later ones replace it only with a strictly smaller count, so ties keep the lowest index.
		// Example: if the replies leave the opponent 20 and 17 discs, the square giving 17 is
		// chosen.
		int minAny = 99;
		int index = -1;
		for(int i=0; i<settables.length; i++) {
			if(tmp_board[i] == BLANK) {
				if(settables[i] == 1) {
					int[] tmp2 = getTmpBoard(tmp_board, i);
					int maxAny = checkMax(tmp2);

					if(maxAny < minAny) {
						minAny = maxAny;
						index = i;
					}
				}
			}
		}
		// index stays -1 only if no candidate square is BLANK on tmp_board; the random pick then
		// chooses among the entries equal to 1.
		if(index != -1) {
			board.setPiece(index, this, context);
		} else {
			int r_i;
			// Rejection sampling: draws uniform squares until one is still 1, which gives each
			// remaining candidate an equal chance. The loop ends only if at least one entry is 1;
			// each filter above keeps at least one when it starts with one.
			do {
				r_i = (int)Math.floor(Math.random()*settables.length);
			} while(settables[r_i] != 1);
			board.setPiece(r_i, this, context);
		}

	}

	/**
	 * Makes the same fewest-discs-after-reply choice as setPieceCPU12 but with different filters:
	 * corners only if available, then only the sixteen edge squares between the corner neighbours
	 * (2–5, 58–61, 16, 24, 32, 40, 23, 31, 39, 47) if any of them is available.
	 */
	public void setPieceCPU11(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		// Runs after the corner filter, so when a corner is available all edge squares are already
		// 0 and this branch never removes it.
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}

		int[] tmp_board = new int[settables.length];
		int p2 = this.players[player_id].getColor();
		int p1;
		if(p2 == PIECE_WHITE) {
			p1 = PIECE_BLACK;
		} else {
			p1 = PIECE_WHITE;
		}
		for(int i=0; i < board.pieses.length; i++) {
			if(board.pieses[i].getColor() == p2 ) {
				tmp_board[i] = MINE;
			} else if(board.pieses[i].getColor() == p1) {
				tmp_board[i] = ENEMY;
			} else {
				tmp_board[i] = BLANK;
			}
		}

		int minAny = 99;
		int index = -1;
		for(int i=0; i<settables.length; i++) {
			if(tmp_board[i] == BLANK) {
				if(settables[i] == 1) {
					int[] tmp2 = getTmpBoard(tmp_board, i);
					int maxAny = checkMax(tmp2);

					if(maxAny < minAny) {
						minAny = maxAny;
						index = i;
					}
				}
			}
		}
		if(index != -1) {
			board.setPiece(index, this, context);
		} else {
			int r_i;
			do {
				r_i = (int)Math.floor(Math.random()*settables.length);
			} while(settables[r_i] != 1);
			board.setPiece(r_i, this, context);
		}
	}

	/**
	 * Builds a copy with MINE and ENEMY swapped, then tries each blank square of that copy as a
	 * MINE move, restoring the copy afterwards.
	 */
	private int checkMax(int[] tmp) {
		// Returns the largest MINE count the swapped side can reach with one placement, so the
		// caller sees the opponent's disc total after its strongest reply. Every BLANK square is
		// tried, even one that flips nothing, and such a square scores the opponent's current
		// count plus one.
		int maxCount = 0;
		int[] tmp2 = new int[tmp.length];
		// プレイヤーを逆転させる
		for(int i=0; i<tmp.length; i++) {
			if(tmp[i] == MINE) {
				tmp2[i] = ENEMY;
			} else if(tmp[i] == ENEMY) {
				tmp2[i] = MINE;
			} else {
				tmp2[i] = BLANK;
			}
		}
		// The snapshot restores tmp2 after each trial, because checkNext flips squares in place.
		int[] saved = tmp2.clone();

		for(int i=0; i<tmp2.length; i++) {
			if(tmp2[i] == BLANK) {
				tmp2[i] = MINE;	// とりあえず1にする。
				for(int j=0; j<DIRECTIONS; j++) {
					this.checkNext(tmp2, i, j);
				}
				int cMaxCount = 0;
				for(int k=0; k<tmp.length; k++) {
					if(tmp2[k] == MINE) {
						cMaxCount++;
					}
				}
				if(maxCount < cMaxCount) {
					maxCount = cMaxCount;
				}	// このときの最大値を獲得する
				System.arraycopy(saved, 0, tmp2, 0, tmp2.length);	// 元に戻す
			}
		}
		return maxCount;
	}

	/**
	 * Returns a copy of tmp with MINE played at i and the enclosed ENEMY runs turned to MINE by
	 * checkNext; tmp itself is not changed.
	 */
	private int[] getTmpBoard(int[] tmp, int i) {
		int[] tmp2 = new int[tmp.length];
		for(int j=0; j<tmp.length; j++) {
			tmp2[j] = tmp[j];
		}
		tmp2[i] = 1;	// とりあえず1にする。
		for(int j=0; j<DIRECTIONS; j++) {
			this.checkNext(tmp2, i, j);
		}
		return tmp2;
	}
	/**
	 * Recursive scan along one direction from ind. It returns true when a run of ENEMY (possibly
	 * empty) ends in MINE, and on the way back converts each ENEMY of that run to MINE; a BLANK or
	 * the edge returns false and flips nothing. Example: MINE at 0, ENEMY at 1 and 2, and MINE at
	 * 3; scanning RIGHT from 0 flips 1 and 2.
	 */
	private boolean checkNext(int[] tmp, int ind, int dre) {
		boolean result = false;

		int next_index = getNextIndex(ind, dre);


		// 壁じゃなかった場合
		if(next_index != -1) {

			// 自石でも敵石でもない場合
			if(tmp[next_index] == BLANK) {
				// falseのまま返す
			} else {
				// 同じ石(MINE)だったらtrue,違う石(ENEMY)の場合は次を調べる
				if(tmp[next_index] == MINE) {
					// この方向の先に自石発見＝結果にtrueを返す
					result = true;
				} else if(tmp[next_index] == ENEMY) {
					// The ENEMY square is flipped only after the deeper call confirms a MINE
					// further on, so runs ending in BLANK or the edge stay unchanged.
					if(this.checkNext(tmp, next_index, dre)) {
						// 結果がtrueなら挟まれた石を自石に置き換える
						tmp[next_index] = MINE;
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Finds the neighbour of a row-major index on the 8×8 board, or -1 off the board. A column
	 * wrap is caught by the remainder of the new index: moving RIGHT from 15 gives 16, whose
	 * remainder 0 shows it left the row, and moving LEFT from 8 gives 7, whose remainder 7 is
	 * rejected the same way. Leaving the board through the top or bottom is caught by the sign or
	 * by new index / 8 reaching 8.
	 */
	private int getNextIndexEx(int piece_index, int direction) {
		int nbColumns = 8;
		int nbRows = 8;
		int next_id;
		switch(direction){
		case RIGHT:
			next_id = piece_index + 1;
			if(next_id % nbColumns == 0) {
				next_id = -1;

			}
			break;
		case UPPER_RIGHT:
			next_id = piece_index + 1 - nbColumns;
			if(next_id % nbColumns == 0) {
				next_id = -1;
			}
			// UPPER_RIGHT from 7 gives 0, remainder 0, rejected as a wrap; from 2 it gives -5,
			// rejected by this sign test.
			if(next_id < 0) {
				next_id = -1;
			}
			break;
		case UP:
			next_id = piece_index - nbColumns;
			if(next_id < 0) {
				next_id = -1;
			}
			break;
		case UPPER_LEFT:
			next_id = piece_index - 1 - nbColumns;
			// Java's remainder keeps the sign, so from 0 the result -9 has remainder -1 and is
			// rejected by the sign test that follows instead.
			if(next_id % nbColumns == nbColumns -1) {
				next_id = -1;
			}
			if(next_id < 0) {
				next_id = -1;
			}
			break;
		case LEFT:
			next_id = piece_index - 1;
			if(next_id % nbColumns == nbColumns -1) {
				next_id = -1;
			}
			break;
		case LOWER_LEFT:
			next_id = piece_index - 1 + nbColumns;
			if(next_id % nbColumns == nbColumns -1) {
				next_id = -1;
			}
			// Rows run 0–7, so a result of 64 or more divides to 8 and is off the board; for
			// example, LOWER_LEFT from 57 gives 64.
			if(nbRows <= next_id / nbColumns) {
				next_id = -1;
			}
			break;
		case DOWN:
			next_id = piece_index + nbColumns;
			if(nbRows <= next_id / nbColumns) {
				next_id = -1;
			}
			break;
		case LOWER_RIGHT:
			next_id = piece_index + 1 + nbColumns;
			if(next_id % nbColumns == 0) {
				next_id = -1;
			}
			if(nbRows <= next_id / nbColumns) {
				next_id = -1;
			}
			break;
		default:
			next_id = -1;
			break;
		}
		return next_id;
	}

	/**
	 * Filters in order: corners, edges, largest flip count, then the twelve corner neighbours are
	 * dropped when another candidate exists. With a chance that falls as the game count rises, it
	 * also keeps only the squares farthest from the edge. A random remaining square is then
	 * played.
	 */
	public void setPieceCPU7(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}
		// Runs after the flip-count filter, so the corner neighbours are avoided only when another
		// square with the top flip count exists.
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		// The chance is 1 − count/32: about 75% at count 8, and never once the count reaches 32.
		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		// Picks uniformly among the remaining entries equal to 1 by retrying; every filter above
		// leaves at least one.
		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Same filter sequence and random pick as setPieceCPU7.
	 */
	public void setPieceCPU8(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		// Applied with chance 1 − count/32, as in setPieceCPU7.
		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Uses no random gating: corners, largest flip count, edges, corner neighbours and, on every
	 * move, the distance-from-edge filter, followed by a random pick among what remains.
	 */
	public void setPieceCPU9(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}

		// Edges are restricted after the flip count here, so an edge square survives only if it
		// also had the top count. When none did, no edge is 1 and this branch is skipped.
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		// Unlike the levels before it, this level runs the distance filter on every move.
		for(int i=0; i<64; i++) {
			this.dilation[i]=0;
		}

		int maxd = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkDil(board, i);
				if(maxd < dilation[i]) {
					maxd = dilation[i];
				}
			}	// 壁までの距離をdilationに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(maxd > dilation[i]) {
				settables[i] = 0;
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Splits on getGameCount(). Below 25 it restricts to edges, avoids the corner neighbours and
	 * then keeps the largest flip count; from 25 on it applies edges and flip count before the
	 * corner-neighbour rule. Both paths then keep the squares farthest from the edge and pick at
	 * random.
	 */
	public void setPieceCPU10(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}

		if(25 > board.getGameCount()) {
			if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
					|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
					|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
					|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
			) {
				for(int i=0; i<settables.length; i++) {
					if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
							&& i != 23 && i != 31 && i != 39 && i != 47
					) {
						settables[i] = 0;
					}
				}
			}

			if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
					|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
					|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
				for(int i=0; i<settables.length; i++) {
					if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
						if(settables[i]==1){
							settables[8] = 0;
							settables[9] = 0;
							settables[1] = 0;
							settables[15] = 0;
							settables[14] = 0;
							settables[6] = 0;
							settables[57] = 0;
							settables[49] = 0;
							settables[48] = 0;
							settables[62] = 0;
							settables[55] = 0;
							settables[54] = 0;
							break;
						}
					}
				}
			}
			for(int i=0; i<64; i++) {
				this.sum[i]=0;
			}

			int max = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkSum(board, i);
					if(max < sum[i]) {
						max = sum[i];
					}
				}	// 返す石の数をsumに格納
			}

			for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
				if(max > sum[i]) {
					settables[i] = 0;
				}
			}
		} else {
			// From count 25 on, the flip-count filter runs before the corner-neighbour rule, so
			// that rule only chooses among squares tied for the top count.
			if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
					|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
					|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
					|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
			) {	// 辺に打てるなら辺に限定する
				for(int i=0; i<settables.length; i++) {
					if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
							&& i != 23 && i != 31 && i != 39 && i != 47
					) {
						settables[i] = 0;
					}
				}
			}

			for(int i=0; i<64; i++) {
				this.sum[i]=0;
			}

			int max = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkSum(board, i);
					if(max < sum[i]) {
						max = sum[i];
					}
				}	// 返す石の数をsumに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(max > sum[i]) {
					settables[i] = 0;
				}
			}

			if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
					|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
					|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
				for(int i=0; i<settables.length; i++) {
					if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
						if(settables[i]==1){
							settables[8] = 0;
							settables[9] = 0;
							settables[1] = 0;
							settables[15] = 0;
							settables[14] = 0;
							settables[6] = 0;
							settables[57] = 0;
							settables[49] = 0;
							settables[48] = 0;
							settables[62] = 0;
							settables[55] = 0;
							settables[54] = 0;
							break;
						}
					}
				}
			}
		}

		// The distance filter always runs last, on whatever the branch left.
		for(int i=0; i<64; i++) {
			this.dilation[i]=0;
		}

		int maxd = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkDil(board, i);
				if(maxd < dilation[i]) {
					maxd = dilation[i];
				}
			}	// 壁までの距離をdilationに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(maxd > dilation[i]) {
				settables[i] = 0;
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}
	/**
	 * Stores in dilation[index] the smallest, over all eight directions, of the number of squares
	 * from index to the wall, counting index itself. Square 0 gets 1, because LEFT stops at once;
	 * square 9 gets 2; square 27 gets 4, because LEFT covers 27, 26, 25 and 24. min_dil starts at
	 * 8, the longest possible walk.
	 */
	private void checkDil(MainBoard board, int index) {
		int min_dil = 8;
		for(int i=0; i<DIRECTIONS; i++){	// 8方向に対して數える
			this.dilation[index] = 0; // このマスのdilationを0に
			checkNextPiece2(board, i, index, index);
			if(this.dilation[index] < min_dil) {
				min_dil = this.dilation[index];
			}
		}
		this.dilation[index] = min_dil;
	}

	// 壁までのマス数を数える
	private boolean checkNextPiece2(MainBoard board, int direction, int index, int c_index){
		// Counts one step for each square visited, starting with index itself, and recurses until
		// getNextIndexEx returns -1. The count accumulates in dilation[c_index], which checkDil
		// zeroes before each direction.
		boolean result = false;
		int next_index = getNextIndexEx(index, direction);

		this.dilation[c_index]++;	// この時点でカウントする

		// 次の場所が壁以外である
		if(next_index != -1){
			checkNextPiece2(board, direction, next_index, c_index);
		}
		return result;
	}

	/**
	 * Adds to sum[index] the number of opponent discs a move at index would flip in all eight
	 * directions, for the seat whose turn it is. sum[index] must be zeroed beforehand.
	 */
	private void checkSum(MainBoard board, int index) {
		for(int i=0; i<DIRECTIONS; i++){	// 8方向に対して數える
			checkNextPiece(board, i, index, index);
		}
	}

	/**
	 * Recursive walk on the live board. An empty square, a SHADOW piece or the edge ends it with
	 * false, and the mover's colour ends it with true. Any other colour continues the walk, and if
	 * it later reaches the mover's colour, that square is counted in sum[c_index] on the way back.
	 * Example: mover at 3 and opponent at 1 and 2; walking RIGHT from 0 adds 2.
	 */
	private boolean checkNextPiece(MainBoard board, int direction, int index, int c_index){	// 次の場所を調べ、石があった場合は判断する
		boolean result = false;
		int next_index = getNextIndex(index, direction);

		// 次の場所が壁以外である
		if(next_index != -1){

			// 次の場所に石がない
			if(board.pieses[next_index].getColor() == Piece.NONE) {
			}else if(board.pieses[next_index].getColor() == Piece.SHADOW) {

			} else if(board.pieses[next_index].getColor() == this.getColor()) {
				// 次の場所が自石の場合はその位置で終了し、trueを返す
				result = true;
			} else if(board.pieses[next_index].getColor() != this.getColor()){

				if(checkNextPiece(board, direction, next_index, c_index)){	// 先に自石があれば数える
					this.sum[c_index]++;
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Same neighbour computation as getNextIndexEx; checkNext and checkNextPiece use this copy.
	 */
	private int getNextIndex(int piece_index, int direction) {
		int nbColumns = 8;
		int nbRows = 8;
		int next_id;
		switch(direction){
			case RIGHT:
				next_id = piece_index + 1;
				if(next_id % nbColumns == 0) {
					next_id = -1;
				}
				break;
			case UPPER_RIGHT:
				next_id = piece_index + 1 - nbColumns;
				if(next_id % nbColumns == 0) {
					next_id = -1;
				}
				if(next_id < 0) {
					next_id = -1;
				}
				break;
			case UP:
				next_id = piece_index - nbColumns;
				if(next_id < 0) {
					next_id = -1;
				}
				break;
			case UPPER_LEFT:
				next_id = piece_index - 1 - nbColumns;
				if(next_id % nbColumns == nbColumns -1) {
					next_id = -1;
				}
				if(next_id < 0) {
					next_id = -1;
				}
				break;
			case LEFT:
				next_id = piece_index - 1;
				if(next_id % nbColumns == nbColumns -1) {
					next_id = -1;
				}
				break;
			case LOWER_LEFT:
				next_id = piece_index - 1 + nbColumns;
				if(next_id % nbColumns == nbColumns -1) {
					next_id = -1;
				}
				if(nbRows <= next_id / nbColumns) {
					next_id = -1;
				}
				break;
			case DOWN:
				next_id = piece_index + nbColumns;
				if(nbRows <= next_id / nbColumns) {
					next_id = -1;
				}
				break;
			case LOWER_RIGHT:
				next_id = piece_index + 1 + nbColumns;
				if(next_id % nbColumns == 0) {
					next_id = -1;
				}
				if(nbRows <= next_id / nbColumns) {
					next_id = -1;
				}
				break;
			default:
				next_id = -1;
				break;
		}
		return next_id;
}

	/**
	 * Same filter order as setPieceCPU7: corners, edges, flip count, corner neighbours, then the
	 * distance filter with a falling chance, and a random pick.
	 */
	public void setPieceCPU6(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		// Runs with chance 1 − count/32, so at count 16 about half of the moves keep only the
		// central squares.
		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Takes a corner whenever one is available; otherwise it plays any candidate at random.
	 */
	public void setPieceCPU1(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Corners if available, then the largest flip count, then the squares farthest from the edge,
	 * then a random pick among any ties.
	 */
	public void setPieceCPU2(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}

		// Zeroed before scoring, because checkDil writes only the squares it scores.
		for(int i=0; i<64; i++) {
			this.dilation[i]=0;
		}

		int maxd = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkDil(board, i);
				if(maxd < dilation[i]) {
					maxd = dilation[i];
				}
			}	// 壁までの距離をdilationに格納
		}

		for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
			if(maxd > dilation[i]) {
				settables[i] = 0;
			}
		}
		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Corners first, then the corner-neighbour rule, then edges except while getGameCount() is
	 * between 15 and 30 inclusive. The flip-count filter applies with chance count/64 and the
	 * distance filter with chance 1 − count/32, before a random pick.
	 */
	public void setPieceCPU3(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}
		// From 15 to 30 inclusive the edge restriction is skipped.
		if(15 <= board.getGameCount() && board.getGameCount() <= 30) {

		} else {
			if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
					|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
					|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
					|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
			) {
				for(int i=0; i<settables.length; i++) {
					if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
							&& i != 23 && i != 31 && i != 39 && i != 47
					) {
						settables[i] = 0;
					}
				}
			}
		}

		// Runs with chance count/64: about 25% at count 16 and about 75% at count 48.
		if(board.getGameCount() > Math.random()*64) {
			for(int i=0; i<64; i++) {
				this.sum[i]=0;
			}


			int max = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkSum(board, i);
					if(max < sum[i]) {
						max = sum[i];
					}
				}	// 返す石の数をsumに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(max > sum[i]) {
					settables[i] = 0;
				}
			}
		}

		// At count 20 the distance filter runs about 37.5% of the time (1 − 20/32).
		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Applies the flip-count filter first with chance count/64, then edges outside counts 10–40,
	 * then the corner-neighbour rule, then the distance filter with chance 1 − count/32.
	 */
	public void setPieceCPU4(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}

		if(board.getGameCount() > Math.random()*64) {
			for(int i=0; i<64; i++) {
				this.sum[i]=0;
			}

			int max = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkSum(board, i);
					if(max < sum[i]) {
						max = sum[i];
					}
				}	// 返す石の数をsumに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(max > sum[i]) {
					settables[i] = 0;
				}
			}
		}
		// Between 10 and 40 inclusive, edges are not forced.
		if(10 <= board.getGameCount() && board.getGameCount() <= 40) {

		} else {
			if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
					|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
					|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
					|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
			) {	// 辺に打てるなら辺に限定する
				for(int i=0; i<settables.length; i++) {
					if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
							&& i != 23 && i != 31 && i != 39 && i != 47
					) {
						settables[i] = 0;
					}
				}
			}
		}
		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

	/**
	 * Same sequence as setPieceCPU6: corners, edges, flip count, corner neighbours, the distance
	 * filter with chance 1 − count/32, then a random pick.
	 */
	public void setPieceCPU5(MainBoard board, Context context) {
		int [] settables = board.getSattables();
		if(settables[0] == 1 || settables[7] == 1 || settables[56] == 1 || settables[63] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 0 && i != 7 && i != 56 && i != 63) {
					settables[i] = 0;
				}
			}
		}
		if(settables[2] == 1 || settables[3] == 1 || settables[4] == 1 || settables[5] == 1
				|| settables[16] == 1 || settables[24] == 1 || settables[32] == 1 || settables[40] == 1
				|| settables[58] == 1 || settables[59] == 1 || settables[60] == 1 || settables[61] == 1
				|| settables[23] == 1 || settables[31] == 1 || settables[39] == 1 || settables[47] == 1
		) {	// 辺に打てるなら辺に限定する
			for(int i=0; i<settables.length; i++) {
				if(i != 2 && i != 3 && i != 4 && i != 5 && i != 16 && i != 24 && i != 32 && i != 40 && i != 58 && i != 59 && i != 60 && i != 61
						&& i != 23 && i != 31 && i != 39 && i != 47
				) {
					settables[i] = 0;
				}
			}
		}

		for(int i=0; i<64; i++) {
			this.sum[i]=0;
		}

		int max = 0;
		for(int i=0; i<settables.length; i++) {
			if(settables[i] == 1) {
				checkSum(board, i);
				if(max < sum[i]) {
					max = sum[i];
				}
			}	// 返す石の数をsumに格納
		}

		for(int i=0; i<settables.length; i++) {
			if(max > sum[i]) {
				settables[i] = 0;
			}
		}

		if(settables[1] == 1 || settables[9] == 1 || settables[8] == 1 || settables[6] == 1
				|| settables[14] == 1 || settables[15] == 1 || settables[48] == 1 || settables[49] == 1
				|| settables[57] == 1 || settables[54] == 1 || settables[55] == 1 || settables[62] == 1) {
			for(int i=0; i<settables.length; i++) {
				if(i != 1 && i != 9 && i != 8 && i != 6 && i != 14 && i != 15 && i != 48 && i != 49 && i != 57 && i != 54 && i != 55 && i != 62) {
					if(settables[i]==1){
						settables[8] = 0;
						settables[9] = 0;
						settables[1] = 0;
						settables[15] = 0;
						settables[14] = 0;
						settables[6] = 0;
						settables[57] = 0;
						settables[49] = 0;
						settables[48] = 0;
						settables[62] = 0;
						settables[55] = 0;
						settables[54] = 0;
						break;
					}
				}
			}
		}

		// At count 0 the distance filter almost always runs; from 32 on it never does.
		if(board.getGameCount() < Math.random()*32) {
			for(int i=0; i<64; i++) {
				this.dilation[i]=0;
			}

			int maxd = 0;
			for(int i=0; i<settables.length; i++) {
				if(settables[i] == 1) {
					checkDil(board, i);
					if(maxd < dilation[i]) {
						maxd = dilation[i];
					}
				}	// 壁までの距離をdilationに格納
			}

			for(int i=0; i<settables.length; i++) {	// MAX以外は打てないようにする
				if(maxd > dilation[i]) {
					settables[i] = 0;
				}
			}
		}

		// Picks uniformly among the remaining entries equal to 1 by retrying until one is hit.
		int r_i;
		do {
			r_i = (int)Math.floor(Math.random()*settables.length);
		} while(settables[r_i] != 1);
		board.setPiece(r_i, this, context);
	}

}

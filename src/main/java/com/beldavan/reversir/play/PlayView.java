/*
 * Full-screen game surface that lays out the background, board, menu strip, info panel, player
 * boxes and end panel once, from the first size it receives. Once the surface exists, two threads
 * run: main_thread calls update about every 70 ms to advance the board, players, info and end
 * panels, and DrawThread repaints the same objects through the SurfaceHolder. touchEvent routes
 * touches to the menu and then, by scene, to the board or end panel. surfaceDestroyed stops both
 * loops by clearing the thread references they compare against.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.android.baseobject.ImagePanel;
import com.beldavan.reversir.R;

public class PlayView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private final PlayActivity activity;
	/**
	 * Static, so a DrawThread keeps running only while it is the instance stored here.
	 */
	private static DrawThread drawThread;	
	private SurfaceHolder main_holder;
	private Canvas canvas;
	private Thread main_thread;
	private int main_pixelformat;
	private int view_width = 0;
	private int view_height;
	MainBoard main_board;
	ImagePanel background;
	MenuButtons main_panel;
	InfoPanel info_panel;
	Players players;
	EndPanel end_panel;
	private Paint paint;

	public PlayView(PlayActivity context) {
		super(context);
		activity = context;

	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Androidの回転ではViewも回転し、onSizeChangedがコールされる。
		// 既に作成済みのものは何もしない。
		if (view_width == 0)
		{
			view_width = w;
			view_height = h;

			this.getHolder().addCallback(this);
			this.getHolder().setFixedSize(view_width, view_height);
			setFocusable(true);
			
			paint = new Paint();
			paint.setColor(Color.argb(255,255,255,255));
			paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/JohnHancockCP.otf"));
			paint.setAntiAlias(true);
			background = new ImagePanel(view_width*0.5f,view_height*0.5f,view_width,view_height,PlayActivity.imageRegister.getDrawable(R.drawable.bg_main));
			// The board is square at full width. Positions are centres: with 720x1280 and an ad
			// height of 100, the board spans 360 to 1080 and the menu spans 1180 to 1280. The
			// leftover 360 pixels go 25% to the info panel (270 to 360) and 75% to the players (0
			// to 270).
			float board_height = view_width;
			main_board	= new MainBoard(view_width*0.5f,view_height - activity.getAdHeight()*2f - (0.5f*board_height),view_width,board_height,activity);

			main_panel	= new MenuButtons(view_width*0.5f,view_height - activity.getAdHeight()*0.5f,view_width,activity.getAdHeight(),activity);
			float info_height = (view_height - board_height - activity.getAdHeight()*2f)*0.25f;
			info_panel	= new InfoPanel(view_width*0.5f,view_height - activity.getAdHeight()*2f - board_height - info_height*0.5f,view_width,info_height,activity);
			float players_height = (view_height - board_height - activity.getAdHeight()*2f) * 0.75f;
			players	= new Players(view_width*0.5f,view_height - activity.getAdHeight()*2f - board_height - info_height - players_height*0.5f,view_width,players_height,activity);
			end_panel = new EndPanel(view_width*0.5f,view_height*0.5f,view_width*0.75f,view_height*0.3f,activity,paint);
			// Enlarging by 10% after construction gives an end panel of 82.5% of the width by 33%
			// of the height.
			end_panel.setwh(end_panel.getw()*1.1f,end_panel.geth()*1.1f);
			
		}
	}

	@Override
	public void run()
	{
		// The loop ends when surfaceDestroyed nulls main_thread, or when a new surface has started
		// another thread. Exceptions from update are swallowed so the loop keeps going.
		while(main_thread == Thread.currentThread())
		{
			try
			{
				update();
			}
			catch (Exception e)
			{
			}
			
			try
			{
				// ここは適度なWAITでお願いします。
				Thread.sleep(70);
			}
			catch (Exception e)
			{
			}
		}

	}
	public void update() {
		// A pending new-game request is consumed before the board update, so the fresh board is
		// what gets updated this tick.
		if (activity.newFlg){
			activity.newFlg = false;
			main_board.onNewButton(players,activity);
		}
		// The board is updated first so that the players, info panel and end panel read its state
		// from the same tick.
		main_board.update(players,activity);
		players.update(main_board,activity);
		info_panel.update(main_board,players,activity.scores,activity);
		if ((main_board.scene_id == MainBoard.END) &&(activity.getSharedPreferences("player_mode",Context.MODE_PRIVATE).getInt("player_mode",1) == 1)) {

			// This runs on every update tick while in scene END and player_mode is 1, which is also
			// the default. The record is sent only once because LastScore is then zeroed.
			activity.score_dao.save(activity.scores);
			if ((activity.LastScore > 0) && (!activity.sendFlg)){
				activity.sendRecord(activity.LastScore);
				activity.LastScore = 0;
			}
		}
		end_panel.update(main_board,players,activity);
	}

	public boolean touchEvent(MotionEvent event) {
		// The menu strip sees every touch in every scene. The board takes touches only in PLAY and
		// only on a human player's turn, so a touch cannot make a move for the CPU.
		main_panel.eventAction(event,main_board,activity,players);
		switch(main_board.scene_id) {
		case MainBoard.PLAY: // game in progress
			if (players.getType() == Player.HUMAN) main_board.eventAction(event,activity,players,activity);
			break;
		case MainBoard.END: // game over
			end_panel.eventAction(event,main_board,activity,players);
			break;
		}
		
		return false;
	}

	class DrawThread extends Thread {
		/**
		 * Because the loop sleeps 50 ms, more than 33 ms have always passed by the next check, so
		 * in practice a frame is drawn on every pass.
		 */
		private int DrawSpan = 33;
		private Long LastDrawTime = System.currentTimeMillis();

		public DrawThread() {
		}

		public void run() {
			// Compared with the static field, so surfaceCreated starting a new DrawThread, or
			// surfaceDestroyed clearing it, ends this loop.
			while (drawThread == this) {
				if(DrawSpan < (System.currentTimeMillis()-LastDrawTime)) {
					try{
						draw();
						LastDrawTime = System.currentTimeMillis();
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
				try{
					Thread.sleep(50);
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * The layer order sets the overlap: background, menu, info, board, players, then the end panel
	 * on top.
	 */
	public void draw() {
		
		try {
			canvas = main_holder.lockCanvas();
			background.draw(canvas);
			main_panel.draw(canvas);
			info_panel.draw(canvas,paint,players.isThinking);
			main_board.draw(canvas,players,activity.HintsFlg);
			players.draw(canvas,paint);
			end_panel.draw(canvas, paint,main_board);
		} finally {
			main_holder.unlockCanvasAndPost(canvas);
		}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)	{
		
		// A new size is stored only while the update thread exists. The layout built in
		// onSizeChanged is not rebuilt.
		if (main_thread != null)
		{
			view_width = width;
			view_height = height;
 			main_pixelformat = format;
			}
	}
	
	public void surfaceCreated(SurfaceHolder holder)
	{
		main_holder = holder;
		// Both loop threads are started here and run until surfaceDestroyed clears their
		// references.
		main_thread = new Thread(this);
		main_thread.start();
		drawThread = new DrawThread();
		drawThread.start();
	}
	
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		main_thread = null;
		drawThread  = null;	// draw thread
		System.gc();
	}

}

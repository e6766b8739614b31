package com.beldavan.android.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * ボタンオブジェクト設定
 * <br />＜概要＞</br></br>
 * 画像を使用したボタンを作成したい場合
 * 
 */
public class ImageButton2 extends RectangleObject {
	/**
	 * These are public so callers can disable the button by setting BUTTON_OFF.
	 */
	public static final int BUTTON = 0; // ノーマル画像のID
	public static final int BUTTON_ON = 1; // ON画像のID
	public static final int BUTTON_OFF = 2; // OFF画像のID
	public static final int BUTTON_MAX = 3; // ボタンの種類
	private boolean button_flg; // ボタン上で指が離されたときにtrue
	private int button_state; // 画像差し替え用
	private Drawable button_image; // ノーマル画像
	private Drawable button_image_on; // ON時に重ねる画像
	private Drawable button_image_off; // OFF時に重ねる画像

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param image ノーマル画像
	 * @param image_on ON時に重ねる画像
	 * @param image_off OFF時に重ねる画像
	 */
	public ImageButton2(float x, float y, float w, float h,
			Drawable image,Drawable image_on, Drawable image_off) {
		super(x, y, w, h);
		button_image = image; // 画像格納
		button_image_on = image_on; // 画像格納
		button_image_off = image_off; // 画像格納
		setButton_state(BUTTON); // ボタンステート設定
		setButton_flg(false); // ボタン状態設定
	}

	/**
	 * イベント処理
	 * 
	 * @param motionEvent モーションクラス
	 */
	public void eventAction(MotionEvent motionEvent) {
		// 初期設定・イベント処理=================================================
		if(button_state!=BUTTON_OFF){
			// This runs only when the state is not BUTTON_OFF, so while off every event is ignored
			// until another state is set from outside.
			setButton_state(BUTTON); // 初期化
			// Only events inside the hit box reach the handlers; an UP outside leaves the flag as
			// it was.
			if (isHit(motionEvent.getX(), motionEvent.getY())) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downAction(motionEvent);
					break;
				case MotionEvent.ACTION_UP:
					upAction(motionEvent);
					break;
				case MotionEvent.ACTION_MOVE:
					moveAction(motionEvent);
					break;
				case MotionEvent.ACTION_CANCEL:
					cancelAction(motionEvent);
					break;
				default:
					break;
				}
			}
		}
		// ======================================================================
	}

	/**
	 * プッシュ
	 * 
	 * @param motionEvent モーションクラス
	 */
	private void downAction(MotionEvent motionEvent) {
		setButton_state(BUTTON_ON);
		setButton_flg(false);
	}

	/**
	 * リリース
	 * 
	 * @param motionEvent モーションクラス
	 */
	private void upAction(MotionEvent motionEvent) {
		setButton_state(BUTTON);
		// The flag stays true until a later DOWN, MOVE or CANCEL inside the box, or until
		// setButton_flg(false) is called.
		setButton_flg(true);
	}
	/**
	 * スライド
	 * 
	 * @param motionEvent モーションクラス
	 */
	private void moveAction(MotionEvent motionEvent) {
		setButton_state(BUTTON_ON);
		setButton_flg(false);
	}
	/**
	 * キャンセル
	 * 
	 * @param motionEvent モーションクラス
	 */
	private void cancelAction(MotionEvent motionEvent) {
		setButton_state(BUTTON);
		setButton_flg(false);
	}
	/**
	 * 更新[ 無効 ]
	 */
	public void update() {
		if(button_state==BUTTON_OFF){
		}
	}
	/**
	 * 描画
	 * 
	 * @param c 描画したい場所のキャンパスクラス
	 */
	public void draw(Canvas c) {
		// ON and OFF draw their image on top of the normal one, so those images only need to hold
		// the overlay. Any other state value draws nothing.
		switch(button_state){
		case BUTTON: draw(c,button_image);break;
		case BUTTON_ON: draw(c,button_image);draw(c,button_image_on);break;
		case BUTTON_OFF: draw(c,button_image);draw(c,button_image_off);break;
		}
	}
	
	/**
	 * ステート設定
	 * 
	 * @param state ボタンの状態より画像選択(BUTTON/BUTTON_ON/BUTTON_OFF)
	 */
	public void setButton_state(int state) {
		this.button_state=state;
	}
	/**
	 * ステート取得
	 * 
	 * @return int 現在の状態(BUTTON/BUTTON_ON/BUTTON_OFF)
	 */
	public int getButton_state() {
		return this.button_state;
	}
	
	/**
	 * ボタンフラグ設定
	 * 
	 * @param flg 有り／無し
	 */
	public void setButton_flg(boolean flg) {
		this.button_flg=flg;
	}
	/**
	 * ボタンフラグ取得
	 * 
	 * @return boolean true / false
	 */
	public boolean getButton_flg() {
		return this.button_flg;
	}
	/**
	 * 画像の変更
	 * 
	 */
	public void setImage(Drawable image) {
		// Only the base image is replaced; the ON and OFF overlays are kept.
		this.button_image=image;
	}
}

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
public class ImageButton extends RectangleObject {
	/**
	 * These are indexes into button_images, so the array given must have an entry for every state
	 * that is set.
	 */
	private static final int BUTTON_ON = 1; // ON画像のID箇所
	private static final int BUTTON = 0; // ノーマル画像のID箇所
	private static final int BUTTON_OFF = 2; // OFF画像のID設定位置
	private static final int BUTTON_MAX = 3; // ボタンの種類
	private boolean button_flg; // ボタン上で指が離されたときにtrue
	private int button_state; // 画像差し替え用
	private Drawable button_images[] = new Drawable[BUTTON_MAX]; // 画像配列格納

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param images 対象配列画像
	 */
	public ImageButton(float x, float y, float w, float h,
			Drawable images[]) {
		super(x, y, w, h);
		// The caller's array replaces the preallocated one and is stored as given.
		button_images = images; // 画像配列格納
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
		setButton_state(BUTTON); // 初期化
		// The state was reset to normal above, so any event outside the hit box, including a drag
		// off the button, shows the normal image. Only events inside the box are dispatched.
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

	}
	/**
	 * 描画
	 * 
	 * @param c 描画したい場所のキャンパスクラス
	 */
	public void draw(Canvas c) {
		// The image for the current state is passed to the two-argument draw, which calls it
		// without a null check.
		draw(c,button_images[button_state]);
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
}

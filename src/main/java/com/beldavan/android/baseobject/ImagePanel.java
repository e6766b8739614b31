package com.beldavan.android.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 画像オブジェクト設定
 *<br />＜概要＞</br></br>
 * 画像に対して処理(当たり判定など)を行いたい場合
 * 
 */
public class ImagePanel extends RectangleObject {
	/**
	 * This may be null, and draw then skips it.
	 */
	public Drawable main_bg; // パネル画像

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param image 対象画像
	 */
	public ImagePanel(float x, float y, float w, float h, Drawable image) {
		super(x, y, w, h);
		this.main_bg = image;

	};
	
	/**
	 * 更新
	 */
	public void update() {
	};

	/**
	 * 画像更新
	 * 
	 * @param image 対象画像
	 */
	public void setImage(Drawable image) {
		this.main_bg = image;
	}
	
	/**
	 * 画像取得
	 * 
	 * @return Drawable 現在設定されている画像
	 */
	public Drawable getImage() {
		return this.main_bg;
	}

	/**
	 * 描画
	 * 
	 * @param c 描画したい場所のキャンパスクラス
	 */
	public void draw(Canvas c) {
		// With no image nothing is drawn, but the hit box still works.
		if (main_bg != null) {
			draw(c, main_bg);
		}
	}

}

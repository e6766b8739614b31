package com.beldavan.android.baseobject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.beldavan.reversir.R;

/**
 * テキストボックス設定
 * <br />＜概要＞</br></br>
 * 文字列を描画したい場合
 * 
 */
public class TextBox2 extends RectangleObject {
	private Drawable background;
	private String text;


	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 */
	public TextBox2(float x, float y, float w, float h,Context context) {
		super(x, y, w, h);
		// The drawable is loaded from the app's resources here, the only use of context.
		background=context.getResources().getDrawable(R.drawable.white_panel);
		text="";
	}
	/**
	 * イベント処理
	 * 
	 */
	public void eventAction() {
		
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
	 * @param p 描画用ペイント
	 */
	public void draw(Canvas c,Paint p) {
		// x is the left edge and the baseline sits a quarter of the height above the bottom, e.g.
		// h=40 gives 10. The caller's Paint sets size and colour.
		c.drawText(text, getImagex(), getImageh() -geth()*0.25f, p);
	}
	
	/**
	 * 文字取得
	 * 
	 * 
	 * @return String 現在の文字列
	 */
	public String getText() {
		return this.text;
	}
	
	/**
	 * 文字設定
	 * 
	 * @param text 設定する文字
	 */
	public void setText(String text) {
		this.text=text;
	}

	/**
	 * 文字設定
	 * 
	 * @param text 設定する文字
	 */
	public void setStage(String text) {
		// This sets the same field as setText.
		this.text=text;
	}

}

package com.beldavan.android.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * オブジェクトの基底クラス
 *<br />＜概要＞</br></br>
 * すべてのオブジェクトの基底 設定はすべて中心座標基準
 * 
 */
public class BaseObject {
	/**
	 * x and y hold the centre of the object, not its top-left corner; every edge is derived from
	 * them with half of w or h.
	 */
	private float x; // x座標
	private float y; // y座標
	private float w; // 幅
	private float h; // 高さ

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標－又、自動的にSetx(float x)が常に実行される。
	 * @param y BaseObject起点のy座標－又、自動的にSety(float y)が常に実行される。
	 * @param w BaseObjectの幅－又、自動的にSetw(float w)が常に実行される。
	 * @param h BaseObjectの高さ－又、自動的にSeth(float h)が常に実行される。
	 */
	public BaseObject(float x, float y, float w, float h) {
		setx(x);
		sety(y);
		setw(w);
		seth(h);
	}

	/**
	 * X座標設定
	 * 
	 * @param x BaseObjectのX座標
	 */
	public void setx(float x) {
		this.x = x;
	}

	/**
	 * Y座標設定
	 * 
	 * @param y BaseObjectのY座標
	 */

	public void sety(float y) {
		this.y = y;
	}

	/**
	 * 幅設定
	 * 
	 * @param w BaseObjectの幅
	 */
	public void setw(float w) {
		this.w = w;
	}

	/**
	 * 高さ設定
	 * 
	 * @param h BaseObjectの高さ
	 */
	public void seth(float h) {
		this.h = h;
	}

	/**
	 * XY座標、幅、高さ設定
	 * 
	 * @param x BaseObjectのX座標
	 * @param y BaseObjectのY座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 */
	public void setxywh(float x, float y, float w, float h) {
		setx(x);
		sety(y);
		setw(w);
		seth(h);
	}

	/**
	 * XY座標設定
	 * 
	 * @param x BaseObjectのX座標
	 * @param y BaseObjectのY座標
	 */
	public void setxy(float x, float y) {
		setx(x);
		sety(y);
	}

	/**
	 * 幅、高さ設定
	 * 
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 */
	public void setwh(float w, float h) {
		setw(w);
		seth(h);
	}

	/**
	 * BaseObjectのx座標取得(中心指定のx座標)
	 * 
	 * @return float 中心のx座標
	 */
	public float getx() {
		return x;
	}

	/**
	 * BaseObjectのy座標取得(中心指定のy座標)
	 * 
	 * @return float 中心のy座標
	 */
	public float gety() {
		return y;
	}

	/**
	 * BaseObjectの幅取得(中心指定の幅)
	 * 
	 * @return float 中心の幅
	 */
	public float getw() {
		return w;
	}

	/**
	 * BaseObjectの高さ取得(中心指定の高さ)
	 * 
	 * @return float 中心の高さ
	 */
	public float geth() {
		return h;
	}

	/**
	 * BaseObjectのx座標取得(描画用左上のx座標)
	 * 
	 * @return float 左上のx座標
	 */
	public float getImagex() {
		// The left edge is the centre minus half the width, e.g. x=100 and w=40 give 80.
		return getx() - getw() / 2;
	}

	/**
	 * BaseObjectのy座標取得(描画用左上のy座標)
	 * 
	 * @return float 左上のy座標
	 */
	public float getImagey() {
		return gety() - geth() / 2;
	}

	/**
	 * BaseObjectのx座標取得(描画用右下のx座標)
	 * 
	 * @return float 右下のx座標
	 */
	public float getImagew() {
		// Despite the name this is the right edge, not a width, e.g. x=100 and w=40 give 120.
		return getx() + getw() / 2;
	}

	/**
	 * BaseObjectのy座標取得(描画用右下のy座標)
	 * 
	 * @return float 右下のy座標
	 */
	public float getImageh() {
		return gety() + geth() / 2;
	}

	/**
	 * BaseObject描画(setBounds　使用)
	 * 
	 * @param c 描画キャンバス
	 * @param image 描画用イメージ
	 */
	public void draw(Canvas c, Drawable image) {
		// Each bound is truncated to int separately, so a left edge of 80.7 becomes 80.
		image.setBounds((int) getImagex(), (int) getImagey(),
				(int) (getImagex() + getw()), (int) (getImagey() + geth()));
		image.draw(c);
	}

	/**
	 * BaseObject描画(オーバーロード:draw(Canvas c, Drawable image))
	 * 
	 * @param c 描画キャンバス
	 * @param image 描画用イメージ
	 * @param alpha アルファ値(透明度)0:透明 255:不透明
	 */
	public void draw(Canvas c, Drawable image,int alpha) {
		// A null image is skipped and nothing is drawn.
		if (image != null) {
			image.setBounds((int) getImagex(), (int) getImagey(), (int) (getImagex() + getw()), (int) (getImagey() + geth()));
			image.setAlpha(alpha);
			image.draw(c);
		}
	}

	/**
	 * オブジェクトのサイズと画像のサイズのアスペクト比が異なる場合画像を歪みなく収める
	 * 
	 * @param d 画像
	 */
	public void setFix(Drawable d) {
		if (d != null) {
			// Keep the width and scale the height to the image's aspect ratio, e.g. w=100 with a
			// 50x25 image gives h1=50.
			float h1 = (getw() * d.getIntrinsicHeight())
					/ d.getIntrinsicWidth();
			float w1;
			if (h1 <= geth()) {
				w1 = getw();
			} else {
				w1 = (geth() * d.getIntrinsicWidth()) / d.getIntrinsicHeight();
				h1 = geth();
			}
			// The centre is unchanged, so the fitted image stays centred where the old box was.
			setwh(w1, h1);
		}
	}
}

package com.beldavan.android.baseobject;

import android.graphics.Point;

/**
 * 矩形判定オブジェクト設定
 *<br />＜概要＞</br></br>
 * 矩形当たり判定が必要な場合
 * 
 */
public class RectangleObject extends BaseObject {
	/**
	 * The hit box shares the drawn box's centre and starts at the drawn size; later setw or seth
	 * calls do not change it.
	 */
	private float hit_w; // 当たり判定矩形の幅
	private float hit_h; // 当たり判定矩形の高さ
	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 */
	public RectangleObject(float x, float y, float w, float h) {
		super(x, y, w, h);
		hit_w=w;
		hit_h=h;
	}
	/**
	 * 当たり判定の幅設定
	 * 
	 * @param w 当たり判定の幅
	 */
	public void setHitw(float w) {
		this.hit_w = w;
	}

	/**
	 * 当たり判定の高さ設定
	 * 
	 * @param h 当たり判定の高さ
	 */
	public void setHith(float h) {
		this.hit_h = h;
	}

	/**
	 * 当たり判定の幅、高さ設定
	 * 
	 * @param w 当たり判定の幅
	 * @param h 当たり判定の高さ
	 */
	public void setHitwh(float w, float h) {
		this.hit_w = w;
		this.hit_h = h;
	}

	/**
	 * 当たり判定の幅取得
	 * 
	 * @return float 当たり判定の幅
	 */
	public float getHitw() {
		return hit_w;
	}

	/**
	 * 当たり判定の高さ取得
	 * 
	 * @return float 当たり判定の高さ
	 */
	public float getHith() {
		return hit_h;
	}

	/**
	 * 当たり判定矩形の左上のx座標取得
	 * 
	 * @return float 左上のx座標
	 */
	public float getImageHitx() {
		return getx() - getHitw() / 2;
	}

	/**
	 * 当たり判定矩形の左上のy座標取得
	 * 
	 * @return float 左上のy座標
	 */
	public float getImageHity() {
		return gety() - getHith() / 2;
	}

	/**
	 * 当たり判定矩形の右下のx座標取得
	 * 
	 * @return float 右下のx座標
	 */
	public float getImageHitw() {
		return getx() + getHitw() / 2;
	}

	/**
	 * 当たり判定矩形の右下のy座標取得
	 * 
	 * @return float 右下のy座標
	 */
	public float getImageHith() {
		return gety() + getHith() / 2;
	}
	
	/**
	 * 点との当たり判定判断
	 * 
	 * @param x タッチ位置x座標
	 * @param y タッチ位置y座標
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
    public boolean isHit(float x, float y) {
		// The bounds are inclusive, so a point on the hit box edge is a hit.
		return (!(getImageHitx() > x) && !(getImageHitw() < x)
				&& !(getImageHity() > y) && !(getImageHith() < y));
	}

	/**
	 * 点との当たり判定判断
	 * 
	 * @param p 点
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
    public boolean isHit(Point p) {
		// The int coordinates widen to float.
		return isHit(p.x,p.y);
	}
	/**
	 * 円形と矩形の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(CircleObject go){
		// This always returns false; CircleObject.isHit(RectangleObject) computes the circle side.
		return false;
	}
	/**
	 * 矩形同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(RectangleObject go) {
		// True only when one of go's four corners lies strictly inside this box. Touching edges do
		// not count, and go fully enclosing this box gives false.
		return (getImageHitx() < go.getImageHitx() && go.getImageHitx() < getImageHitw()
				&& getImageHity() < go.getImageHity() && go.getImageHity() < getImageHith()
				|| getImageHitx() < go.getImageHitx() && go.getImageHitx() < getImageHitw()
				&& getImageHity() < go.getImageHith() && go.getImageHith() < getImageHith()
				|| getImageHitx() < go.getImageHitw() && go.getImageHitw() < getImageHitw()
				&& getImageHity() < go.getImageHith() && go.getImageHith() < getImageHith()
				|| getImageHitx() < go.getImageHitw() && go.getImageHitw() < getImageHitw()
				&& getImageHity() < go.getImageHity() && go.getImageHity() < getImageHith());
	}

	/**
	 * 線分と矩形の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(LineObject go){
		return false;
	}
}

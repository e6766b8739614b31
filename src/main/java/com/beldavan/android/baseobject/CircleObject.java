package com.beldavan.android.baseobject;

import android.graphics.Point;

/**
 * 円型判定オブジェクト設定
 *<br />＜概要＞</br></br>
 * 円型当たり判定が必要な場合
 * 
 */
public abstract class CircleObject extends BaseObject {
	/**
	 * With 0, a point hits only when it equals the centre exactly.
	 */
	private float hit_r; // 当たり判定円の半径

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param hr 当たり判定円の半径　当たり判定を無効にしたい場合には0を指定
	 */
	public CircleObject(float x, float y, float w, float h, float hr) {
		super(x, y, w, h);
		hit_r = hr;
	}

	/**
	 * 当たり判定の半径取得
	 * 
	 * @return float 当たり判定円の半径
	 */
	public float getHitr() {
		return hit_r;
	}

	/**
	 * 当たり判定の半径設定
	 * 
	 * @param hr 当たり判定円の半径
	 */
	public void setHitr(float hr) {
		hit_r = hr;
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
		// Squared distances are compared to avoid a square root; a point on the circle counts as a
		// hit.
		return Math.pow(x - getx(), 2) + Math.pow(y - gety(), 2) <= Math.pow(
				getHitr(), 2);
	}

	/**
	 * 点との当たり判定判断
	 * 
	 * @param p 当たり判定点
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(Point p) {
		return Math.pow(p.x - getx(), 2) + Math.pow(p.y - gety(), 2) <= Math.pow(
				getHitr(), 2);
	}

	/**
	 * 円形同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(CircleObject go) {
		return Math.pow(go.getx() - getx(), 2) + Math.pow(go.gety() - gety(), 2) <= Math.pow(
				go.getHitr() + getHitr(), 2);
	}

	/**
	 * 矩形とオブジェクト同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(RectangleObject go) {
		// The rectangle is treated as a circle whose radius is the smaller of its hit width and
		// height, e.g. a 40x20 hit box adds 20 to this radius.
		return Math.pow(go.getx() - getx(), 2) + Math.pow(go.gety() - gety(), 2) <= Math.pow(Math.min(
				go.getHitw(), go.getHith()) + getHitr(), 2);
	}

	/**
	 * 多角形とオブジェクト同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(PolygonObject go) {
		Point p[] = go.getPoints();
		double oa_x, oa_y, ob_x, ob_y, ba_x, ba_y, abs_ob2, hit_r2;
		// Tests every edge, the closing edge p[len-1]-p[0] included.
		for (int i = 0; i < p.length; i++) {
			oa_x = this.getx() - p[i].x;
			oa_y = this.gety() - p[i].y;
			ob_x = p[(i + 1) % p.length].x - p[i].x;
			ob_y = p[(i + 1) % p.length].y - p[i].y;
			abs_ob2 = ob_x * ob_x + ob_y * ob_y;
			ba_x = this.getx() - p[(i + 1) % p.length].x;
			ba_y = this.gety() - p[(i + 1) % p.length].y;
			hit_r2 = this.getHitr() * this.getHitr();
			// The squared cross product over the squared edge length is the squared distance from
			// the centre to the edge's infinite line.
			if (Math.pow(oa_x * ob_y - oa_y * ob_x, 2) / abs_ob2 <= hit_r2) {
				// The two dot products differ in sign, or one is zero, exactly when the centre
				// projects between the two ends.
				if ((oa_x * ob_x + oa_y * ob_y) * (ba_x * ob_x + ba_y * ob_y) <= 0) {
					return true;
				} else {
					// Otherwise the nearest point is an end, so either end within the radius is a
					// hit.
					if (ba_x * ba_x + ba_y * ba_y <= hit_r2
							|| oa_x * oa_x + oa_y * oa_y <= hit_r2) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 線分とオブジェクト同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(LineObject go) {
		Point p[] = go.getPoints();
		double oa_x = this.getx() - p[0].x;
		double oa_y = this.gety() - p[0].y;
		double ob_x = p[1].x - p[0].x;
		double ob_y = p[1].y - p[0].y;
		double abs_ob2 = ob_x * ob_x + ob_y * ob_y;
		double ba_x = this.getx() - p[1].x;
		double ba_y = this.gety() - p[1].y;
		double hit_r2 = this.getHitr() * this.getHitr();
		// A zero-length segment makes this 0/0, which is NaN, so it never hits.
		if (Math.pow(oa_x * ob_y - oa_y * ob_x, 2) / abs_ob2 <= hit_r2) {
			if ((oa_x * ob_x + oa_y * ob_y) * (ba_x * ob_x + ba_y * ob_y) <= 0) {
				return true;
			} else {
				if (ba_x * ba_x + ba_y * ba_y <= hit_r2
						|| oa_x * oa_x + oa_y * oa_y <= hit_r2) {
					return true;
				}
			}
		}
		return false;
	}
}

package com.beldavan.android.baseobject;

import android.graphics.Point;

/**
 * 多角形判定オブジェクト設定
 *<br />＜概要＞</br></br>
 * 多角形判定処理
 * 頂点の数に指定はなし
 * x座標、y座標、幅(最大値維持要)、高さ(最大値維持要) は四角形でいうものとする
 */
public abstract class PolygonObject extends BaseObject {
	/**
	 * The caller's array is kept as given.
	 */
	private Point points[]; // 頂点リスト

	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param points Point[] 頂点の配列
	 */
	public PolygonObject(float x, float y, float w, float h,Point points[]) {
		super(x,y,w,h);
		this.points = points;
	}

	/**
	 * 頂点取得
	 * 
	 * @return Point[] 頂点の配列
	 */
	public Point[] getPoints() {
		return points;
	}

	/**
	 * 頂点設定
	 * 
	 * @param points Point[] 頂点の配列
	 */
	public void setPoints(Point points[]) {
		this.points = points;
	}
	
	/**
	 * 点との当たり判定判断(x,y)
	 * 
	 * @param x タッチ位置x座標
	 * @param y タッチ位置y座標
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(float x, float y) {
		// This tests the bounding box from x, y, w and h, not the vertices; points on an edge
		// count as hits.
		return (!(getImagex() > x) && !(getImagew() < x) && !(getImagey() > y) && !(getImageh() < y));
	}

	/**
	 * 点との当たり判定判断(Point)
	 * 
	 * @param p 判定点
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(Point p) {
		// This always returns false, whatever the point.
		return false;
	}

	/**
	 * 円形と多角形同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(CircleObject go) {
		double oa_x, oa_y, ob_x, ob_y, ba_x, ba_y, abs_ob2, hit_r2;
		// This uses the same edge test as CircleObject.isHit(PolygonObject), covering every edge,
		// the closing edge included.
		for (int i = 0; i < this.points.length; i++) {
			oa_x = go.getx() - points[i].x;
			oa_y = go.gety() - points[i].y;
			ob_x = points[(i + 1) % points.length].x - points[i].x;
			ob_y = points[(i + 1) % points.length].y - points[i].y;
			abs_ob2 = ob_x * ob_x + ob_y * ob_y;
			ba_x = go.getx() - points[(i + 1) % points.length].x;
			ba_y = go.gety() - points[(i + 1) % points.length].y;
			hit_r2 = go.getHitr() * go.getHitr();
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
		}
		return false;
	}

	/**
	 * 多角形とオブジェクト同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(PolygonObject go){
		return false;
	}
	
	/**
	 * 線形と多角形同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(LineObject go){
		return false;
		
	}
}

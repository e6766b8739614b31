package com.beldavan.android.baseobject;

import android.graphics.Point;

/**
 * 線分判定オブジェクト設定
 *<br />＜概要＞</br></br>
 * 線型当たり判定が必要な場合
 * 線分は点の座標のみ設定可能にする
 * 
 */
public abstract class LineObject extends BaseObject {
    /**
     * The constructor replaces this two-slot array with the caller's; CircleObject reads only p[0]
     * and p[1].
     */
    private Point points[] = new Point[2];
	
	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 * @param p 線分の両端の点
	 */
	public LineObject(float x, float y, float w, float h, Point p[]) {
		super(x, y, w, h);
		setPoints(p);
	}
	/**
	 * 円形と線分同士の当たり判定の判断
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(CircleObject go){
		// This always returns false; CircleObject.isHit(LineObject) computes the circle-segment
		// result.
		return false;
	}

	/**
	 * 多角形と線分同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(PolygonObject go){
		return false;
	}

	/**
	 * 線形と線分同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(LineObject go){
		return false;
	}

	/**
	 * 矩形と線分同士の当たり判定の判断
	 * 
	 * @param go 相手のオブジェクト
	 * 
	 * @return boolean true :当たり false :はずれ
	 */
	public boolean isHit(RectangleObject go){
		return false;
	}
	
	
	/**
	 * 頂点設定
	 * 
	 * @param p[] 頂点の配列
	 */
	public void setPoints(Point p[]) {
		this.points = p;
	}
	/**
	 * 頂点取得
	 * 
	 * @return Point[] 頂点の配列
	 */
	public Point[] getPoints() {
		return this.points;
	}
}

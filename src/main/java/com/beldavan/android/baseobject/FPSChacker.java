/*
 * Displays a frame rate measured over fixed windows inside the box inherited from RectangleObject.
 * Each update call counts one frame, and once more than DPS seconds have passed it turns the count
 * into frames per second, stores three text lines and restarts the window. draw shows the last
 * completed window's text, which stays empty until the first window closes, so update must be
 * called once per frame.
 */
package com.beldavan.android.baseobject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 描画速度計測
 * <br />＜概要＞</br></br>
 * 描画速度を計測する
 * 
 */
public class FPSChacker extends RectangleObject {
	/**
	 * Compared against elapsed milliseconds after multiplying by 1000, so this sets the reporting
	 * period.
	 */
	private static final int DPS = 1; // 計測間隔(秒)
	String TAG="FPS";
	private Paint paint = new Paint(); // 描画設定
	int numFrames; // フレーム数カウンタ
	long fpsStartTime; // フレーム開始時間
	long fpsElapsed; // フレーム時間確認
	String text03; // 計測情報文字列格納用
	String text02; // 計測情報文字列格納用
	String text01; // 計測情報文字列格納用
	


	/**
	 * コンストラクタ
	 * 
	 * @param x BaseObject起点のx座標
	 * @param y BaseObject起点のy座標
	 * @param w BaseObjectの幅
	 * @param h BaseObjectの高さ
	 */
	public FPSChacker(float x, float y, float w, float h, Context context) {
		super(x, y, w, h);

		paint.setColor(Color.argb(255, 255, 255, 255)); // 色設定とアルファ値設定
		// One line is a third of the box height; 80% of it leaves room for three lines.
		paint.setTextSize(geth() / 3 * 0.8f); // 文字サイズ設定
		paint.setAntiAlias(true); // アンチエイリアス設定

		numFrames = 0; // フレーム数設定
		fpsStartTime = System.currentTimeMillis(); // フレーム開始時間設定
		fpsElapsed = 0; // フレーム経過時間設定

		text03 = "";
		text02 = "";
		text01 = "";

	}

	/**
	 * 更新
	 * 
	 * @param terget 更新対象の文字列
	 */
	public void update(String terget) {
//タイマー=====================================================================
		numFrames++;
		fpsElapsed = System.currentTimeMillis() - fpsStartTime;
		if (fpsElapsed > DPS * 1000) {
			// Casting before dividing keeps the fraction: 58 frames in 1016 ms gives about 57.09.
			float fps = (float) numFrames * 1000 / fpsElapsed;
			text01 = " fps: " + fps;
			text02 = "  (" + numFrames + " frame in " + fpsElapsed + "ms)";
			text03 = " terget: " + terget;
			// The frame counted in this call belongs to the window that just closed.
			fpsStartTime = System.currentTimeMillis();
			numFrames = 0;
		}
//============================================================================
	}

	/**
	 * 更新
	 */
	public void update() {
//タイマー=====================================================================
		numFrames++;
		fpsElapsed = System.currentTimeMillis() - fpsStartTime;
		if (fpsElapsed > DPS * 1000) {
			float fps = (float) numFrames * 1000 / fpsElapsed;
			text01 = " fps: " + fps;
			text02 = "  (" + numFrames + " frame in " + fpsElapsed + "ms)";
			text03 = "";
			fpsStartTime = System.currentTimeMillis();
			numFrames = 0;
		}
//============================================================================
	}

	/**
	 * 描画
	 * 
	 * @param c 描画したい場所のキャンバスクラス
	 */
	public void draw(Canvas c) {
		// Baselines for height 90 are 70, 40 and 10 above the bottom edge.
		c.drawText(text01, getImagex(), getImageh() - (geth() / 3) * 2
				- (geth() / 3) / 3, paint);
		c.drawText(text02, getImagex(), getImageh() - (geth() / 3) * 1
				- (geth() / 3) / 3, paint);
		c.drawText(text03, getImagex(), getImageh() - (geth() / 3) * 0
				- (geth() / 3) / 3, paint);
	}
}

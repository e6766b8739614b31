package com.beldavan.android.baseobject;

/**
 * 描画速度調整
 *<br />＜概要＞</br></br>
 * 描画速度をある程度しておく
 * 
 */
public class FPSForcer {
	long fpsStartTime; // フレーム開始時間
	long fpsElapsed; // フレーム時間確認
	float targetTimes; // 1フレームに掛かる時間
	float target_FPS; // 目標FPS

	/**
	 * コンストラクタ
	 * 
	 * @param target FPS
	 */
	public FPSForcer(float target) {
		target_FPS = target;
		// Milliseconds per frame, e.g. 30 fps gives about 33.3; a target of 0 gives infinity, so a
		// frame never elapses.
		targetTimes = 1000 / target_FPS;
		reset();
	}

	/**
	 * リセット
	 * 
	 */
	public void reset() {
		fpsStartTime = System.currentTimeMillis(); // フレーム開始時間設定
		fpsElapsed = 0; // フレーム経過時間設定
	}

	/**
	 * 1フレームに掛かる時間更新
	 * 
	 */
	public void update() {
		// getElapsed reads only the value stored here, so call this first.
		fpsElapsed = System.currentTimeMillis() - fpsStartTime;
	}
	/**
	 * 1フレームに掛かる時間の取得
	 * 
	 * @return  true:1フレーム経過したとき false:経過時間が足りない場合
	 */
	public Boolean getElapsed() {
		// This only reports; the caller must call reset to start the next frame, or it keeps
		// returning true.
		if (fpsElapsed >= targetTimes) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 目標FPS設定
	 * 
	 * @param target FPS
	 */
	public void setTergetFPS(float target) {
		target_FPS = target;
		targetTimes = 1000 / target_FPS;
		reset();
	}
	
	/**
	 * 目標FPS取得
	 * 
	 * @return float 目標FPS
	 */
	public float getTergetFPS() {
		return target_FPS;
	}
}

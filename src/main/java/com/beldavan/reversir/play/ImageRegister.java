/*
 * Caches drawables by resource id, so each image is loaded from resources once and the same
 * instance is handed to every caller. It loads through the application context rather than the
 * Context passed in.
 */
package com.beldavan.reversir.play;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class ImageRegister {
	private Context context;
	private HashMap<Integer, Drawable> image;
	private int imageCount;

	public ImageRegister(Context context){
		this.context = context.getApplicationContext();
		image = new HashMap<Integer, Drawable>();
		imageCount = 0;
	}

	public Drawable getDrawable(int resId){
		// The drawable is loaded on the first request for an id; later calls return the cached
		// instance.
		if(!image.containsKey(resId)){
			image.put(resId, context.getResources().getDrawable(resId));
			imageCount++;
		}
		return image.get(resId);
	}
	
	public void setDrawable(int resId){
		if(!image.containsKey(resId)){
			image.put(resId, context.getResources().getDrawable(resId));
			imageCount++;
		}
	}

	/**
	 * Empties the cache, so the next request for any id loads it from resources again.
	 */
	public void reset(){
		image = null;
		image = new HashMap<Integer, Drawable>();
	}  

}

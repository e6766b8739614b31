/*
 * A running score held as a long, along with a separate integer count; addPoint increments or adds
 * a value, and setPoint overwrites it.
 */
package com.beldavan.reversir.play;

public class Point {
	private long point = 0;
	private int count;
	
	public void action() 
	{
		
		
	}
	
	public void draw() 
	{
		
		
	}
	
	public void addPoint() 
	{
		point++;
	}
	
	public void addPoint(int value) 
	{
		point += value;
	}
	
	public void setPoint(long value) 
	{
		point = value;
	}
	
	public long getPoint() 
	{
		return point;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
	
}

/*
 * Unit tests for the base drawing objects, run under Robolectric so that Android types such as
 * Point and MotionEvent work. They cover hit tests between rectangles, circles, polygons and
 * lines. They also cover the press and release states of both image button kinds, and the timing
 * of the frame counter and the frame pacer. Circle, polygon and line objects are built as empty
 * anonymous subclasses.
 */
package com.beldavan.android.baseobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseObjectTest {

	/**
	 * A single-pointer event at (x, y) with zero down and event times and no meta state.
	 */
	private static MotionEvent event(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void hitTestsOfRectanglesCirclesAndPolygons() {
		// The assertions treat x, y as the centre: (120, 110) is exactly 20 and 10 away, which is
		// the corner and still counts, while 121 is one past the right edge.
		RectangleObject rect = new RectangleObject(100, 100, 40, 20);
		assertTrue(rect.isHit(120, 110));
		assertFalse(rect.isHit(121, 100));
		assertTrue(rect.isHit(new RectangleObject(125, 115, 20, 20)));
		// As asserted, a rectangle that wholly encloses this one does not count as a hit.
		assertFalse(rect.isHit(new RectangleObject(100, 100, 100, 100)));

		// The circle has centre (0, 0) and radius 5. The point (3, 4) lies exactly 5 away and
		// hits, while (4, 4) is about 5.66 away and misses.
		CircleObject circle = new CircleObject(0, 0, 10, 10, 5) {};
		assertTrue(circle.isHit(3, 4));
		assertFalse(circle.isHit(4, 4));
		// The centres are 9 apart and the radii add up to 9, so touching circles count as a hit.
		assertTrue(circle.isHit(new CircleObject(9, 0, 10, 10, 4) {}));
		// Together the two asserts pin the cut-off between offsets 23 and 24 for radius 5 and a
		// rectangle height of 18.
		assertTrue(circle.isHit(new RectangleObject(0, 23, 40, 18)));
		assertFalse(circle.isHit(new RectangleObject(0, 24, 40, 18)));

		// The edge from (-10, 5) to (10, 5) passes exactly 5 from the centre and grazes the
		// circle.
		Point[] edge = { new Point(-10, 5), new Point(10, 5), new Point(10, 20) };
		assertTrue(circle.isHit(new PolygonObject(0, 0, 20, 20, edge) {}));
		// Only the closing edge, then only the last edge, passes within the radius.
		Point[] closing = { new Point(-10, 5), new Point(10, 20), new Point(10, -10) };
		assertTrue(circle.isHit(new PolygonObject(0, 0, 20, 20, closing) {}));
		Point[] last = { new Point(10, 20), new Point(10, -10), new Point(-10, 5) };
		// Here the polygon is the receiver, so the test also checks the hit in the other
		// direction.
		assertTrue(new PolygonObject(0, 0, 20, 20, last) {}.isHit(circle));
		// The line x = 5 from y -10 to 10 touches the circle at (5, 0).
		assertTrue(circle.isHit(new LineObject(0, 0, 0, 0, new Point[] { new Point(5, -10), new Point(5, 10) }) {}));
		// A zero-length line at (6, 6) lies about 8.49 from the centre, outside radius 5.
		assertFalse(circle.isHit(new LineObject(0, 0, 0, 0, new Point[] { new Point(6, 6), new Point(6, 6) }) {}));
	}

	@Test
	public void imageButtonsFlagAReleaseInsideOnly() {
		Drawable image = new ColorDrawable();
		ImageButton button = new ImageButton(50, 50, 20, 20, new Drawable[] { image, image, image });
		// A press inside puts the button into state 1.
		button.eventAction(event(MotionEvent.ACTION_DOWN, 50, 50));
		assertEquals(1, button.getButton_state());
		// This release is 30 px right of the centre, past the half width of 10, so no click is
		// flagged and the state drops back to 0.
		button.eventAction(event(MotionEvent.ACTION_UP, 80, 50));
		assertFalse(button.getButton_flg());
		assertEquals(0, button.getButton_state());
		button.eventAction(event(MotionEvent.ACTION_UP, 55, 45));
		assertTrue(button.getButton_flg());

		ImageButton2 button2 = new ImageButton2(50, 50, 20, 20, image, image, image);
		// In the off state a release inside is ignored. Once the state is set back to BUTTON, the
		// same release flags a click.
		button2.setButton_state(ImageButton2.BUTTON_OFF);
		button2.eventAction(event(MotionEvent.ACTION_UP, 50, 50));
		assertFalse(button2.getButton_flg());
		button2.setButton_state(ImageButton2.BUTTON);
		button2.eventAction(event(MotionEvent.ACTION_UP, 50, 50));
		assertTrue(button2.getButton_flg());
	}

	@Test
	public void fpsCounterReportsEachWindowAndThePacerWaitsAFrame() {
		FPSChacker counter = new FPSChacker(0, 0, 100, 90, null);
		counter.update();
		assertEquals("", counter.text01);
		// Moving the window's start 1500 ms back makes this update close the window, so the text
		// is filled and the frame count is reset.
		counter.fpsStartTime -= 1500;
		counter.update();
		assertTrue(counter.text01, counter.text01.startsWith(" fps: 1.3"));
		assertEquals(0, counter.numFrames);

		// At 10 frames per second a frame lasts 100 ms, so moving the start back by exactly that
		// much is enough to make the frame count as elapsed.
		FPSForcer pacer = new FPSForcer(10);
		pacer.update();
		assertFalse(pacer.getElapsed());
		pacer.fpsStartTime -= 100;
		pacer.update();
		assertTrue(pacer.getElapsed());
	}
}

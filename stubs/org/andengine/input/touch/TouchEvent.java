/* Stand-in for AndEngine's TouchEvent: one touch action at a point of the camera or scene. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Unlike AndEngine's TouchEvent, it keeps no pointer ID or MotionEvent, only action and point.
 */
public class TouchEvent {
	private final int mAction;
	private final float mX, mY;

	public TouchEvent(int pAction, float pX, float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }

	public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
	public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }
	public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }
	public boolean isActionCancel() { return mAction == MotionEvent.ACTION_CANCEL; }
	public boolean isActionOutside() { return mAction == MotionEvent.ACTION_OUTSIDE; }
}

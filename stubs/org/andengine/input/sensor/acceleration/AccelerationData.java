/*
 * Stand-in for AndEngine's AccelerationData: the accelerometer in screen axes of a portrait game,
 * x to the right and y downward, so the device's own x axis is turned round.
 */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float mX, mY;

	public AccelerationData(float[] pValues) {
		mX = -pValues[0];
		mY = pValues[1];
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
}

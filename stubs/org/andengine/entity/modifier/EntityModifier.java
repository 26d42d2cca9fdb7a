/* Stand-in for AndEngine's entity modifiers: a change to an entity spread over a duration; finished once the time is used up. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier {
	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	/** Runs the modifier for up to the given seconds and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (isFinished()) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValue(pEntity, 0);
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValue(pEntity, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		return used;
	}

	public boolean isFinished() {
		return mStarted && mSecondsElapsed >= mDuration;
	}

	/** Sets the entity to the value at the given share (0 to 1) of the duration. */
	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}

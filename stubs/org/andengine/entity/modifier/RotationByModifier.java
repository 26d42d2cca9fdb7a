/* Stand-in for AndEngine's RotationByModifier: turns an entity by an angle over a duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationByModifier extends EntityModifier {
	private final float mAngle;
	private float mApplied;

	public RotationByModifier(float pDuration, float pRotation) {
		super(pDuration);
		mAngle = pRotation;
	}

	@Override
	protected void onSetValue(Entity pEntity, float pPercentage) {
		pEntity.setRotation(pEntity.getRotation() + mAngle * pPercentage - mApplied);
		mApplied = mAngle * pPercentage;
	}
}

/* Stand-in for AndEngine's RotationParticleModifier: holds its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class RotationParticleModifier<T> implements IParticleInitializer<T> {
	public final float mFromTime;
	public final float mToTime;
	public final float mFromRotation;
	public final float mToRotation;

	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}
}

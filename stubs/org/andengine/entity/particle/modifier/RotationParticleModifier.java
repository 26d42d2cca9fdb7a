/* Stand-in for AndEngine's RotationParticleModifier: takes its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

public class RotationParticleModifier<T> extends BaseSpanParticleModifier<T> {
	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}
}

/* Stand-in for AndEngine's ScaleParticleModifier: takes its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> extends BaseSpanParticleModifier<T> {
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}
}

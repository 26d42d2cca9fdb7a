/* Stand-in for AndEngine's AlphaParticleModifier: takes its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> extends BaseSpanParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}
}

/* Stand-in for AndEngine's AlphaParticleModifier: holds its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class AlphaParticleModifier<T> implements IParticleInitializer<T> {
	public final float mFromTime;
	public final float mToTime;
	public final float mFromAlpha;
	public final float mToAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}

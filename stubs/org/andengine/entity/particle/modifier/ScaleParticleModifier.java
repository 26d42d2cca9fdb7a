/* Stand-in for AndEngine's ScaleParticleModifier: holds its settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ScaleParticleModifier<T> implements IParticleInitializer<T> {
	public final float mFromTime;
	public final float mToTime;
	public final float mFromScale;
	public final float mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}

/* Stand-in for AndEngine's BlendFunctionParticleInitializer: holds its settings (no particles are made here). */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	public final float mSourceBlendFunction;
	public final float mDestinationBlendFunction;

	public BlendFunctionParticleInitializer(float pSourceBlendFunction, float pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}
}

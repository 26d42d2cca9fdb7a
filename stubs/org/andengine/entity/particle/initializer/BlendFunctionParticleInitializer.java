/* Stand-in for AndEngine's BlendFunctionParticleInitializer: takes its settings (no particles are made here). */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Floats here; AndEngine takes int GL blend constants.
	 */
	public BlendFunctionParticleInitializer(float pSourceBlendFunction, float pDestinationBlendFunction) {
	}
}

/* Stand-in for AndEngine's AccelerationParticleInitializer: takes its settings (no particles are made here). */
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
	}
}

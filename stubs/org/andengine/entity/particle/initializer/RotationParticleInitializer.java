/* Stand-in for AndEngine's RotationParticleInitializer: takes its settings (no particles are made here). */
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
	}
}

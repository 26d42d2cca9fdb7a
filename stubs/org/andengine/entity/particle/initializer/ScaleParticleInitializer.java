/* Stand-in for AndEngine's ScaleParticleInitializer: takes its settings (no particles are made here). */
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> implements IParticleInitializer<T> {
	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
	}
}

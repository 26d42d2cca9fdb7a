/* Stand-in for AndEngine's CircleParticleEmitter. */
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter extends BaseParticleEmitter {
	/**
	 * The radius is ignored here.
	 */
	public CircleParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		super(pCenterX, pCenterY);
	}
}

/* Stand-in for AndEngine's PointParticleEmitter. */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float pCenterX, float pCenterY) {
		super(pCenterX, pCenterY);
	}
}

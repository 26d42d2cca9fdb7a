/* Stand-in for AndEngine's SpriteParticleSystem: an entity that holds its emitter; no particles are made or drawn. */
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;

	public SpriteParticleSystem(BaseParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
	}

	public void addParticleInitializer(IParticleInitializer<?> pInitializer) {
	}

	/** Modifiers are initializers that also act over a particle's life. */
	public void addParticleModifier(IParticleInitializer<?> pModifier) {
	}

	/** Starts the effect over: there are no particles to clear here. */
	public void reset() {
	}

	public BaseParticleEmitter getParticleEmitter() { return mParticleEmitter; }
}

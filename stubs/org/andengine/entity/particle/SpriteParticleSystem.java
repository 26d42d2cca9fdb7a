/* Stand-in for AndEngine's SpriteParticleSystem: an entity that holds its emitter, rates, texture, initializers and modifiers; no particles are made or drawn. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer<?>> mInitializers = new ArrayList<IParticleInitializer<?>>();

	public SpriteParticleSystem(BaseParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(IParticleInitializer<?> pInitializer) {
		mInitializers.add(pInitializer);
	}

	/** Modifiers are initializers that also act over a particle's life. */
	public void addParticleModifier(IParticleInitializer<?> pModifier) {
		mInitializers.add(pModifier);
	}

	/** Starts the effect over: there are no particles to clear here. */
	public void reset() {
	}

	public BaseParticleEmitter getParticleEmitter() { return mParticleEmitter; }
}

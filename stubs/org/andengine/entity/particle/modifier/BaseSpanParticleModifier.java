/* Stand-in for AndEngine's particle modifiers that move one value from a start to an end over a span of a particle's life: takes the settings (no particles are made here). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public abstract class BaseSpanParticleModifier<T> implements IParticleInitializer<T> {
	protected BaseSpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
	}
}

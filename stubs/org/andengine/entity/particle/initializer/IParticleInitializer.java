/* Stand-in for AndEngine's particle initializers and modifiers: settings for particles (none are made here). */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}

// Stand-in for AndEngine GLES1's IParticleInitializer: sets up each particle as it is spawned.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	public void onInitializeParticle(final Particle pParticle);
}

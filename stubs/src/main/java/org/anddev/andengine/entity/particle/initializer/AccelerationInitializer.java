// Stand-in for AndEngine GLES1's AccelerationInitializer: the same acceleration for each particle.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class AccelerationInitializer implements IParticleInitializer {
	private final float mAccelerationX, mAccelerationY;

	public AccelerationInitializer(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setAcceleration(mAccelerationX, mAccelerationY);
	}
}

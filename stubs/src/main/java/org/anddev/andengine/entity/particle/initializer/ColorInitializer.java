// Stand-in for AndEngine GLES1's ColorInitializer: the same colour for each particle.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class ColorInitializer implements IParticleInitializer {
	private final float mRed, mGreen, mBlue;

	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setColor(mRed, mGreen, mBlue);
	}
}

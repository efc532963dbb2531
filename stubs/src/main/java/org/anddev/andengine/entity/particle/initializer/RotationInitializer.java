// Stand-in for AndEngine GLES1's RotationInitializer: a rotation picked in a range for each particle.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

public class RotationInitializer implements IParticleInitializer {
	private final float mMinRotation, mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setRotation(mMinRotation + MathUtils.RANDOM.nextFloat() * (mMaxRotation - mMinRotation));
	}
}

// Stand-in for AndEngine GLES1's VelocityInitializer: a velocity picked in a range for each particle.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

public class VelocityInitializer implements IParticleInitializer {
	private float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityInitializer(final float pVelocityX, final float pVelocityY) {
		this(pVelocityX, pVelocityX, pVelocityY, pVelocityY);
	}

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		mMinVelocityX = mMaxVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		mMinVelocityY = mMaxVelocityY = pVelocityY;
	}

	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setVelocity(mMinVelocityX + MathUtils.RANDOM.nextFloat() * (mMaxVelocityX - mMinVelocityX),
				mMinVelocityY + MathUtils.RANDOM.nextFloat() * (mMaxVelocityY - mMinVelocityY));
	}
}

// Stand-in for AndEngine GLES1's particle ColorModifier: the particle's colour over a span of its lifetime.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ColorModifier extends SpanParticleModifier {
	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}

	@Override
	protected void onSetValue(final Particle pParticle, final float pPercentage) {
		pParticle.setColor(interpolate(mFromRed, mToRed, pPercentage), interpolate(mFromGreen, mToGreen, pPercentage), interpolate(mFromBlue, mToBlue, pPercentage));
	}
}

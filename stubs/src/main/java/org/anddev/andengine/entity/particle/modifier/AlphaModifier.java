// Stand-in for AndEngine GLES1's particle AlphaModifier: the particle's alpha over a span of its lifetime.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class AlphaModifier extends SpanParticleModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pFrom, final float pTo, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final Particle pParticle, final float pPercentage) {
		pParticle.setAlpha(interpolate(mFrom, mTo, pPercentage));
	}
}

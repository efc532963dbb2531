// Stand-in for AndEngine GLES1's particle ScaleModifier: the particle's scale over a span of its lifetime.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ScaleModifier extends SpanParticleModifier {
	private final float mFrom, mTo;

	public ScaleModifier(final float pFrom, final float pTo, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final Particle pParticle, final float pPercentage) {
		pParticle.setScale(interpolate(mFrom, mTo, pPercentage));
	}
}

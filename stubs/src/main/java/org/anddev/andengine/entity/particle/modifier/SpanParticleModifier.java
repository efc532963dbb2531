// Stand-in for AndEngine GLES1's span particle modifiers: values that move linearly from their start
// to their end while the particle's lifetime is between the two given times.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public abstract class SpanParticleModifier implements IParticleModifier {
	private final float mFromTime, mToTime;

	protected SpanParticleModifier(final float pFromTime, final float pToTime) {
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	public void onInitializeParticle(final Particle pParticle) {
		onSetValue(pParticle, 0);
	}

	public void onUpdateParticle(final Particle pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= mFromTime && lifeTime <= mToTime) {
			onSetValue(pParticle, mToTime > mFromTime ? (lifeTime - mFromTime) / (mToTime - mFromTime) : 1);
		}
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	protected abstract void onSetValue(final Particle pParticle, final float pPercentage);
}

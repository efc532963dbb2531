// Stand-in for AndEngine GLES1's Particle: a sprite with velocity, acceleration and a lifetime;
// each update adds the acceleration to the velocity, the velocity to the position and the
// seconds to the lifetime.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Particle extends Sprite {
	private final RectangleVertexBuffer mVertexBuffer;
	private float mVelocityX, mVelocityY;
	private float mAccelerationX, mAccelerationY;
	private float mLifeTime;
	private boolean mDead;

	public Particle(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion, new RectangleVertexBuffer());
	}

	public Particle(final float pX, final float pY, final TextureRegion pTextureRegion, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTextureRegion);
		mVertexBuffer = pVertexBuffer;
	}

	public RectangleVertexBuffer getVertexBuffer() { return mVertexBuffer; }
	public float getLifeTime() { return mLifeTime; }
	public boolean isDead() { return mDead; }
	public void setDead(final boolean pDead) { mDead = pDead; }

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	/** Back to a fresh particle, for reuse by its system. */
	public void reset() {
		mDead = false;
		mLifeTime = 0;
		setVelocity(0, 0);
		setAcceleration(0, 0);
		setColor(1, 1, 1, 1);
		setScale(1);
		setRotation(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mLifeTime += pSecondsElapsed;
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		setPosition(getX() + mVelocityX * pSecondsElapsed, getY() + mVelocityY * pSecondsElapsed);
	}
}

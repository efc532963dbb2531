// Stand-in for AndEngine GLES1's Box2D PhysicsWorld: holds its gravity; no bodies are simulated.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PhysicsWorld {
	private final Vector2 mGravity;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		// pAllowSleep is ignored in this stub, unlike Box2D's World.
		mGravity = new Vector2(pGravity);
	}
}

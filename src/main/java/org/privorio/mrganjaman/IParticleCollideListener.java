/*
 * Contract for objects that supply a collision rectangle and react to particle hits of a given
 * strength.
 */
package org.privorio.mrganjaman;

import android.graphics.Rect;

public interface IParticleCollideListener {

	public Rect GetCollideRect();
	
	public void OnParticleCollide(float particleStrength);
}

/*
 * Particle emitter whose particles die when ParticleCollider reports a hit at their position, so
 * they are removed in the same update pass of MovingParticleSystem.
 */
package org.privorio.mrganjaman.extensions;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.privorio.mrganjaman.ParticleCollider;

public class CollideMovingParticleSystem extends MovingParticleSystem {
    public CollideMovingParticleSystem(float pX, float pY, float pWidth, float pHeight,
                                       float pMinRate, float pMaxRate, int pMaxParticles, float pScatteringX, float pScatteringY,
                                       TextureRegion pTextureRegion) {
        super(pX, pY, pWidth, pHeight, pMinRate, pMaxRate, pMaxParticles, pScatteringX, pScatteringY, pTextureRegion);
    }
    public CollideMovingParticleSystem(float pX, float pY, float pWidth, float pHeight,
                                       float pMinRate, float pMaxRate, int pMaxParticles,
                                       TextureRegion pTextureRegion) {
        // Same emitter with scattering turned off.
        this(pX, pY, pWidth, pHeight, pMinRate, pMaxRate, pMaxParticles,0f, 0f, pTextureRegion);


    }
    @Override
    protected void OnParticleUpdate(Particle pParticle, float pSecondsElapsed) {
        // Coordinates are truncated to whole pixels before the check, and the frame's elapsed time
        // is passed along.
        if(ParticleCollider.CheckCollision((int)pParticle.getX(), (int)pParticle.getY(), pSecondsElapsed))
        {
            pParticle.setDead(true);
        }
    }

}

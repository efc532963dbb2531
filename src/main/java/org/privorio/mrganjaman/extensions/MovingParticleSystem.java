/*
 * Particle emitter drawn as a Rectangle: while spawning is enabled, each update adds particles at
 * the emitter position at a random rate between the min and max, runs every modifier on each live
 * particle, calls the OnParticleUpdate hook and retires dead particles. Live particles are packed
 * at the front of a fixed array of mMaxParticles slots, and retired ones are swapped behind them,
 * where spawnParticle resets and reuses them. New particles can be scattered randomly around the
 * position. The count fields must match their lists, since every loop indexes the lists by count.
 */
package org.privorio.mrganjaman.extensions;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.MathUtils;

public class MovingParticleSystem extends Rectangle {
    // ===========================================================
    // Fields
    // ===========================================================

    private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
    private int mParticleInitializerCount;
    protected final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
    protected int mParticleModifierCount;
    /**
     * Slots below mParticlesAlive hold live particles; later slots hold retired particles kept for
     * reuse, or null if never used.
     */
    protected final Particle[] mParticles;
    protected int mParticlesAlive;
    private final float mMinRate;
    private final float mMaxRate;
    private final int mMaxParticles;
    /**
     * Fractional spawn carry between frames, so low rates still spawn across several updates.
     */
    private float mParticlesDueToSpawn;
    private final TextureRegion mTextureRegion;
    /**
     * Vertex buffer of the first particle created, shared by every particle made after it.
     */
    private RectangleVertexBuffer mSharedParticleVertexBuffer;
    protected boolean spawningEnabled=true;

    private float mScatteringX = 0f;
    private float mScatteringY = 0f;
    /**
     * The constructor sets this true when either range is non-zero.
     */
    private boolean scatteringEnabled;

    // ===========================================================
    // Constructors
    // ===========================================================

    public MovingParticleSystem(final float pX, final float pY, final float pWidth, final float pHeight, final float pMinRate, final float pMaxRate, final int pMaxParticles,float scatteringX, float scatteringY , final TextureRegion pTextureRegion) {
        super(pX, pY, pWidth, pHeight);
        this.mParticles = new Particle[pMaxParticles];
        this.mMinRate = pMinRate;
        this.mMaxRate = pMaxRate;
        this.mMaxParticles = pMaxParticles;
        this.mTextureRegion = pTextureRegion;
        spawningEnabled=true;
        mScatteringX=scatteringX;
        mScatteringY=scatteringY;
        scatteringEnabled= scatteringX!=0 ||scatteringY!=0;
    }
    public MovingParticleSystem(final float pX, final float pY, final float pWidth, final float pHeight, final float pMinRate, final float pMaxRate, final int pMaxParticles,final TextureRegion pTextureRegion) {
        this(pX,pY,pWidth,pHeight,pMinRate,pMaxRate,pMaxParticles,0f,0f,pTextureRegion);

    }

    public boolean isSpawningEnabled() {
        return spawningEnabled;
    }

    public void setSpawningEnabled(boolean pSpawningEnabled) {
        spawningEnabled=pSpawningEnabled;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
        final Particle[] particles = this.mParticles;
        // Draws live particles only, from last to first.
        for(int i=this.mParticlesAlive-1;i>=0;i--) {
            particles[i].onDraw(pGL, pCamera);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {

        super.onManagedUpdate(pSecondsElapsed);

        // With spawning off, existing particles still move and expire.
        if(spawningEnabled)
            this.spawnParticles(pSecondsElapsed);
        final Particle[] particles = this.mParticles;
        final ArrayList<IParticleModifier> particleModifiers = this.mParticleModifiers;
        final int particleModifierCount = this.mParticleModifierCount - 1;
        // Runs backwards so a dead particle can be swapped with the last live one: that one sits
        // at a higher index already updated this frame, so none is updated twice or skipped.
        for(int i = this.mParticlesAlive - 1; i >= 0; i--) {
            final Particle particle = particles[i];
            for(int j = particleModifierCount; j >= 0; j--) {
                particleModifiers.get(j).onUpdateParticle(particle);
            }
            particle.onUpdate(pSecondsElapsed);
            // Runs after the particle moves, so a subclass that marks it dead has it removed in
            // this same pass.
            OnParticleUpdate(particle,pSecondsElapsed);
            if(particle.isDead()) {
                this.mParticlesAlive--;
                final int particlesAlive = this.mParticlesAlive;
                // The swap keeps the dead particle object behind the live ones for reuse.
                particles[i] = particles[particlesAlive];
                particles[particlesAlive] = particle;
            }
        }
    }

    public MovingParticleSystem addParticleModifier(final IParticleModifier pParticleModifier) {
        this.mParticleModifiers.add(pParticleModifier);
        this.mParticleModifierCount++;
        return this;
    }

    public void setScatteringRange(float pScatteringX,float pScatteringY) {
        // Changes only the range; whether scattering applies still follows the constructor or
        // setScatteringActive.
        this.mScatteringX=pScatteringX;
        this.mScatteringY=pScatteringY;
    }

    public void setScatteringActive(boolean pScattering) {
        this.scatteringEnabled=pScattering;
    }

    public void removeParticleModifier(final IParticleModifier pParticleModifier) {
        // The modifier must be one that was added, so the count keeps matching the list that the
        // update loops index into.
        this.mParticleModifierCount--;
        this.mParticleModifiers.remove(pParticleModifier);
    }

    public MovingParticleSystem addParticleInitializer(final IParticleInitializer pParticleInitializer) {
        this.mParticleInitializers.add(pParticleInitializer);
        this.mParticleInitializerCount++;
        return this;
    }

    public void removeParticleInitializer(final IParticleInitializer pParticleInitializer) {
        // Same rule as removeParticleModifier: remove only an initializer that was added.
        this.mParticleInitializerCount--;
        this.mParticleInitializers.remove(pParticleInitializer);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    protected void spawnParticles(final float pSecondsElapsed) {
        // Example: a rate of 15 per second at 0.05 s per frame adds 0.75, so nothing spawns; the
        // next frame reaches 1.5, spawns 1 and carries 0.5.
        final float rate = this.determineCurrentRate();

        final float particlesToSpawn = rate * pSecondsElapsed;

        this.mParticlesDueToSpawn += particlesToSpawn;

        final int particlesPossible = this.mMaxParticles - this.mParticlesAlive;
        final int particlesNeeded = (int) Math.floor(this.mParticlesDueToSpawn);

        // Capped by free slots; the excess stays due and spawns once particles die.
        final int particlesToBeSpawned = Math.min(particlesPossible, particlesNeeded);

        this.mParticlesDueToSpawn -= particlesToBeSpawned;

        for(int i = 0; i < particlesToBeSpawned; i++) {
            this.spawnParticle();
        }
    }

    protected void spawnParticle() {
        final Particle[] particles = this.mParticles;
        final int particlesAlive = this.mParticlesAlive;

        if(particlesAlive < this.mMaxParticles) {
            final Particle particle;
            // The offset is uniform in [-range, +range): with a range of 3, x falls between
            // getX()-3 and getX()+3.
            final float x = scatteringEnabled?this.getX() + 2 * (MathUtils.RANDOM.nextFloat() - 0.5f) * mScatteringX : getX();
            final float y = scatteringEnabled?this.getY() + 2 * (MathUtils.RANDOM.nextFloat() - 0.5f) * mScatteringY : getY();

            // Reuses the retired particle in the next free slot, resetting its state first.
            if(particles[particlesAlive] != null) {
                particle = particles[particlesAlive];
                particle.reset();
                particle.setPosition(x, y);
            } else {
                // A null slot 0 means no particle exists yet; the first one makes the vertex
                // buffer the rest share.
                if(particlesAlive == 0) {
                    particle = new Particle(x, y, this.mTextureRegion);
                    this.mSharedParticleVertexBuffer = particle.getVertexBuffer();
                } else {
                    particle = new Particle(x, y, this.mTextureRegion, this.mSharedParticleVertexBuffer);
                }
                particles[particlesAlive] = particle;
            }
            // Each particle takes the emitter's current scale and blend function at spawn.
            particle.setScale(this.getScaleX(), this.getScaleY());
            particle.setBlendFunction(this.mSourceBlendFunction, this.mDestinationBlendFunction);


            final ArrayList<IParticleInitializer> particleInitializers = this.mParticleInitializers;
            // Initializers, then the modifiers' own initial setup, run in reverse order of adding.
            for(int i = this.mParticleInitializerCount - 1; i >= 0; i--) {
                particleInitializers.get(i).onInitializeParticle(particle);
            }
            final ArrayList<IParticleModifier> particleModifiers = this.mParticleModifiers;
            for(int i = this.mParticleModifierCount - 1; i >= 0; i--) {
                particleModifiers.get(i).onInitializeParticle(particle);
            }
            this.mParticlesAlive++;
        }
    }

    private float determineCurrentRate() {
        if(this.mMinRate == this.mMaxRate) {
            return this.mMinRate;
        } else {
            // Uniform between the two rates, so 10 and 20 give a value in [10, 20).
            return this.mMinRate + MathUtils.RANDOM.nextFloat() * (this.mMaxRate - this.mMinRate);
        }
    }

    /**
     * Per-particle hook for subclasses, called each update after modifiers and movement; does
     * nothing here.
     */
    protected void OnParticleUpdate(Particle pParticle, float pSecondsElapsed) {
    }
}

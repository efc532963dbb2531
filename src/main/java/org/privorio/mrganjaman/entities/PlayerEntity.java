/*
 * Player character: an animated body sprite with two hose sprites and an aim marker on the HUD,
 * which in non-touchable mode also owns a water emitter whose particles die on collision and a
 * smoke emitter attached to the body. CreateScene must run before most other methods, which use
 * the sprites and emitters it builds. ChangeDirection aims the nozzle and the water at a touched
 * point, and on its first call starts the water, the marker and a looping sound. Update, called
 * per frame, switches smoke and the water tint on and off by the shared turbo counter, and
 * DeleteEntity detaches what CreateScene attached.
 */
package org.privorio.mrganjaman.entities;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;
import org.privorio.mrganjaman.extensions.CollideMovingParticleSystem;
import org.privorio.mrganjaman.extensions.MovingParticleSystem;
import org.privorio.mrganjaman.hud.TurboControl;

public class PlayerEntity extends BaseEntity {
    public static String mType = "player";
    protected AnimatedSprite mAnimatedSprite;
    protected PhysicsConnector mPhysicsConnector;
    protected Sprite mHose;
    protected Sprite mHose2;
    public Sprite mTargetSprite;
    private boolean mSmoke;
    private MovingParticleSystem particleSystem;
    private MovingParticleSystem smokeParticleSystem;
    private VelocityInitializer velocityInitializer;
    private ColorModifier waterColorModifier;

    public PlayerEntity(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void SetPosition(int x, int y) {
        // Takes a centre point: subtracting half the sprite size gives the top-left the sprite
        // expects, so a 64x64 sprite at (100,100) goes to (68,68). Only the body moves; the hoses
        // stay where they are.
        mAnimatedSprite.setPosition(x - mAnimatedSprite.getWidth() / 2, y
                - mAnimatedSprite.getHeight() / 2);
    }

    /**
     * Reports the sprite's top-left, as GroundEntity does, which CreateScene takes back.
     */
    @Override
    public float getPositionX() {
        return mAnimatedSprite.getX();
    }

    @Override
    public float getPositionY() {
        return mAnimatedSprite.getY();
    }

    @Override
    public String getType() {
        return mType;
    }
    @Override
    public float getWidth() {
        return mAnimatedSprite.getWidth();
    }
    @Override
    public float getHeight() {
        return mAnimatedSprite.getHeight();
    }
    @Override
    public float getRotation() {
        return mAnimatedSprite.getRotation();
    }
    @Override
    public float getScale() {
        // Reports the horizontal scale only; SetScale below changes nothing.
        return mAnimatedSprite.getScaleX();
    }
    @Override
    public String getTexture() {
        return mTexture;
    }
    @Override
    public void SetRotation(float rotation) {
        // Only the nozzle sprite turns, about the pivot (3,4) set in CreateScene; ChangeDirection
        // feeds it the aim angle in degrees.
        mHose2.setRotation(rotation);
    }

    @Override
    public void SetScale(float scale) {
    }

    @Override
    public void SetColor(float red, float green, float blue) {
        // Tints the body and first hose; the nozzle sprite keeps its colour.
        mAnimatedSprite.setColor(red, green, blue);
        mHose.setColor(red, green, blue);
    }

    @Override
    public int getOrder() {
        return 2;
    }

    @Override
    public void CreateScene(int x, int y, float rotation, float scale, String texture,
                            boolean touchable) {
        super.CreateScene(x, y, rotation, scale, texture, touchable);
        // Here x and y are the top-left, unlike SetPosition; touches on the body are handed to the
        // base entity's OnAreaTouched.
        mAnimatedSprite = new AnimatedSprite(x, y,
                mActivity.getTextureContainer().GetTiledTextureByName(texture)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                return OnAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }

        };
        // Hose sprites sit at fixed offsets from the body's top-left, and ChangeDirection measures
        // the aim from their positions.
        mHose = new Sprite(x - 40, y + 82, mActivity.getTextureContainer().GetTextureByName(
                "txHose"));
        mHose2 = new Sprite(x + 46, y + 100, mActivity.getTextureContainer().GetTextureByName(
                "txHose2"));
        mHose2.setRotationCenter(3, 4);
        // The aim marker lives on the HUD and stays hidden until the first ChangeDirection.
        mTargetSprite = new Sprite(0, 0, mActivity.getTextureContainer().GetTextureByName(
                "txTarget"));
        mTargetSprite.setVisible(false);

        // A touchable player only takes touches and gets no emitters, so Smoke, StopSmoke and
        // ChangeDirection need the other branch.
        if (mTouchable) {
            mActivity.getScene().registerTouchArea(mAnimatedSprite);
        }
        else {
            // Water emitter: 10 to 20 particles a second, at most 300 alive, each spawned up to 3
            // px from the emitter point and killed by collision. Additive blending brightens
            // overlaps; spawning stays off until the first ChangeDirection.
            particleSystem = new CollideMovingParticleSystem(0, 0, 50, 50, 10, 20, 300, 3,
                    3, mActivity.getTextureContainer().GetTextureByName("txParticleSpark"));
            particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            particleSystem.addParticleInitializer(new AccelerationInitializer(0, 80));
            particleSystem.addParticleInitializer(new RotationInitializer(0, 360));
            particleSystem.addParticleInitializer(new ColorInitializer(0.5f, 0.5f, 0.5f));
            // Kept in a field so ChangeDirection can retarget the jet without rebuilding the
            // emitter.
            velocityInitializer = new VelocityInitializer(0, 0);
            particleSystem.addParticleInitializer(velocityInitializer);
            particleSystem.addParticleModifier(new ScaleModifier(0.5f, 1.5f, 0, 5));
            particleSystem.addParticleModifier(new ExpireModifier(10));
            particleSystem.addParticleModifier(new AlphaModifier(1, 0.3f, 2.5f, 8f));
            particleSystem.setSpawningEnabled(false);
            particleSystem.setZIndex(999);
            mActivity.getScene().attachChild(particleSystem);

            // The smoke emitter is a child of the body at (100,42), so it follows the body; at
            // most 20 puffs, pushed upward by negative velocity and acceleration.
            smokeParticleSystem = new MovingParticleSystem(100, 42, 20, 20, 10, 20,
                    20, mActivity.getTextureContainer().GetTextureByName("txParticleSmoke"));
            smokeParticleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            smokeParticleSystem.addParticleInitializer(new VelocityInitializer(0f, 0f, -10f, -20f));

            smokeParticleSystem.addParticleInitializer(new AccelerationInitializer(0, -10));
            smokeParticleSystem.addParticleInitializer(new RotationInitializer(0, 360));
            smokeParticleSystem.addParticleInitializer(new ColorInitializer(0.5f, 0.5f, 0.5f));
            smokeParticleSystem.addParticleModifier(new ScaleModifier(0.5f, 2, 0, 4));
            smokeParticleSystem.addParticleModifier(new ExpireModifier(3));
            smokeParticleSystem.addParticleModifier(new ColorModifier(.1f, .2f, .1f, .2f, .0f, .2f,
                    .5f, 3f));
            smokeParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 0f, 0f, 4f));
            mAnimatedSprite.attachChild(smokeParticleSystem);
            // mSmoke is set true first because StopSmoke only acts when it is true; this makes it
            // disable smoke spawning and install the first water colour modifier, which Smoke
            // later removes.
            mSmoke = true;
            StopSmoke();

        }
        SetRotation(rotation);
        SetScale(scale);
        mActivity.getScene().attachChild(mAnimatedSprite);
        mActivity.getScene().attachChild(mHose);
        mActivity.getScene().attachChild(mHose2);
        mActivity.mHUD.attachChild(mTargetSprite);
        // Loops frames 0 and 1, 200 ms each.
        mAnimatedSprite.animate(new long[] { 200, 200 }, 0, 1, true);
    }

    /**
     * Called per frame; the mSmoke checks make each switch happen once per turbo start or end
     * rather than re-adding colour modifiers every frame.
     */
    public void Update(float dt) {
        // start smoke
        if (TurboControl.mTurboCounterRunnedSec > 0 && !mSmoke)
            Smoke();
            // stop smoke
        else if (mSmoke && TurboControl.mTurboCounterRunnedSec <= 0)
            StopSmoke();
    }

    public void Smoke() {
        if (!mSmoke) {
            mSmoke = true;
            smokeParticleSystem.setSpawningEnabled(true);
            // Swaps the water tint for one that stays white for 3.5 s; the old modifier goes first
            // so only one colour modifier acts on the water.
            particleSystem.removeParticleModifier(waterColorModifier);
            waterColorModifier = new ColorModifier(1, 1, 1, 1, 1, 1, 0, 3.5f);
            particleSystem.addParticleModifier(waterColorModifier);
        }
    }

    private void StopSmoke() {
        if (mSmoke) {
            mSmoke = false;
            smokeParticleSystem.setSpawningEnabled(false);
            if (waterColorModifier != null)
                particleSystem.removeParticleModifier(waterColorModifier);
            // Normal water tint: each channel falls from 0.6 to 0.1 between 0.5 s and 2 s of a
            // particle's life.
            waterColorModifier = new ColorModifier(0.6f, 0.1f, 0.6f, 0.1f, 0.6f, 0.1f,
                    0.5f, 2f);
            particleSystem.addParticleModifier(waterColorModifier);
        }
    }

    public void ChangeDirection(float targetX, float targetY) {
        // firstClick is kept on the activity, so water, marker and looping sound start only once
        // per activity.
        if (!mActivity.firstClick) {
            particleSystem.setSpawningEnabled(true);
            mTargetSprite.setVisible(true);
            SoundManager.getInstance().mWaterSound.setLooping(true);
            SoundManager.getInstance().mWaterSound.setVolume(0.4f);
            SoundManager.getInstance().mWaterSound.play();
            mActivity.firstClick = true;
        }
        mTargetSprite.setPosition(targetX - mTargetSprite.getWidth() / 2, targetY
                - mTargetSprite.getHeight() / 2);

        // Aim vector from the nozzle's top-left to the target.
        float deltax = targetX - mHose2.getX();
        float deltay = targetY - mHose2.getY();

        float velocityScaleXFactor = 0.5f;
        float velocityScaleYFactor = 0.8f;

        // Jet speed grows with distance: a target 200 px right and 100 px below the nozzle gives
        // velocity (100, 80).
        velocityInitializer.setVelocityX(deltax * velocityScaleXFactor);
        velocityInitializer.setVelocityY(deltay * velocityScaleYFactor);

        // calculate angle and find particle position
        double angle = Math.atan2(deltay, deltax);
        SetRotation((float) Math.toDegrees(angle));

        double startAngle = angle;
        // The emitter sits 40 px along the aim angle from a point 73 px right and 9 px below the
        // hose's top-left; angle 0 gives (hoseX+113, hoseY+9), straight down gives (hoseX+73,
        // hoseY+49).
        float startX = mHose.getX() + 73 + (float) (Math.cos(startAngle) * 40);
        float startY = mHose.getY() + 9 + (float) (Math.sin(startAngle) * 40);

        particleSystem.setPosition(startX, startY);
    }

    @Override
    public void DeleteEntity() {
        // The smoke system goes with the body sprite it is attached to.
        mActivity.getScene().unregisterTouchArea(mAnimatedSprite);
        mActivity.getScene().detachChild(mAnimatedSprite);
        mActivity.getScene().detachChild(particleSystem);
        mActivity.getScene().detachChild(mHose);
        mActivity.getScene().detachChild(mHose2);
        mActivity.mHUD.detachChild(mTargetSprite);
    }
}

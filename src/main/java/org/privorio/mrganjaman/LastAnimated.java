/*
 * Plays the closing animation of the final level. The constructor starts the player's smoke and
 * the end sound, and each Update sweeps a target x between 200 and 600 at 220 units per second at
 * height 100, steering the player toward it, until more than 10 seconds have passed.
 */
package org.privorio.mrganjaman;

import org.privorio.mrganjaman.entities.PlayerEntity;

public class LastAnimated {
	


	// ===========================================================
	// Fields
	// ===========================================================

	private boolean animaciaSmer =false ;
	private float animaciaPoziciaX = 400;
	private float animateTime = 0;
	private PlayerEntity playerEntity;

	// ==========================================================
	// GAME
	// ==========================================================

	public LastAnimated(PlayerEntity playerEntity) {
		this.playerEntity = playerEntity;
		this.playerEntity.Smoke();
        SoundManager.getInstance().mEndSound.play();
		
	}
	
    public boolean Update(float pSecondsElapsed) {
    	// Direction flips only after x passes a bound, so it overshoots slightly; moving left from
    	// 400, it drops below 200 after about 0.91 seconds.
    	if (animaciaPoziciaX < 200) {
    		animaciaSmer = true;
    	} else if (animaciaPoziciaX > 600) {
    		animaciaSmer = false;
    	}
    	if (animaciaSmer) {
    		animaciaPoziciaX += pSecondsElapsed * 220;
    	} else {
    		animaciaPoziciaX -= pSecondsElapsed * 220;
    	}
    	
    	playerEntity.ChangeDirection(animaciaPoziciaX, 100);
    	playerEntity.mTargetSprite.setVisible(false);

        animateTime += pSecondsElapsed;
        if (animateTime > 10) {
        	return true;
        }
        
        return false;
    }

	
}

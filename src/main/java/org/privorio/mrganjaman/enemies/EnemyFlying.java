/*
 * Flying enemies descend in a straight line toward the plant as they approach it.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.entities.PlantEntity;

public class EnemyFlying extends Enemy {

	public EnemyFlying(BaseActivity activity, EnemyData data) {
		super(activity,data);
	}
	
	
	@Override
	public void Update(PlantEntity plantEntity, float pSecondsElapsed){		
		// Progress is 1 at x 800 and 0 at the plant's x; for a plant at x 200 and mX 500 it is
		// 0.5, which puts mY halfway between the start height and the plant's y. The line uses mX
		// from before this frame's move.
		float progress = (mX - plantEntity.getPositionX()) / (800 - plantEntity.getPositionX());
		mY = mStartY + (plantEntity.getPositionY() - mStartY) * (1 - progress);
		
		super.Update(plantEntity, pSecondsElapsed);		 
	}
	
	@Override
	public void OnParticleCollide(float pSecondsElapsed){
		super.OnParticleCollide(pSecondsElapsed);		 
	}

}

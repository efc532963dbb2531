/*
 * Ground enemies keep their starting y and move only along x; both overrides pass straight through
 * to Enemy.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.entities.PlantEntity;

public class EnemyGround extends Enemy {

	public EnemyGround(BaseActivity activity, EnemyData data) {
		super(activity,data);			
	}
	
	@Override
	public void Update(PlantEntity plantEntity, float pSecondsElapsed){		
		super.Update(plantEntity, pSecondsElapsed);		 
	}

	@Override
	public void OnParticleCollide(float pSecondsElapsed){
		super.OnParticleCollide(pSecondsElapsed);		 
	}
}

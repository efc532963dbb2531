/*
 * Routes particle hits to game objects: Initialize collects the activity's entities that implement
 * IParticleCollideListener into a shared static list. CheckCollision tests a point against those
 * first, then against the EnemiesManager enemies, and notifies only the first one hit.
 */
package org.privorio.mrganjaman;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.privorio.mrganjaman.enemies.EnemiesManager;
import org.privorio.mrganjaman.entities.BaseEntity;

public class ParticleCollider {
	private static List<BaseEntity> collideEntities = new ArrayList<BaseEntity>();
	
	public static void ClearEntities() {
		ParticleCollider.collideEntities.clear();
	}
	
	/**
	 * Adds without clearing, so ClearEntities must come first or entities are listed twice.
	 */
	public static void Initialize(BaseActivity activity) {
		Collection<BaseEntity> entityElements = activity.mEntity.values();
		for (BaseEntity entity: entityElements) {
			if (entity instanceof IParticleCollideListener) {
				collideEntities.add(entity);
			}
		}
	}
	
	public static boolean CheckCollision(int x, int y, float timeStop) {
		for (int it = 0; it < collideEntities.size();  it++) {
			if (((IParticleCollideListener)collideEntities.get(it)).GetCollideRect().contains(x, y)) {
				((IParticleCollideListener)collideEntities.get(it)).OnParticleCollide(timeStop);
				return true;
			}
		}
		for (int it = 0; it < EnemiesManager.GetEnemyElements().size(); it++) {
			IParticleCollideListener enemy = EnemiesManager.GetEnemyElements().get(it);
			if (enemy.GetCollideRect().contains(x, y)) {
				enemy.OnParticleCollide(timeStop);
				return true;
			}
		}
		return false;
	}
}

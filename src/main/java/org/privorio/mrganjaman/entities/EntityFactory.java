/*
 * Builds entities from the activity's entityData list, choosing the class from each record's type.
 * The last plant built is kept in mPlantEntity.
 */
package org.privorio.mrganjaman.entities;

import org.privorio.mrganjaman.BaseActivity;

public class EntityFactory {
	public static PlantEntity mPlantEntity;

	public static void CreateEntitiesFromData(BaseActivity pActivity, boolean pIsEditor) {
		for (EntityData ed : pActivity.entityData) {
			BaseEntity entity;
			// Using the current map size as the id gives 0, 1, 2 and so on when mEntity starts
			// empty. The editor flag becomes each entity's touch flag.
			int i = pActivity.mEntity.size();

			if (ed.mType.equals(PlayerEntity.mType))
				entity = new PlayerEntity(pActivity);
			else if (ed.mType.equals(PlantEntity.mType)) {
				mPlantEntity = new PlantEntity(pActivity);
				entity = mPlantEntity;
			}
			
			else
				entity = new GroundEntity(pActivity);
			
			entity.setID(i);
			entity.CreateScene(ed.mX, ed.mY, ed.mRot, ed.mScale, ed.mTexture, pIsEditor);
			pActivity.mEntity.put(i, entity);
		}
	}
}

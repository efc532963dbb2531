package org.privorio.mrganjaman.editor;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.GroundEntity;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.entities.PlayerEntity;

public class EditorCreateElement {
	/**
	 * Builds the entity for a panel button at 100,300 with scale 1 and gives it newID.
	 */
	public static BaseEntity CreateElement(BaseActivity activity, int buttonID, int newID) {
		BaseEntity newElement = null;
		
		if(buttonID == 1){ //Player
			newElement = new PlayerEntity(activity);
			newElement.CreateScene(100, 300, 0.0f, 1.0f, "txBall",true);
		}
		if(buttonID == 2){//Plant
			newElement = new PlantEntity(activity);
			newElement.CreateScene(100, 300, 0.0f, 1.0f, "txPlant",true);
		}
		if(buttonID == 6){//Ground
			newElement = new GroundEntity(activity);
			newElement.CreateScene(100, 300, 0.0f, 1.0f, "txGrass1",true);
		}
		//Any other button without its own element falls back to ground
		if(buttonID != 1 && buttonID != 2 && buttonID != 6){
			newElement = new GroundEntity(activity);
			newElement.CreateScene(100, 300, 0.0f, 1.0f, "txGrass1",true);
		}
		
		newElement.setID(newID);
		return newElement;
	}
}

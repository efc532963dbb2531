/*
 * Holds a panel button's texture and the ID that sets its row and the element it adds.
 */
package org.privorio.mrganjaman.editor;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class EditorButton {
	public TextureRegion mTextureRegion;
	public int mID;
	
	EditorButton(TextureRegion region, int id){
		mTextureRegion= region; mID = id;
	}
}

/*
 * Holds the asset names of the back, mid and front parallax images and the scroll factor for each,
 * as plain public fields filled once by the package-private constructor.
 */
package org.privorio.mrganjaman.background;

public class BackgroundData {
	public String mBackTextureName;
	public String mMidTextureName;
	public String mFrontTextureName;
	public float mBackTextureFactor;
	public float mMidTextureFactor;
	public float mFrontTextureFactor;

	BackgroundData(String backTextureName, String midTextureName, String frontTextureName, float backTextureFactor, float midTextureFactor, float frontTextureFactor){
		this.mBackTextureName = backTextureName;
		this.mMidTextureName = midTextureName;
		this.mFrontTextureName = frontTextureName;
		this.mBackTextureFactor = backTextureFactor;
		this.mMidTextureFactor = midTextureFactor;
		this.mFrontTextureFactor = frontTextureFactor;
	}
}

/*
 * Plain record of one entity's type, position, texture name, scale and rotation, which
 * EntityFactory reads to build that entity.
 */
package org.privorio.mrganjaman.entities;

public class EntityData {
	public String mType;
	public int mX;
	public int mY;
	public String mTexture;
	public float mScale;
	public float mRot;
	
	public EntityData(String pType, int pX, int pY, String pTexture, float pScale, float pRot) {
		mType = pType;
		mX = pX;
		mY = pY;
		mTexture = pTexture;
		mScale = pScale;
		mRot = pRot;
	}
}

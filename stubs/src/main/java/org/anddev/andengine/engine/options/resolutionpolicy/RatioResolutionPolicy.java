// Stand-in for AndEngine GLES1's RatioResolutionPolicy: the surface would keep this width to height ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

// Stand-in for AndEngine GLES1's IResolutionPolicy: how the surface would be sized (no surface here).
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}

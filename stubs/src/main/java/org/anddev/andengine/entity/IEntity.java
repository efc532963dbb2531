// Stand-in for AndEngine GLES1's IEntity: the type that entity modifiers report to their listeners.
package org.anddev.andengine.entity;

public interface IEntity {
}

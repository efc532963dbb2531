// Stand-in for AndEngine GLES1's Box2D PhysicsConnector: the type only; nothing connects bodies here.
package org.anddev.andengine.extension.physics.box2d;

public class PhysicsConnector {
}

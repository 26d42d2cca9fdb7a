/* Stand-in for AndEngine's Box2D PhysicsConnector: after each physics step, moves and turns a shape to where its body is. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.Shape;

public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;

	public PhysicsConnector(Shape pShape, Body pBody) {
		mShape = pShape;
		mBody = pBody;
	}

	public Shape getShape() { return mShape; }
	public Body getBody() { return mBody; }

	public void onUpdate() {
		final Vector2 position = mBody.getPosition();
		final float ratio = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
		mShape.setPosition(position.x * ratio - mShape.getWidth() / 2, position.y * ratio - mShape.getHeight() / 2);
		mShape.setRotation(MathUtils.radiansToDegrees * mBody.getAngle());
	}
}

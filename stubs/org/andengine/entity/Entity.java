/*
 * Stand-in for AndEngine's Entity: a node of the scene tree with position, scale, rotation,
 * visibility, user data, update handlers, entity modifiers and children. Nothing is drawn.
 * Each frame runs the update handlers in registration order, then the modifiers, then the children.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

public class Entity {
	protected float mX, mY;
	protected float mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1;
	private Float mScaleCenterX, mScaleCenterY;
	private float mRotation;
	private boolean mVisible = true;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent: " + pEntity.mParent);
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public Entity getParent() {
		return mParent;
	}

	public ArrayList<Entity> getChildren() {
		return new ArrayList<Entity>(mChildren);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getHeightScaled() { return mHeight * mScaleY; }

	public void setScaleX(float pScaleX) { mScaleX = pScaleX; }
	public void setScaleY(float pScaleY) { mScaleY = pScaleY; }

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** The scale centre is the middle of the entity unless it is set. */
	public float getScaleCenterX() { return mScaleCenterX == null ? mWidth / 2 : mScaleCenterX; }
	public float getScaleCenterY() { return mScaleCenterY == null ? mHeight / 2 : mScaleCenterY; }
	public void setScaleCenterX(float pX) { mScaleCenterX = pX; }

	public void setScaleCenter(float pX, float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }

	/**
	 * Alpha and colour are ignored in this stub, while AndEngine's Entity keeps them for
	 * getAlpha(), getColor() and drawing.
	 */
	public void setAlpha(float pAlpha) { }
	public void setColor(Color pColor) { }

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	public Object getUserData() { return mUserData; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }

	/** Local point to the parent's space: scaled about the scale centre, rotated about the middle, then moved by the position. */
	public float[] convertLocalToParentCoordinates(float pX, float pY) {
		final float sx = (pX - getScaleCenterX()) * mScaleX + getScaleCenterX() - mWidth / 2;
		final float sy = (pY - getScaleCenterY()) * mScaleY + getScaleCenterY() - mHeight / 2;
		final double r = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return new float[] { mX + mWidth / 2 + sx * cos - sy * sin, mY + mHeight / 2 + sx * sin + sy * cos };
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float[] point = convertLocalToParentCoordinates(pX, pY);
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			point = parent.convertLocalToParentCoordinates(point[0], point[1]);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		final float dx = point[0] - mX - mWidth / 2, dy = point[1] - mY - mHeight / 2;
		final double r = Math.toRadians(-mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		final float sx = dx * cos - dy * sin + mWidth / 2 - getScaleCenterX();
		final float sy = dx * sin + dy * cos + mHeight / 2 - getScaleCenterY();
		return new float[] { sx / mScaleX + getScaleCenterX(), sy / mScaleY + getScaleCenterY() };
	}
}

/* Stand-in for AndEngine's AnimatedSprite: steps through the tiles of a tiled region, looping, one duration per frame. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private long[] mFrameDurations;
	private int mFrame;
	private float mFrameSeconds;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(long pFrameDurationEach) {
		final long[] durations = new long[mTileCount];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations);
	}

	public void animate(long[] pFrameDurations) {
		mFrameDurations = pFrameDurations;
		mFrame = 0;
		mFrameSeconds = 0;
	}

	public int getCurrentTileIndex() {
		return mFrame % mTileCount;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFrameDurations != null) {
			mFrameSeconds += pSecondsElapsed;
			while (mFrameSeconds * 1000 >= mFrameDurations[mFrame]) {
				mFrameSeconds -= mFrameDurations[mFrame] / 1000f;
				mFrame = (mFrame + 1) % mFrameDurations.length;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}

/*
 * Stand-in for AndEngine's Engine: runs the game loop as a Handler on the main Looper (so the
 * host's clock drives game time), under a reentrant lock. Each frame: queued touches, the
 * camera with its HUD, then the scene. Nothing is drawn.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final EngineLock mEngineLock = new EngineLock();
	/**
	 * AndEngine updates on its own update thread; here every frame runs on the main thread, so
	 * game time moves only as the main looper's clock runs.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private float mSecondsElapsedTotal;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngineLock.lock();
			try {
				onUpdate((now - mLastTick) / 1000f);
			} finally {
				mEngineLock.unlock();
			}
			mLastTick = now;
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	protected void onUpdate(float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		final Camera camera = getCamera();
		final ArrayList<TouchEvent> touches;
		synchronized (mTouchEvents) {
			touches = new ArrayList<TouchEvent>(mTouchEvents);
			mTouchEvents.clear();
		}
		for (TouchEvent touch : touches) {
			final float[] point = camera.convertCameraToSceneCoordinates(touch.getX(), touch.getY());
			final TouchEvent sceneTouch = new TouchEvent(touch.getAction(), point[0], point[1]);
			if ((camera.getHUD() == null || !camera.getHUD().onSceneTouchEvent(sceneTouch)) && mScene != null) {
				mScene.onSceneTouchEvent(sceneTouch);
			}
		}
		camera.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Queues a touch given in camera coordinates for the next frame. */
	public void onTouch(TouchEvent pCameraTouchEvent) {
		synchronized (mTouchEvents) {
			mTouchEvents.add(pCameraTouchEvent);
		}
	}

	public float getSecondsElapsedTotal() {
		return mSecondsElapsedTotal;
	}

	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public EngineLock getEngineLock() { return mEngineLock; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	/**
	 * A plain reentrant lock here; AndEngine's EngineLock also carries the conditions that pass
	 * turns between its update and draw threads.
	 */
	public static class EngineLock extends ReentrantLock {
	}
}

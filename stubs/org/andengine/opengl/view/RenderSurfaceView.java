/* Stand-in for AndEngine's RenderSurfaceView: draws nothing; sizes itself by the resolution policy and hands touches to the engine in camera coordinates. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, Object pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		final int[] size = mEngine.getEngineOptions().getResolutionPolicy()
				.measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		// The width ratio scales both axes here. AndEngine scales x and y separately.
		final float scale = mEngine.getCamera().getWidth() / getWidth();
		mEngine.onTouch(new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * scale, pEvent.getY() * scale));
		return true;
	}
}

package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class CanvasDrawer<S extends IndicatorSpec> {

	/** The current state of the decoration. */
	public S state;

	/** The drawable that receives change notifications. */
	public FadingDrawable listener;

	public CanvasDrawer(S state) {
		this.state = state;
	}

	public void setListener(FadingDrawable listener) {
		this.listener = listener;
	}

	public abstract int getItemCount();

	public abstract int getItemSize();

	/** Refreshes the spec, then draws the content. */
	public void draw(Canvas c, Rect bounds, float upToIndexF) {
		state.invalidateSpec();
		drawContent(c, bounds, upToIndexF);
	}

	public abstract void drawContent(Canvas c, Rect bounds, float upToIndexF);

	public abstract void drawBackground(Canvas c, Paint paint);

	public abstract void drawDecoration(Canvas c, Paint paint, float leftBound, float rightBound, int index);
}

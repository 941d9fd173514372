package app.core;

import android.view.View;

/** Abstract base implementation of {@link ViewAttributeSetter}. You must override
 * {@link #setAlpha(View, float)} and {@link #setVisibility(View, int)}.
 * {@link #onViewReset(View)} does nothing by default.
 */
public abstract class ViewChangeAdapter implements ViewAttributeSetter {

	@Override
	public abstract void setAlpha(View view, float alpha);

	@Override
	public abstract void setVisibility(View view, int visibility);

	public void onViewReset(View view) {
	}
}

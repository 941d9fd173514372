/*
 * Bottom sheet dialog that uses fixed layout and sheet resource IDs. Its behavior is created by
 * TypedViewHolder.of, and getBehavior insists that the behavior the superclass holds is a
 * TypedViewHolder.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class HostView extends BottomSheetDialogBase<ViewChangeAdapter> {

	public static final int defaultRes = ResourceIds23.defaultTheme;
	public static final int defaultAttr = ResourceIds20.defaultThemeAttr;

	public HostView(Context context) {
		// Passes theme 0 and leaves theme resolution to the other constructor's superclass call.
		this(context, 0);
	}

	public HostView(Context context, int theme) {
		super(context, theme, defaultAttr, defaultRes);
	}

	@Override
	public void setBehavior(BottomSheetCallback2<ViewChangeAdapter> behavior) {
		// The given behavior is not stored; it only receives a listener that wraps this dialog.
		behavior.onSheetAttached(new HolderListener(this));
	}

	@Override
	public int getLayoutResId() {
		return ResourceIds16.sheetDialogLayout;
	}

	@Override
	public int getBottomSheetResId() {
		return ResourceIds30.bottomSheet;
	}

	@Override
	public BottomSheetCallback2<ViewChangeAdapter> createBehavior(FrameLayout bottomSheet) {
		return TypedViewHolder.of(bottomSheet);
	}

	@Override
	public TypedViewHolder<? extends View> getBehavior() {
		BottomSheetCallback2<ViewChangeAdapter> behavior = super.getBehavior();
		// Throws IllegalStateException if the superclass holds a behavior that did not come from
		// createBehavior's TypedViewHolder.
		if (!(behavior instanceof TypedViewHolder)) {
			throw new IllegalStateException(
					CipherReflectionUtil.decodeStringWithXor("",
							(short) (SeedState.getSeed() ^ 0xffffe6ac)));
		}

		return (TypedViewHolder<? extends View>) behavior;
	}

	@Override
	public int getInitialState() {
		return 3;
	}
}

/*
 * Saved instance state for a view: a mode, an index and three flags, layered on the parent state
 * through AbsSavedState. It is built from an InsetsHost when saving and from a Parcel when
 * restoring.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class SavedViewState extends AbsSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new ParcelCreator14();

    public final int mode;
    public int index;
    public boolean expanded;
    public boolean visible;
    public boolean enabled;

    /**
     * The loader-less overload passes null and leaves superstate class loading to AbsSavedState.
     */
    public SavedViewState(Parcel source) {
        this(source, null);
    }

    public SavedViewState(Parcel source, ClassLoader loader) {
        super(source, loader);
        mode = source.readInt();
        index = source.readInt();
        // Booleans travel as ints; only 1 reads back as true, matching the 1 or 0 that
        // writeToParcel writes.
        expanded = source.readInt() == 1;
        visible = source.readInt() == 1;
        enabled = source.readInt() == 1;
    }

    /**
     * visible comes from the host's hideable field; mode comes from its state field and the rest
     * from static accessors.
     */
    public SavedViewState(Parcelable superState, InsetsHost<?> state) {
        super(superState);
        mode = state.state;
        index = InsetsHost.getIndex(state);
        expanded = InsetsHost.isExpanded(state);
        visible = state.hideable;
        enabled = InsetsHost.isEnabled(state);
    }

    /**
     * This form sets only mode, so index stays 0 and all three flags stay false.
     */
    @Deprecated
    public SavedViewState(Parcelable superState, int mode) {
        super(superState);
        this.mode = mode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order must match the Parcel constructor exactly: mode, index, expanded, visible,
        // enabled.
        out.writeInt(mode);
        out.writeInt(index);
        out.writeInt(expanded ? 1 : 0);
        out.writeInt(visible ? 1 : 0);
        out.writeInt(enabled ? 1 : 0);
    }

}

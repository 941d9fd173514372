package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bottom sheet that callbacks can be attached to and detached from, and that reports its state.
 */

public interface BottomSheetCallback2<C extends ViewAttributeSetter> {

    /** Unknown state. */
    int STATE_UNKNOWN = 0;

    /** State where the sheet is currently being dragged. */
    int STATE_DRAGGING = 1;

    /** State where the sheet is settling into place after a drag has been released. */
    int STATE_SETTLING = 2;

    /** State where the sheet is open and at the default expanded position. */
    int STATE_EXPANDED = 3;

    /** State where the sheet is completely hidden. */
    int STATE_HIDDEN = 5;

    /** The states of the sheet. */
    @Retention(RetentionPolicy.SOURCE)
    @interface SheetState {}

    /**
     * Sheet states where the sheet will settle into place and stay there until further manual action to
     * change state is done.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StableSheetState {}

    void onSheetAttached(C childView);

    void onSheetDetached(C childView);

    void setState(@SheetState int state);

    @SheetState
    int getState();

    /** Edges of the sheet. */
    @Retention(RetentionPolicy.SOURCE)
    @interface SheetEdge {}
}

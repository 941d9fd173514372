package app.core;

/** The container that a keyline layout is built for: the width that its items are laid out in. */
public interface LayoutParamsHolder {
    int getContainerWidth();

    /** The space along the scrolling axis that the items may fill. */
    int getAvailableSpace();
}

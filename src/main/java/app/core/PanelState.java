package app.core;

/** Where a search panel is in its transition. */
public enum PanelState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}

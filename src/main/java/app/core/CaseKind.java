package app.core;

/** One of three kinds of case that a switch of {@link KindSwitchMaps} tells apart. */
public enum CaseKind {
    PRIMARY,
    SECONDARY,
    TERTIARY
}

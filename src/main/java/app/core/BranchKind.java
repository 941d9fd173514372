package app.core;

/** One of three kinds of branch that a switch of {@link KindSwitchMaps} tells apart. */
public enum BranchKind {
    PRIMARY,
    SECONDARY,
    TERTIARY
}

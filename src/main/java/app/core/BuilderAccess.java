package app.core;

/** The type of the argument that marks a builder constructor for the generated code only. */
public final class BuilderAccess {
    private BuilderAccess() {
    }
}

package app.core;

/** The type of the argument that marks a constructor for the generated code only. */
public final class ConstructorTag {
    private ConstructorTag() {
    }
}

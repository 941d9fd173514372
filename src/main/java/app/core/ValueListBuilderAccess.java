package app.core;

/** The type of the argument that marks the {@link ValueListBuilder} constructor for the generated code only. */
public final class ValueListBuilderAccess {
    private ValueListBuilderAccess() {
    }
}

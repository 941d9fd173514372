package app.core;

/**
 * The extension registry that the stream readers of the generated messages take; the shared instance knows no
 * extensions.
 */
public class Clock extends ExtensionRegistry5 {
    public static final Clock EMPTY = new Clock();

    public Clock() {
        super();
    }

    public static Clock getInstance() {
        return EMPTY;
    }

    public static Clock getEmptyRegistry() {
        return EMPTY;
    }

    public static Clock now() {
        return EMPTY;
    }

    public static Clock systemClock() {
        return EMPTY;
    }

    public static Clock newInstance() {
        return new Clock();
    }
}

package app.core;

/** A protocol enum value: its wire number. */
public interface NumberProvider {
    int getNumber();
}

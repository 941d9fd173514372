package app.core;

/**
 * A permission on a file, with its bit in the owner's part of a file mode.
 */
public enum FilePermission {
    READ(4),
    WRITE(2),
    EXECUTE(1);

    public final int mode;

    FilePermission(int mode) {
        this.mode = mode;
    }
}

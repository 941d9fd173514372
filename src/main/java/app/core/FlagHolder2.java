package app.core;

/**
 * A switch of a device that is kept as one bit of its flags byte: the bit is the ordinal of {@link #flag}
 * ({@link BitFlagWriter}, {@link BitFlagWriter2} set or clear it).
 */
public class FlagHolder2 {
    public final Enum<?> flag;

    public FlagHolder2(Enum<?> flag) {
        this.flag = flag;
    }
}

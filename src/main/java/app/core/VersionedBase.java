package app.core;

/** Writes and reads the fields of a class; the base of the field set variants. */
public class VersionedBase<T> extends FieldInfo3<T> {
    /** Whether strict mode may be turned off. */
    public static boolean strictModeOptional = false;

    public VersionedBase(AdapterContext context, Class type) {
        super(context, type);
    }
}

package app.core;

/** The field set of a class, as the field factories see it. */
public class FieldInfo3<T> extends OwnerSerializer<T> {
    public FieldInfo3(AdapterContext context, Class type) {
        super(context, type);
    }
}

package app.core;

/**
 * Reference to a function: knows its arity and the flags the compiler gave it.
 */
public class OneofFieldBuilder extends ReflectiveBase implements OneofField, ObjectType {
    public final int arity;
    public final int flags;

    public OneofFieldBuilder(int arity) {
        this(arity, NO_RECEIVER, null, null, null, 0);
    }

    public OneofFieldBuilder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1 ? 1 : 0);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.asOneofFieldInfo(this);
    }

    @Override
    public OneofField getReflected() {
        return (OneofField) super.getReflected();
    }
}

package app.core;

import java.io.Serializable;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * Base of the callable references (functions and properties named by reference in code): holds the bound
 * receiver, the owner class, the name and the signature, and resolves the reflected declaration once through
 * {@link BindingFactory}. Without full reflection the factory hands the reference back, and reflection is refused.
 */
public abstract class ReflectiveBase implements ReflectedMember, Serializable {
    public static final Object NO_RECEIVER = ReceiverHolder.NO_RECEIVER;

    private transient ReflectedMember reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public ReflectiveBase() {
        this(NO_RECEIVER);
    }

    public ReflectiveBase(Object receiver) {
        this(receiver, null, null, null, 0);
    }

    public ReflectiveBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = (flags & 1) == 1;
    }

    public abstract ReflectedMember computeReflected();

    public ReflectedMember compute() {
        ReflectedMember result = reflected;
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    public ReflectedMember getReflected() {
        ReflectedMember result = compute();
        if (result == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return result;
    }

    public Object getBoundReceiver() {
        return receiver;
    }

    public KotlinProperty getOwner() {
        return owner == null ? null : (isTopLevel ? BindingFactory.propertyFor(owner) : BindingFactory.typeAccessorFor(owner));
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public Object call(Object... args) {
        return getReflected().call(args);
    }
}

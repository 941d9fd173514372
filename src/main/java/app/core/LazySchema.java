package app.core;

import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.KotlinReflectionNotSupportedError;

/**
 * A class as seen by the runtime reflection helpers when full reflection is not on the class path: it knows its
 * Java class, its names and which values are its instances; what needs full reflection is refused.
 */
public class LazySchema implements TypeDescriptor<Object>, ClassHolder {
    private final Class jClass;

    public LazySchema(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }

    private Class objectType() {
        return jClass.isPrimitive() ? MethodType.methodType(jClass).wrap().returnType() : jClass;
    }

    private static KotlinReflectionNotSupportedError unsupported() {
        return new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean isInstance(Object value) {
        return objectType().isInstance(value);
    }

    @Override
    public String getQualifiedName() {
        return jClass.isAnonymousClass() || jClass.isLocalClass() ? null : jClass.getCanonicalName();
    }

    @Override
    public String getName() {
        return jClass.getSimpleName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LazySchema && objectType().equals(((LazySchema) other).objectType());
    }

    @Override
    public int hashCode() {
        return objectType().hashCode();
    }

    @Override
    public boolean isSealed() {
        throw unsupported();
    }

    @Override
    public boolean isValue() {
        throw unsupported();
    }

    @Override
    public List<TypeDescriptor<Object>> getSubclasses() {
        throw unsupported();
    }

    @Override
    public boolean isInline() {
        throw unsupported();
    }

    @Override
    public boolean isCompanion() {
        throw unsupported();
    }

    @Override
    public List<TypeParameterInfo> getTypeParameters() {
        throw unsupported();
    }

    @Override
    public VisibilityKind getVisibility() {
        throw unsupported();
    }

    @Override
    public Collection<CallableMember<?>> getMembers() {
        throw unsupported();
    }

    @Override
    public boolean isAbstract() {
        throw unsupported();
    }

    @Override
    public boolean isFinal() {
        throw unsupported();
    }

    @Override
    public boolean isOpen() {
        throw unsupported();
    }

    @Override
    public Object getInstance() {
        throw unsupported();
    }

    @Override
    public Collection<CallableFunction<Object>> getConstructors() {
        throw unsupported();
    }

    @Override
    public List<TypeInfo> getSupertypes() {
        throw unsupported();
    }

    @Override
    public boolean isFun() {
        throw unsupported();
    }

    @Override
    public boolean isData() {
        throw unsupported();
    }

    @Override
    public Collection<TypeDescriptor<?>> getNestedClasses() {
        throw unsupported();
    }
}

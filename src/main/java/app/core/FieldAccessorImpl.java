package app.core;

/**
 * A package (the class that holds its top-level declarations) as seen by the runtime reflection helpers.
 */
public class FieldAccessorImpl implements KotlinProperty, ClassHolder {
    private final Class jClass;
    private final String moduleName;

    public FieldAccessorImpl(Class jClass, String moduleName) {
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldAccessorImpl && jClass.equals(((FieldAccessorImpl) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}

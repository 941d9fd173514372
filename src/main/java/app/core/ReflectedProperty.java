/*
 * Property reference whose reflective counterpart comes from BindingFactory.reflect. invoke reads
 * the property through get, while metadata and per-object value lookups are forwarded to the
 * reflected member.
 */
package app.core;

public abstract class ReflectedProperty extends ReflectiveBase implements StringField {
    public ReflectedProperty() {
    }

    public ReflectedProperty(Object obj) {
        super(obj);
    }

    public ReflectedProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.reflect(this);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public PropertyAccessor getMetadata() {
        // The cast assumes the reflected member also implements StringField, or ClassCastException
        // follows.
        return ((StringField) getReflected()).getMetadata();
    }

    @Override
    public Object getValueFor(Object obj) {
        return ((StringField) getReflected()).getValueFor(obj);
    }
}

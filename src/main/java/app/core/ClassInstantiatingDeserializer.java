/*
 * Deserializer that ignores the context and reader and builds each instance from the class alone,
 * through InstanceFactory.create.
 */
package app.core;

public class ClassInstantiatingDeserializer extends OwnerSerializer<Object> {
    public ClassInstantiatingDeserializer(AdapterContext adapterContext, Class<?> cls) {
        super(adapterContext, cls);
    }

    @Override // app.core.InstanceDeserializer
    public Object createInstance(AdapterContext adapterContext, JsonReader2 reader, Class cls) {
        return InstanceFactory.create(cls);
    }
}

/*
 * Turns a fixed array of PropertySpec entries into MethodEntry objects through the base class's
 * newProperty.
 */
package app.core;

public class ReflectionDescriptor extends BaseDescriptor {
    public final PropertySpec[] descriptors;


    public ReflectionDescriptor(Class clazz, boolean constructorAccess, PropertySpec[] descriptor) {
        super(clazz, null, constructorAccess);
        this.descriptors = descriptor;
    }

    @Override
    public synchronized MethodEntry[] buildProperties() {
        int length = this.descriptors.length;

        MethodEntry[] entries = new MethodEntry[length];


        for(int i = 0; i < length; ++i) {
            PropertySpec item = this.descriptors[i];
            entries[i] = newProperty(item.name, item.type, item.getter, item.setter, item.flags);
        }

        return entries;
    }



}

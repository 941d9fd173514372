/*
 * Implements ObjectConstructor by asking the stored InstanceCreator to create an instance of the
 * stored type; construct reads no other field.
 */
package app.core;

import java.lang.reflect.Type;

public class ConstructorBinding implements ObjectConstructor
{
    public final ConstructorConstructor excluder;
    public final InstanceCreator constructorConstructor;
    public final Type type;

    public ConstructorBinding(ConstructorConstructor excluder, InstanceCreator constructorConstructor, Type type)
    {
        this.excluder = excluder;
        this.constructorConstructor = constructorConstructor;
        this.type = type;
    }

    @Override
    public Object construct()
    {
        return constructorConstructor.createInstance(type);
    }
}

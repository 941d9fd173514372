/*
 * Binding whose reflected member comes from BindingFactory.reflectOf and whose type information
 * and value are read by casting that member to EnumField; invoke just returns get(). The
 * constructors only forward to ReflectedBase.
 */
package app.core;

/**
 * Base class for reflection bindings whose type information and value are resolved by
 * delegating to the reflected target.
 *
 */
public abstract class ReflectedCallable extends ReflectedBase implements EnumField {
  public ReflectedCallable(Object ownerInstance) {
    super(ownerInstance);
  }

  public ReflectedCallable(Object ownerInstance, Class componentClass, String classItemId, String fieldName, int resourceBase) {
    super(ownerInstance, componentClass, classItemId, fieldName, resourceBase);
  }

  public ReflectedCallable() {
  }

  @Override
  public ReflectedMember computeReflected() {
    return BindingFactory.reflectOf(this);
  }

  @Override
  public Object invoke() {
    return get();
  }

  @Override
  public TypeInfo getTypeInfo() {
    // Throws ClassCastException if the reflected member is not an EnumField.
    return ((EnumField) getReflected()).getTypeInfo();
  }

  @Override
  public TypeDescriptor getTypeDescriptor() {
    return ((EnumField) getReflected()).getTypeDescriptor();
  }

  @Override
  public Object getReflectedValue() {
    return ((EnumField) getReflected()).getReflectedValue();
  }
}

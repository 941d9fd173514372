package app.core;

public abstract class ReflectiveDelegate extends ReflectiveBase implements ReflectiveValue {
    public ReflectiveDelegate() {
    }

    public ReflectiveDelegate(Object clazz) {
        super(clazz);
    }

    public ReflectiveDelegate(Object clazz, Class clazz2, String methodName, String descriptor, int ordinal) {
        super(clazz, clazz2, methodName, descriptor, ordinal);
    }

    @Override
    public ReflectedMember computeReflected() {
        return BindingFactory.createReflected(this);
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public ReflectedMember getDescriptor() {
        return ((ReflectiveValue) getReflected()).getDescriptor();
    }

    @Override
    public Object getSourceTag() {
        return ((ReflectiveValue) getReflected()).getSourceTag();
    }
}

package app.core;

import java.util.List;

/**
 * A type parameter built by the reflection factory; its upper bounds are set once, after it is made.
 */
public class FieldDescriptorImpl implements TypeParameterInfo {
    private final Object container;
    private final String name;
    private final Decorator variance;
    private final boolean isReified;
    private volatile List<TypeInfo> childList;

    public FieldDescriptorImpl(Object container, String name, Decorator variance, boolean isReified) {
        this.container = container;
        this.name = name;
        this.variance = variance;
        this.isReified = isReified;
    }

    public void setChildList(List<TypeInfo> children) {
        if (childList != null) {
            throw new IllegalStateException();
        }
        childList = children;
    }
}

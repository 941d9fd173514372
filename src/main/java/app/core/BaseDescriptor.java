package app.core;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * The subscriber methods of one class as an index made at build time lists them ({@link TreeNode}): a subclass
 * names the methods ({@link ReflectionDescriptor}), this looks each up on the class and links to the info of the
 * superclass. {@link MethodEntry} keeps no thread mode, so the one that the index names is not kept.
 */
public abstract class BaseDescriptor implements TreeNode {
    public final Class<?> subscriberClass;
    public final Class<? extends TreeNode> superSubscriberInfoClass;
    public final boolean shouldCheckSuperclass;

    protected BaseDescriptor(Class<?> subscriberClass, Class<? extends TreeNode> superSubscriberInfoClass,
                             boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    /** The subscriber methods of the class. */
    public abstract MethodEntry[] buildProperties();

    @Override
    public MethodEntry[] getChildren() {
        return buildProperties();
    }

    @Override
    public Class<?> getValueType() {
        return this.subscriberClass;
    }

    @Override
    public boolean isEditable() {
        return this.shouldCheckSuperclass;
    }

    @Override
    public TreeNode getParent() {
        if (this.superSubscriberInfoClass == null) {
            return null;
        }
        try {
            return this.superSubscriberInfoClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new EventBusException(e);
        }
    }

    /** The subscriber method {@code methodName} of the class that takes {@code eventType}. */
    public MethodEntry newProperty(String methodName, Class<?> eventType, ThreadMode threadMode, int priority,
                                   boolean sticky) {
        try {
            Method method = this.subscriberClass.getDeclaredMethod(methodName, eventType);
            return new MethodEntry(method, eventType, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException(e);
        }
    }
}

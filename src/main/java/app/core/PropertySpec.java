package app.core;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One subscriber method as an index made at build time names it: its name, the event type that it takes, its
 * thread mode, priority and stickiness ({@link ReflectionDescriptor} looks it up).
 */
public class PropertySpec {
    public final String name;
    public final Class<?> type;
    public final ThreadMode getter;
    public final int setter;
    public final boolean flags;

    public PropertySpec(String name, Class<?> type, ThreadMode threadMode, int priority, boolean sticky) {
        this.name = name;
        this.type = type;
        this.getter = threadMode;
        this.setter = priority;
        this.flags = sticky;
    }
}

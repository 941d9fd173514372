package app.core;

/**
 * A declaration container that stands for one Java class.
 */
public interface ClassHolder {
    Class getJClass();

    default Class getJavaClass() {
        return getJClass();
    }

    default Class javaClass() {
        return getJClass();
    }

    default Class getOwnerClass() {
        return getJClass();
    }
}

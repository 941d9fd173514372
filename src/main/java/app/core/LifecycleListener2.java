/*
 * Interface that adds nothing to LayoutConfigurer; it only introduces another type name.
 */
package app.core;

public interface LifecycleListener2 extends LayoutConfigurer {
}

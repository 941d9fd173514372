/*
 * Exposes one ShapePathBuilder, created when the class loads and shared by every caller through a
 * static final field.
 */
package app.core;

public class SharedState4 {
    public static final ShapePathBuilder sharedInstance = new ShapePathBuilder();
}

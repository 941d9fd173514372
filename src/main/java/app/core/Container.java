package app.core;

/**
 * A view that holds other views and lets a helper track its visibility and offset.
 */
public interface Container {
}

/*
 * Interface that joins Viewable, Bindable and Consumer2 of T into one type.
 */
package app.core;

public interface ViewableBindable<T> extends Viewable, Bindable, Consumer2<T> {
}

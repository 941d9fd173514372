/*
 * Chainable builder: typed options keyed by ObservableCall, finished by setCallback returning a
 * Refreshable.
 */
package app.core;

public interface Builder4 {
    <T> Builder4 setOption(ObservableCall<T> observableCall, T t);

    Refreshable setCallback(Callback6 callback6);
}

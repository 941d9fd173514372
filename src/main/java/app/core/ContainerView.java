package app.core;

public class ContainerView<S> extends ObserverFragment<S> {
}

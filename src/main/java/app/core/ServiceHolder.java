package app.core;

/** Holds a default implementation that a binder stub may hand out; none is set here. */
public class ServiceHolder {
}

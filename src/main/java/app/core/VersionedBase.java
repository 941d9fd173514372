package app.core;

public class VersionedBase<T> {
}

package app.core;

public interface Sized extends Base {
    int size();
}

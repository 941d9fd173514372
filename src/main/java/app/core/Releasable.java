package app.core;

public interface Releasable {
    void release();
}

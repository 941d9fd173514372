package app.core;

public interface Tagged {
}

package app.core;

public class Yg<T> {
}

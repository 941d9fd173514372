package app.core;

public class BaseShape {
}

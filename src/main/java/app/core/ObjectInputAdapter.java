package app.core;

public class ObjectInputAdapter {
}

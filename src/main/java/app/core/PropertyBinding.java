package app.core;

public class PropertyBinding {
}

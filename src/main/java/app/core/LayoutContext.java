package app.core;

public class LayoutContext {
}

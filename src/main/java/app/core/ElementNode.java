package app.core;

public class ElementNode {
}

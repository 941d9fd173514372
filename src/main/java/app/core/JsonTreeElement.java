package app.core;

public class JsonTreeElement {
}

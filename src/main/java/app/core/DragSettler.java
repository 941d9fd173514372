package app.core;

public class DragSettler {
}

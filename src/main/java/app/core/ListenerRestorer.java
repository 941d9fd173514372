package app.core;

public class ListenerRestorer {
}

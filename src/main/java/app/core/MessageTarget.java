package app.core;

public class MessageTarget {
}

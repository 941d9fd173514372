package app.core;

public class TripleItem {
}

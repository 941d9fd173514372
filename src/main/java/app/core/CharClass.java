package app.core;

public class CharClass {
}

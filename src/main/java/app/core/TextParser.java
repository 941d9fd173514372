package app.core;

public class TextParser {
}

package app.core;

public class FormatterSource {
}

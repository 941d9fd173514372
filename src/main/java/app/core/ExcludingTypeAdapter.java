package app.core;

public class ExcludingTypeAdapter {
}

package app.core;

public class MapTypeAdapterFactory {
}

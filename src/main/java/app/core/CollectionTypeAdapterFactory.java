package app.core;

public class CollectionTypeAdapterFactory {
}

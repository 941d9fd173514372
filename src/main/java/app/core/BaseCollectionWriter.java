package app.core;

public class BaseCollectionWriter {
}

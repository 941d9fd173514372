package app.core;

public class LongSerializationMode {
}

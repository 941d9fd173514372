package app.core;

public class LongSerializationPolicy {
}

package app.core;

/** The values that a decoding step hands back beside its new position; none of its callers reads one yet. */
public final class TagValue {
}

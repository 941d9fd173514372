package app.core;

/**
 * Sorts map entries; it hands itself to the comparator that orders them by value.
 */
public final class EntrySorter {
}

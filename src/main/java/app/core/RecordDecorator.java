package app.core;

/** Marks the decorators that {@link ScanRecord3} holds, one for each kind of record it may be given. */
public interface RecordDecorator {
}

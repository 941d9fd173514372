package app.core;

/** The second of the decorators that {@link ScanRecord3} holds. */
public final class SecondRecordDecorator implements RecordDecorator {
}

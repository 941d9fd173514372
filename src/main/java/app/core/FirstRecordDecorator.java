package app.core;

/** The first of the decorators that {@link ScanRecord3} holds. */
public final class FirstRecordDecorator implements RecordDecorator {
}

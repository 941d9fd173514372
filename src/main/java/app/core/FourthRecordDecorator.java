package app.core;

/** The fourth of the decorators that {@link ScanRecord3} holds. */
public final class FourthRecordDecorator implements RecordDecorator {
}

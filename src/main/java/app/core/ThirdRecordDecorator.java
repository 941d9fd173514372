package app.core;

/** The third of the decorators that {@link ScanRecord3} holds. */
public final class ThirdRecordDecorator implements RecordDecorator {
}

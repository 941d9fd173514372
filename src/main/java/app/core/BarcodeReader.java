package app.core;

public class BarcodeReader {
}

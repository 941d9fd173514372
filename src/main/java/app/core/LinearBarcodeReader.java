package app.core;

public class LinearBarcodeReader {
}

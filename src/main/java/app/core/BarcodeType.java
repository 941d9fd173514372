package app.core;

public class BarcodeType {
}

package app.core;

public class DecodeResultCallback {
}

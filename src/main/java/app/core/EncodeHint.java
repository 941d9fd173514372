package app.core;

public class EncodeHint {
}

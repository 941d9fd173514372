package app.core;

public class DecodeHint {
}

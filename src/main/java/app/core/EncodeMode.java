package app.core;

public class EncodeMode {
}

package app.core;

public class DecodeContext {
}

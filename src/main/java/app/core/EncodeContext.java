package app.core;

public class EncodeContext {
}

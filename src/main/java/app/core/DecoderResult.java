package app.core;

public class DecoderResult {
}

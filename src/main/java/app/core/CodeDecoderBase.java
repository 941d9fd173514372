package app.core;

public class CodeDecoderBase {
}

package app.core;

public class AztecDecoder {
}

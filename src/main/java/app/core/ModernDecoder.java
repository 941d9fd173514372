package app.core;

public class ModernDecoder {
}

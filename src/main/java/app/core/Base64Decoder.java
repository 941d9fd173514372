package app.core;

public class Base64Decoder {
}

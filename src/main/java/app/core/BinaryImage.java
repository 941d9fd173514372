package app.core;

public class BinaryImage {
}

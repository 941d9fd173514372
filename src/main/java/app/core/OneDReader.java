package app.core;

public class OneDReader {
}

package app.core;

public class AztecDetector {
}

package app.core;

public class PatternScanResult {
}

package app.core;

public class FinderDetector {
}

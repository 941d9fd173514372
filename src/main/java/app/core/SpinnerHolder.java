package app.core;

public class SpinnerHolder extends AccessibilityHelper {
}

package app.core;

public class DropdownHolder extends AccessibilityHelper {
}

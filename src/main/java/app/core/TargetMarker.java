package app.core;

public class TargetMarker {
}

package app.core;

public class ProgressAnimation {
}

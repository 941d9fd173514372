package app.core;

public class AlignmentPattern {
}

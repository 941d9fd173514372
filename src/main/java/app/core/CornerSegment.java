package app.core;

public class CornerSegment {
}

package app.core;

public class CurveSegment {
}

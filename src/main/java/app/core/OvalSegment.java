package app.core;

public class OvalSegment {
}

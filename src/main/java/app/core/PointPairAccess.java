package app.core;

public class PointPairAccess {
}

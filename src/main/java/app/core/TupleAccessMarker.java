package app.core;

public class TupleAccessMarker {
}

package app.core;

public class AdapterAccessMarker {
}

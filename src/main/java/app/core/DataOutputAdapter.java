package app.core;

public class DataOutputAdapter {
}

package app.core;

public class SerialField {
}

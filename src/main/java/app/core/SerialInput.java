package app.core;

public class SerialInput {
}

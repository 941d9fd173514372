package app.core;

public class SerialOutput {
}

package app.core;

public class iot {
}

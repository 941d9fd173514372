package app.core;

public class LongAdapter {
}

package app.core;

public class BodyState {
}

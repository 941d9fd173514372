package app.core;

public class OptionalArgs {
}

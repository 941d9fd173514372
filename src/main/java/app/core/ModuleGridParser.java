package app.core;

public class ModuleGridParser {
}

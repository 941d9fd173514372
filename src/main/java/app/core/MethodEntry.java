package app.core;

public class MethodEntry {}
// UI-SHELL

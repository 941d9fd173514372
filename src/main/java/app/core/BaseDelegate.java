package app.core;

public class BaseDelegate {}
// UI-SHELL

package app.core;

public abstract class FontLoadCallback {}
// UI-SHELL

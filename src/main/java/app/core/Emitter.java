package app.core;

public interface Emitter {}
// UI-SHELL

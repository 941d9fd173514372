package app.core;

public interface Fragment2 {}
// UI-SHELL

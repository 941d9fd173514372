package app.core;

public class InsetsHost<V> {}
// UI-SHELL

package app.core;

public class Anchor {}
// UI-SHELL

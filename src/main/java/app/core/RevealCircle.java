package app.core;

public class RevealCircle {}
// UI-SHELL

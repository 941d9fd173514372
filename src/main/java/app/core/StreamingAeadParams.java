package app.core;

public class StreamingAeadParams {}
// UI-SHELL

package app.core;

public class InsetsPadding {}
// UI-SHELL

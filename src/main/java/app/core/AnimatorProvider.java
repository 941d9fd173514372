package app.core;

public class AnimatorProvider {}
// UI-SHELL

package app.core;

public class AnimationCallback {}
// UI-SHELL

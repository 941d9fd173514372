package app.core;

public class Interpolator2 {}
// UI-SHELL

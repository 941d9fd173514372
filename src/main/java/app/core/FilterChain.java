package app.core;

public class FilterChain {}
// UI-SHELL

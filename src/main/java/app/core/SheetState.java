package app.core;

public class SheetState {}
// UI-SHELL

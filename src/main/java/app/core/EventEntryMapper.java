package app.core;

public class EventEntryMapper {}
// UI-SHELL

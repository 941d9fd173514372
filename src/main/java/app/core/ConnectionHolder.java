package app.core;

public class ConnectionHolder {}
// UI-SHELL

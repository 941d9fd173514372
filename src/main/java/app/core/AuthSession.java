package app.core;

public interface AuthSession {}
// UI-SHELL

package app.core;

public class ParcelData {}
// UI-SHELL

package app.core;

public class BottomSheetDialogImpl {}
// UI-SHELL

package app.core;

public class ViewHolder extends android.view.View { public ViewHolder(android.content.Context c) { super(c); } }
// UI-SHELL

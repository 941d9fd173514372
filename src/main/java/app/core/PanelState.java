package app.core;

public class PanelState {
}

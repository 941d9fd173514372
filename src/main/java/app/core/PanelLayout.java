package app.core;

public class PanelLayout {
}

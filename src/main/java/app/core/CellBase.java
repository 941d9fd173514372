package app.core;

public class CellBase {
}

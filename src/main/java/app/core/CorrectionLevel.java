package app.core;

public class CorrectionLevel {
}

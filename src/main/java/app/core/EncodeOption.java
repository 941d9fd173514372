package app.core;

public class EncodeOption {
}

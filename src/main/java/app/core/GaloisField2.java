package app.core;

public class GaloisField2 {
}

package app.core;

public class Pzs {
}

package app.core;

public class Background {
}

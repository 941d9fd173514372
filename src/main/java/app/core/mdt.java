package app.core;

public class mdt {
}

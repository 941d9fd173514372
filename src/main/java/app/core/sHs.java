package app.core;

public class sHs {
}

package app.core;

public class vts {
}

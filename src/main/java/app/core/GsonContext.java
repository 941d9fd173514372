package app.core;

public class GsonContext {
}

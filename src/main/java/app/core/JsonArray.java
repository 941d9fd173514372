package app.core;

public class JsonArray {
}

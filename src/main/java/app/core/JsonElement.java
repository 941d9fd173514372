package app.core;

public class JsonElement {
}

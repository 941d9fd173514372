package app.core;

public class JsonReader3 {
}

package app.core;

public class JsonReader2 {
}

package app.core;

public class JsonItem {
}
